/*
 * Fixed attribute resource ids for lookup, kept sorted ascending.
 */
package attrs;

/**
 * Attribute resource ids, in ascending order.
 */
public final class AttrIds {
  public static final int[] IDS = {
    2130968635,
    2130968755,
    2130968756,
    2130968878,
    2130968879,
    2130969128,
  };
}
