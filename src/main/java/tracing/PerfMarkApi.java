/*
 * Base tracing API, constructible only with EMPTY_TAG.
 */
package tracing;

/**
 * Base implementation; a subclass may be loaded by reflection in {@link PerfMark}.
 */
public class PerfMarkApi {
  public static final Tag EMPTY_TAG = new Tag("", Long.MIN_VALUE);
  public static final Span EMPTY_SPAN = new Span(Long.MIN_VALUE);

  public PerfMarkApi(Tag anchor) {
    // Compares by reference, so only the exact EMPTY_TAG instance passes; an equal-looking Tag is
    // rejected.
    if (anchor != EMPTY_TAG) {
      throw new AssertionError("nope");
    }
  }
}
