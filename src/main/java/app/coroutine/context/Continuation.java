/*
 * Callback of a suspended computation: resumeWith delivers the result as a plain Object, and
 * getContext gives the context it runs in.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

public interface Continuation<T> {
    void resumeWith(@NotNull Object o);

    @NotNull
    CoroutineContext getContext();
}
