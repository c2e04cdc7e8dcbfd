/*
 * Declares a one-argument function type whose single method is invoke.
 */
package functional;

public interface Function<T, R>{

    R invoke(T t);
}
