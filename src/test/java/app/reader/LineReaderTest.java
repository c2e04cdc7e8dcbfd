/*
 * Tests LineReader on an ASCII stream. It covers CRLF and LF line endings, a line long enough to
 * span buffer refills, end of input, use after close, and rejection of a non-ASCII charset.
 */
package app.reader;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class LineReaderTest {
    @Test
    public void readsLinesAcrossRefillsAndReportsTheEnd() throws IOException {
        // 9000 'x' characters, made by replacing the NULs of a new char array.
        String longLine = new String(new char[9000]).replace('\0', 'x');
        InputStream in = new ByteArrayInputStream(("ab\r\n\n" + longLine + "\r\ntail").getBytes(US_ASCII));
        LineReader reader = new LineReader(in, US_ASCII);
        assertEquals("ab", reader.readLine());
        // A bare "\n" ends a line just as "\r\n" does, and here it yields an empty string.
        assertEquals("", reader.readLine());
        assertEquals(longLine, reader.readLine());
        // "tail" has no line terminator, so it is not returned; the reader throws EOFException
        // instead.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
        // UTF-8 is rejected at construction with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(in, UTF_8));
    }
}
