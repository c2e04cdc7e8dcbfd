/*
 * Key that ties a more specific element type E to a base key, together with a safeCast function
 * applied to an element to obtain E.
 */
package app.coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import functional.Function;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class AbstractCoroutineContextKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {

    public final Function<CoroutineContext.Element, E> safeCast;

    // the base key of a chain of keys is shared by all keys derived from it
    public final CoroutineContext.Key<?> baseKey;

    public AbstractCoroutineContextKey(@NotNull CoroutineContext.Key<B> baseKey, @NotNull Function<? super CoroutineContext.Element, ? extends E> safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        Intrinsics.checkNotNullParameter(safeCast, "safeCast");
        // The unchecked double cast only widens the declared type of the function; the same
        // function object is stored.
        this.safeCast = (Function<CoroutineContext.Element, E>) (Function) safeCast;
        // Example: a key built on key K2, which was itself built on base K, stores K directly,
        // because K2's own baseKey is taken.
        this.baseKey = (baseKey instanceof AbstractCoroutineContextKey) ? ((AbstractCoroutineContextKey) baseKey).baseKey : baseKey;
    }
}
