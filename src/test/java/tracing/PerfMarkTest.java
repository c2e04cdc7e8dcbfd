/*
 * Checks that PerfMark falls back to the base PerfMarkApi, whose span() gives EMPTY_SPAN, and that
 * this tag makes the constructor throw AssertionError.
 */
package tracing;

import static org.junit.Assert.*;

import org.junit.Test;

public class PerfMarkTest {
    @Test
    public void fallsBackToTheBaseApi() {
        assertEquals(PerfMarkApi.class, PerfMark.IMPL.getClass());
        assertSame(PerfMarkApi.EMPTY_SPAN, PerfMark.span());
        assertThrows(AssertionError.class, () -> new PerfMarkApi(new Tag("", Long.MIN_VALUE)));
    }
}
