/*
 * Helpers for throwables and failure holders: addSuppressed links two throwables through PlatformImplementations.addSuppressed, createFailure wraps
 * an exception in a Result.Failure holder, and throwOnFailure rethrows the held throwable when given such a holder and
 * does nothing for any other object.
 */
package app.kotlin;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class Failures {
    public static final void addSuppressed(@NotNull Throwable throwable, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The identity check means a throwable is never linked to itself.
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    @NotNull
    public static final Object createFailure(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final void throwOnFailure(@NotNull Object result) {
        if (result instanceof Result.Failure) {
            // sneakyThrow never returns; the throw keyword is only there for the compiler.
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
