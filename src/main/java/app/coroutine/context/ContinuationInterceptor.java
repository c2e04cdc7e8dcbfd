/*
 * Context element that can wrap a continuation with interceptContinuation and dispatch a resume.
 * Its single Key instance is what CoroutineContextFolder looks up to keep an interceptor last when
 * contexts are combined.
 */
package app.coroutine.context;

import org.jetbrains.annotations.NotNull;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    @NotNull
    <T> Continuation<T> interceptContinuation(@NotNull Continuation<? super T> continuation);

    void dispatchResume(@NotNull Continuation<?> continuation);

    final class Key implements CoroutineContext.Key<ContinuationInterceptor> {
        public final static Key INSTANCE = new Key();
    }

    /**
     * Always 0, since computeInitialValue returns 0.
     */
    public final static int initialValue = computeInitialValue();

    static int computeInitialValue() {
        return 0;
    }
}
