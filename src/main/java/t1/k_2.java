/*
 * Final runtime exception that carries only an optional message.
 */
package t1;

import org.jetbrains.annotations.Nullable;

public final class k_2 extends RuntimeException {
    public k_2(@Nullable String message) {
        super(message);
    }
}
