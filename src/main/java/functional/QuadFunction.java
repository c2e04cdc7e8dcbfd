/*
 * Declares a four-argument function type whose single method is invoke.
 */
package functional;

public interface QuadFunction<T, U, V, W, R> {
    R invoke(T t, U u, V v, W w);
}
