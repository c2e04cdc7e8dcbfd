/*
 * Tests small Kotlin runtime pieces called from Java: the failure holder inside Result values,
 * adding suppressed exceptions, KotlinVersion, Pair, and a lazy value that is computed once.
 */
package app.kotlin;

import static org.junit.Assert.*;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import org.junit.Test;

public class KotlinPiecesTest {
    @Test
    public void failureHolderRethrowsAndSuppressedIsLinked() {
        Exception cause = new Exception("boom");
        Object failure = Failures.createFailure(cause);
        assertSame(cause, Result.exceptionOrNull(failure));
        // A plain value that is not a failure gives no exception.
        assertNull(Result.exceptionOrNull("value"));
        assertEquals("Failure(java.lang.Exception: boom)", failure.toString());
        // Must return normally for a plain value; only a failure holder rethrows.
        Failures.throwOnFailure("value");
        try {
            Failures.throwOnFailure(failure);
            fail();
        } catch (Exception e) {
            assertSame(cause, e);
        }
        RuntimeException main = new RuntimeException();
        Failures.addSuppressed(main, cause);
        // Adding an exception to itself is ignored, so only cause ends up suppressed.
        Failures.addSuppressed(main, main);
        assertArrayEquals(new Throwable[]{cause}, main.getSuppressed());
    }

    @Test
    public void versionPairAndLazy() {
        assertEquals("1.5.30", KotlinVersion.CURRENT.toString());
        // Versions compare by number per component, so a minor version of 5 is below 10.
        assertTrue(KotlinVersion.CURRENT.compareTo(new KotlinVersion(1, 10, 0)) < 0);
        assertEquals(new KotlinVersion(1, 5, 30), KotlinVersion.CURRENT);
        // Each component must fit in 0..255, so 256 is rejected.
        assertThrows(IllegalArgumentException.class, () -> new KotlinVersion(256, 0, 0));

        assertEquals(new Pair<>(null, 2), new Pair<>(null, 2));
        assertNotEquals(new Pair<>(1, 2), new Pair<>(2, 1));
        assertEquals("(null, 2)", new Pair<>(null, 2).toString());

        int[] calls = {0};
        Lazy<String> lazy = LazyKt.lazy(() -> "v" + ++calls[0]);
        // Before the first getValue, toString reports that the value is not initialized and does
        // not run the supplier.
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        // The counter stays at 1, which proves the supplier ran only once.
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
    }
}
