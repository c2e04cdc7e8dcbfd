/*
 * The one charset LineReader accepts.
 */
package app.reader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class ReaderCharsets {
    public static final Charset SUPPORTED = StandardCharsets.US_ASCII;
}
