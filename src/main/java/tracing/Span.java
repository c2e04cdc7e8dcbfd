/*
 * Holds no state; the id is ignored.
 */
package tracing;

public final class Span {
  public Span(long id) {}
}
