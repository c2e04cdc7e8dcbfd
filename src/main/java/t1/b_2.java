/*
 * Runtime exception built with no message and no cause.
 */
package t1;

public class b_2 extends RuntimeException {
    // the argument does not change how the exception is built
    public b_2(int i) {
        super();
    }
}
