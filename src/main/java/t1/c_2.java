/*
 * Null-pointer exception subtype, with or without a detail message.
 */
package t1;

import org.jetbrains.annotations.Nullable;

public class c_2 extends NullPointerException {
    public c_2() {
    }

    public c_2(@Nullable String s) {
        super(s);
    }
}
