/*
 * Splits a byte stream into lines for one fixed charset by refilling an 8192-byte array from the
 * stream and slicing lines out of the window between pos and end. readLine first scans the bytes
 * already buffered for a line feed. When a line crosses the buffer boundary, it copies fragments
 * into a growing ByteArrayOutputStream and refills until a line feed appears. readLine and close
 * both lock the stream object around buf, pos and end, and close nulls buf, which readLine then
 * reports as a closed reader.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an {@code InputStream}, buffering the raw bytes in an internal array.
 */
public class LineReader implements Closeable {

    public final InputStream inputStream;
    public final Charset charset;

    public byte[] buf;
    public int pos;
    public int end;

    public LineReader(InputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        // Only the single charset in ReaderCharsets.SUPPORTED is accepted, so every later decode
        // through charset.name() uses that one encoding.
        if (!charset.equals(ReaderCharsets.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream = inputStream;
        this.charset = charset;
        buf = new byte[8192];
    }

    /**
     * Fills the internal buffer with data from the underlying stream.
     * @throws EOFException if the end of the stream has been reached.
     */
    public final void fill() throws IOException {
        // Reads at most buf.length bytes into the start of the array, overwriting anything between
        // pos and end, so callers must have consumed or copied those bytes first.
        int result = inputStream.read(buf, 0, buf.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Closes the underlying {@code InputStream}. Further calls to {@code readLine()}
     * fail with {@code IOException}. This method can be safely called multiple times.
     */
    @Override public void close() throws IOException {
        // Locks the same object as readLine so buf cannot become null in the middle of a scan; the
        // null check makes a second close a no-op.
        synchronized (inputStream) {
            if (buf != null) {
                buf = null;
                inputStream.close();
            }
        }
    }

    /**
     * Returns the next line from this stream as {@code String} not including the newline
     * characters. Throws {@code EOFException} when the end of the stream has been reached.
     * @throws IOException if any error occurs, including that the stream is already closed.
     */
    public String readLine() throws IOException {
        synchronized (inputStream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // An empty window, including the initial state where pos and end are both zero,
            // triggers a refill; at end of stream fill throws EOFException and no line is
            // returned.
            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    int lineEndIndex;
                    // Drop a carriage return directly before the line feed.
                    if (i != pos && buf[i - 1] == '\r') {
                        lineEndIndex = i - 1;
                    } else {
                        lineEndIndex = i;
                    }
                    // Example: bytes 'a','b','\r','\n' with pos 0 put the line feed at i=3 and
                    // lineEndIndex at 2, so the result is "ab" and pos moves to 4, just past the
                    // line feed.
                    String res = new String(buf, pos, lineEndIndex - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // If we're here, we read out all the complete data
            // of the buffer and didn't break yet.

            // Slow fallback path starts now.
            ByteArrayOutputStream out = new ByteArrayOutputStream((end - pos) + 80) {
                // count and buf here are the ByteArrayOutputStream's own fields; one trailing
                // carriage return is trimmed because a CR that ended the previous chunk was
                // already written before the line feed was found.
                @Override public String toString() {
                    int length = count;
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            for (;;) { // exits through return or EOFException
                // Saves the unread tail before fill overwrites the array.
                out.write(buf, pos, end - pos);
                // Mark the buffer as consumed before refilling.
                end = -1;
                // fill resets pos to 0, so the scan below covers only the new data; if the stream
                // ends before any line feed, EOFException propagates and the bytes collected in
                // out are dropped.
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // When the line feed is the first byte of the new chunk nothing more is
                        // written, and a CR left at the end of out is removed by toString.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
