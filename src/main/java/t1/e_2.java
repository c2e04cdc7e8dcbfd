/*
 * Lazily computed value, as h_2 provides it.
 */
package t1;

public interface e_2<T> {
    T getValue();
}
