/*
 * A keyed collection of elements: a context is either empty, a single Element that counts as a
 * context of one, or a combination. get finds an element by key, minusKey drops one, plus merges
 * in another context, and fold visits the elements with an accumulator. DefaultImpls supplies the
 * single-element behaviour that element classes forward to.
 */
package app.coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import functional.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CoroutineContext {
    interface Element extends CoroutineContext {
        @NotNull
        Key<?> getKey();

        final class DefaultImpls {
            public static <R> R foldElement(Element element, R initial, @NotNull BiFunction<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                // A lone element folds in one call: operation(initial, element).
                return operation.invoke(initial, element);
            }

            @Nullable
            public static <E extends Element> E getElement(Element element, @NotNull Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are compared with Intrinsics.areEqual; on a match the element itself is
                // returned, cast to E, otherwise null.
                return Intrinsics.areEqual(element.getKey(), key) ? (E) element : null;
            }

            @NotNull
            public static CoroutineContext removeKey(Element element, @NotNull Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves the empty context; any other key leaves
                // the element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
            }

            public static CoroutineContext addContext(Element element, @NotNull CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Example: element A plus a context holding B folds B onto A with
                // CoroutineContextFolder, which combines A and B. A plus the empty context is just
                // A.
                return context == EmptyCoroutineContext.INSTANCE ? element : context.fold(element, CoroutineContextFolder.INSTANCE);
            }
        }

        @Nullable
        @Override
        <E extends Element> E get(@NotNull Key<E> key);
    }

    /**
     * A key of the coroutine context element.
     */
    interface Key<E extends Element> {
    }

    <R> R fold(R initial, @NotNull BiFunction<? super R, ? super Element, ? extends R> operation);

    @Nullable
    <E extends Element> E get(@NotNull Key<E> key);

    @NotNull
    CoroutineContext plus(@NotNull CoroutineContext context);

    @NotNull
    CoroutineContext minusKey(@NotNull Key<?> key);
}
