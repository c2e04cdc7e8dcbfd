/*
 * Declares a no-argument supplier type whose single method, invoke, returns a value.
 */
package functional;

public interface Supplier<R> {
    R invoke();
}
