/*
 * Declares an empty marker interface for optional values, which Absent implements for the empty
 * case.
 */
package optional;

public interface Optional<R> {

}
