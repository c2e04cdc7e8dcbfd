/*
 * Helpers for throwables and failure holders: a links two throwables through PlatformImplementations.addSuppressed, b wraps
 * an exception in a g_2.a_2 holder, and c rethrows the held throwable when given such a holder and
 * does nothing for any other object.
 */
package t1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class a_2 {
    public static final void a(@NotNull Throwable throwable, @NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // The identity check means a throwable is never linked to itself.
        if (throwable != exception) {
            kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS.addSuppressed(throwable, exception);
        }
    }

    @NotNull
    public static final Object b(@NotNull Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new g_2.a_2(exception);
    }

    public static final void c(@NotNull Object result) {
        if (result instanceof g_2.a_2) {
            // sneakyThrow never returns; the throw keyword is only there for the compiler.
            throw sneakyThrow(((g_2.a_2) result).c);
        }
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
