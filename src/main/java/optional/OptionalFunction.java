/*
 * Declares an empty generic interface with type parameter R and no methods.
 */
package optional;

public interface OptionalFunction<R> {

}
