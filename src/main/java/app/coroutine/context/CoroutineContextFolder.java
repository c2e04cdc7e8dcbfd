/*
 * Merges one element into an accumulated context and serves as the fold step when contexts are
 * added. An element with the same key as one already in the accumulator replaces it. An
 * interceptor found in the result is moved to the end.
 */
package app.coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import functional.BiFunction;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class CoroutineContextFolder extends Lambda implements BiFunction<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    @NotNull
    public static final CoroutineContextFolder INSTANCE = new CoroutineContextFolder();

    public CoroutineContextFolder() {
        super(2);
    }

    @NotNull
    @Override
    public CoroutineContext invoke(@NotNull CoroutineContext acc, @NotNull CoroutineContext.Element element) {
        CoroutineContext result = element;
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(result, "element");
        // Dropping any element with the same key first makes the new element replace it; if
        // nothing is left, the element alone is the result.
        CoroutineContext left = acc.minusKey(element.getKey());
        if (left == EmptyCoroutineContext.INSTANCE) return result;

        // keep the interceptor last in the context
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
        ContinuationInterceptor interceptor = left.get(key);
        if (interceptor == null) {
            result = new CombinedContext(left, element);
        } else {
            left = left.minusKey(key);
            if (left == EmptyCoroutineContext.INSTANCE) {
                // When the interceptor was all that was left, the result is the element followed
                // by the interceptor.
                result = new CombinedContext(result, interceptor);
            } else {
                result = new CombinedContext(new CombinedContext(left, element), interceptor);
            }
        }

        return result;

    }
}
