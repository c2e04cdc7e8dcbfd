/*
 * One shared sentinel instance, compared by identity, as h_2 does.
 */
package t1;

import org.jetbrains.annotations.NotNull;

public final class j_2 {
    @NotNull
    public static final j_2 a = new j_2();
}
