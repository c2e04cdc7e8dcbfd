/*
 * Chooses a single PerfMarkApi at class load, using the named class when it loads and builds, and
 * otherwise the base class.
 */
package tracing;

import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class PerfMark {
  public static final PerfMarkApi IMPL;

  // Uses the implementation class if it can be loaded, otherwise the base class.
  static {
    String implClassName = "io.perfmark.impl.SecretPerfMarkImpl$PerfMarkImpl";
    Class<?> implClass = null;
    Level adviseLevel = Level.WARNING;
    Throwable caught = null;
    try {
      implClass = Class.forName(implClassName);
    } catch (ClassNotFoundException e) {
      // A missing class is logged at FINE; any other loading or construction failure stays at
      // WARNING.
      adviseLevel = Level.FINE;
      caught = e;
    } catch (Throwable e) {
      caught = e;
    }
    PerfMarkApi possible = null;
    if (implClass != null) {
      try {
        // Requires the loaded class to extend PerfMarkApi and to have a public Tag constructor,
        // passed EMPTY_TAG to satisfy the base check.
        possible = implClass.asSubclass(PerfMarkApi.class)
            .getConstructor(Tag.class)
            .newInstance(PerfMarkApi.EMPTY_TAG);
      } catch (Throwable e) {
        caught = e;
      }
    }
    if (possible == null) {
      IMPL = new PerfMarkApi(PerfMarkApi.EMPTY_TAG);
    } else {
      IMPL = possible;
    }
    if (caught != null) {
      Logger.getLogger(PerfMark.class.getName()).log(adviseLevel, "Error during PerfMark.<clinit>", caught);
    }
  }

  public static Span span() {
    // EMPTY_SPAN is static, so this always returns the same constant whichever class IMPL is.
    return Objects.requireNonNull(IMPL).EMPTY_SPAN;
  }
}
