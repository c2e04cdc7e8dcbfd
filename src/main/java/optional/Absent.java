/*
 * Represents an empty Optional, with one shared absent instance and one shared empty
 * OptionalFunction for callers to reuse.
 */
package optional;

public class Absent<R> implements Optional<R> {
    public final static Absent<?> absent = new Absent<Object>();
    public final static OptionalFunction<?> absentFunction = new AbsentFunction<>();

    public static class AbsentFunction<R> implements OptionalFunction<R> {

    }


}
