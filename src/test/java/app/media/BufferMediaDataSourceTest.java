/*
 * Tests reading a wrapped ByteBuffer at absolute positions through BufferMediaDataSource.
 */
package app.media;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BufferMediaDataSourceTest {
    @Test
    public void readsAtPositionsUntilTheEnd() {
        BufferMediaDataSource source = new BufferMediaDataSource(new MediaSourceDecoder.BufferInitializer(), ByteBuffer.wrap(new byte[]{1, 2, 3, 4}));
        byte[] out = new byte[4];
        // Reads at position 2 into out from offset 1, with room for 10 bytes. Only bytes 3 and 4
        // remain, so 2 is returned and out[1..2] are filled.
        assertEquals(2, source.readAt(2, out, 1, 10));
        assertArrayEquals(new byte[]{0, 3, 4, 0}, out);
        // Reading at the end of the data returns -1.
        assertEquals(-1, source.readAt(4, out, 0, 1));
        assertEquals(4, source.getSize());
    }
}
