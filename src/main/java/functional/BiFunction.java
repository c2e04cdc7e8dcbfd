/*
 * Declares a two-argument function type whose single method is invoke.
 */
package functional;

public interface BiFunction<T, U, R> {
    R invoke(T t, U u);
}
