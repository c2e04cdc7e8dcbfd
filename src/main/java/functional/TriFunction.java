/*
 * Declares a three-argument function type whose single method is invoke.
 */
package functional;

public interface TriFunction<T, U, V, R> {
    R invoke(T t, U u, V v);
}
