/*
 * Runtime exception built with no message and no cause.
 */
package app.kotlin;

public class BareRuntimeException extends RuntimeException {
    // the argument does not change how the exception is built
    public BareRuntimeException(int i) {
        super();
    }
}
