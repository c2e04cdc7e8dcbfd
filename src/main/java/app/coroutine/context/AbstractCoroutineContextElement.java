/*
 * Base for a context element that is also a context of one element. It stores the key, null-checks
 * every argument, and forwards fold, get, plus and minusKey to
 * CoroutineContext.Element.DefaultImpls, so a subclass only has to supply the key. get returns
 * this element only when the asked key equals its own, and minusKey of its own key gives the empty
 * context.
 */
package app.coroutine.context;

import kotlin.jvm.internal.Intrinsics;

import functional.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"MethodDoesntCallSuperMethod", "hiding"})
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    @NotNull
    private final CoroutineContext.Key<?> key;

    public AbstractCoroutineContextElement(@NotNull CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @NotNull
    @Override
    public CoroutineContext.Key<?> getKey() {
        return key;
    }

    @Override
    public <R> R fold(R initial, @NotNull BiFunction<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return CoroutineContext.Element.DefaultImpls.foldElement(this, initial, operation);
    }

    @Nullable
    @Override
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return CoroutineContext.Element.DefaultImpls.getElement(this, key);
    }

    @NotNull
    @Override
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Adding the empty context returns this element unchanged. Any other context is folded
        // onto this one through CoroutineContextFolder, so its elements replace any of this one
        // with the same key.
        return CoroutineContext.Element.DefaultImpls.addContext(this, context);
    }

    @NotNull
    @Override
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Removing this element's own key leaves EmptyCoroutineContext; any other key leaves this
        // element in place.
        return CoroutineContext.Element.DefaultImpls.removeKey(this, key);
    }
}
