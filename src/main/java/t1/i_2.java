/*
 * Class-cast exception subtype that carries only an optional detail message.
 */
package t1;

import org.jetbrains.annotations.Nullable;

public class i_2 extends ClassCastException {
    public i_2(@Nullable String s) {
        super(s);
    }
}
