/*
 * Context with no elements that acts as the identity: get always gives null, fold returns initial
 * without calling operation, plus returns the other context, and minusKey returns itself. Other
 * code tests for emptiness by comparing against INSTANCE by reference, so the shared instance is
 * the one to use.
 */
package app.coroutine.context;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import functional.BiFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {
    @NotNull
    public final static EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Nullable
    @Override
    public <E extends Element> E get(@NotNull Key<E> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public <R> R fold(R initial, @NotNull BiFunction<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return initial;
    }

    @NotNull
    @Override
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return context;
    }

    @Override
    public int hashCode() {
        // Every empty context hashes to 0.
        return 0;
    }

    @NotNull
    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }

    @NotNull
    @Override
    public CoroutineContext minusKey(@NotNull Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
