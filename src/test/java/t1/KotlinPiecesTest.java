package t1;

import static org.junit.Assert.*;

import org.junit.Test;

public class KotlinPiecesTest {
    @Test
    public void failureHolderRethrowsAndSuppressedIsLinked() {
        Exception cause = new Exception("boom");
        Object failure = a_2.b(cause);
        assertSame(cause, g_2.a(failure));
        assertNull(g_2.a("value"));
        assertEquals("Failure(java.lang.Exception: boom)", failure.toString());
        a_2.c("value");
        try {
            a_2.c(failure);
            fail();
        } catch (Exception e) {
            assertSame(cause, e);
        }
        RuntimeException main = new RuntimeException();
        a_2.a(main, cause);
        a_2.a(main, main);
        assertArrayEquals(new Throwable[]{cause}, main.getSuppressed());
    }

    @Test
    public void versionPairAndLazy() {
        assertEquals("1.5.30", d_2.h.toString());
        assertTrue(d_2.h.compareTo(new d_2(1, 10, 0)) < 0);
        assertEquals(new d_2(1, 5, 30), d_2.h);
        assertThrows(IllegalArgumentException.class, () -> new d_2(256, 0, 0));

        assertEquals(new f_2<>(null, 2), new f_2<>(null, 2));
        assertNotEquals(new f_2<>(1, 2), new f_2<>(2, 1));
        assertEquals("(null, 2)", new f_2<>(null, 2).toString());

        int[] calls = {0};
        h_2<String> lazy = new h_2<>(() -> "v" + ++calls[0], null, 0);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.toString());
    }
}
