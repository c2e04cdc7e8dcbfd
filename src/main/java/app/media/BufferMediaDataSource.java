/*
 * Serves a MediaDataSource's reads from an in-memory ByteBuffer. The reported size is the buffer's
 * limit. The initializer argument is not kept.
 */
package app.media;

import android.media.MediaDataSource;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferMediaDataSource extends MediaDataSource {

    public final ByteBuffer buffer;

    public BufferMediaDataSource(MediaSourceDecoder.BufferInitializer initializer, ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        // A position at or beyond the limit returns -1, which signals the end of the data.
        if (position >= this.buffer.limit())
            return -1;
        ((Buffer) this.buffer).position((int) position);
        // A read is cut short at the limit. With limit 100, position 90 and size 32, it copies 10
        // bytes and returns 10.
        int count = Math.min(size, this.buffer.remaining());
        this.buffer.get(buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
        // do nothing
    }

}
