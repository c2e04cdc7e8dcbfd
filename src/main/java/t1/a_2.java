/*
 * Helpers for throwables and failure holders: a links two throwables through y1.b_2.a.a, b wraps
 * an exception in a g_2.a_2 holder, and c rethrows the held throwable when given such a holder and
 * does nothing for any other object.
 */
package t1;

import n2.s_2;

import org.jetbrains.annotations.NotNull;

public class a_2 {
    public static final void a(@NotNull Throwable throwable, @NotNull Throwable exception) {
        s_2.e(throwable, "$this$addSuppressed");
        s_2.e(exception, "exception");
        // The identity check means a throwable is never linked to itself.
        if (throwable != exception) {
            y1.b_2.a.a(throwable, exception);
        }
    }

    @NotNull
    public static final Object b(@NotNull Throwable exception) {
        s_2.e(exception, "exception");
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
