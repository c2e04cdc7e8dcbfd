/*
 * Tests that ByteBufferHolder.Factory reports ByteBuffer as its data class and builds a rewinder
 * that returns the buffer at position 0.
 */
package bytes;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;

import org.junit.Test;

public class ByteBufferHolderTest {
    @Test
    public void factoryBuildsARewinder() throws Exception {
        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{1, 2, 3});
        // Moves the position to 1 so the rewind has something to undo.
        buffer.get();
        ByteBufferHolder.Factory factory = new ByteBufferHolder.Factory();
        assertEquals(ByteBuffer.class, factory.getDataClass());
        assertEquals(0, ((ByteBuffer) factory.build(buffer).rewindAndGet()).position());
    }
}
