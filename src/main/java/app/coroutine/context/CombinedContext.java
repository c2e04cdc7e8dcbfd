/*
 * Context of two or more elements: the context on the left and one element added after it. get
 * looks at the newest element first, fold visits left to right, and minusKey rebuilds without the
 * key.
 */
package app.coroutine.context;

import functional.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CombinedContext implements CoroutineContext {
    private final CoroutineContext left;
    private final Element element;

    public CombinedContext(@NotNull CoroutineContext left, @NotNull Element element) {
        this.left = left;
        this.element = element;
    }

    @Nullable
    @Override
    public <E extends Element> E get(@NotNull Key<E> key) {
        E found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public <R> R fold(R initial, @NotNull BiFunction<? super R, ? super Element, ? extends R> operation) {
        return operation.invoke(left.fold(initial, operation), element);
    }

    @NotNull
    @Override
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        return context == EmptyCoroutineContext.INSTANCE ? this : context.fold(this, CoroutineContextFolder.INSTANCE);
    }

    @NotNull
    @Override
    public CoroutineContext minusKey(@NotNull Key<?> key) {
        if (element.get(key) != null) return left;
        CoroutineContext newLeft = left.minusKey(key);
        if (newLeft == left) return this;
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }
}
