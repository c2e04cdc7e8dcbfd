/*
 * Singleton unit value whose only behaviour is printing as kotlin.Unit.
 */
package t1;

import org.jetbrains.annotations.NotNull;

public final class l_2 {
    @NotNull
    public static final l_2 a = new l_2();

    @NotNull
    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
