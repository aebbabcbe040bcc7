/*
 * Reads a whole input stream into a UTF-8 string.
 */
package ru.mibetec.base.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class StreamUtils {

    private StreamUtils() {
    }

    /** Reads the stream to its end as UTF-8 text and closes it. */
    public static String readString(InputStream stream) throws IOException {
        // The stream is closed here even when reading fails, so callers must not reuse it.
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte characters that are split across reads
            // intact.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
