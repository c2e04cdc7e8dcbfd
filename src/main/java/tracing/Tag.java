/*
 * Holds no state; both arguments are ignored.
 */
package tracing;

public final class Tag {
  public Tag(String stringTag, long longTag) {}
}
