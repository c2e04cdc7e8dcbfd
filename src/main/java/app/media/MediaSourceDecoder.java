/*
 * Decoder side of a media source; BufferInitializer marks the ByteBuffer input that
 * BufferMediaDataSource serves.
 */
package app.media;

public final class MediaSourceDecoder {
    public static final class BufferInitializer {
    }
}
