/*
 * Reads a stream to its end into a byte array through a 4096-byte buffer; the stream is left open.
 */
package com.talbeza.bookreader.container;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    public static byte[] readBytes(final InputStream input) throws IOException {
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        copyStream(input, output);
        return output.toByteArray();
    }

    private static <T> void checkNotNull(final T value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    private static void copyStream(final InputStream input, final OutputStream output) throws IOException {
        // A null input or output fails with NullPointerException before anything is read.
        checkNotNull(input);
        checkNotNull(output);

        final byte[] buffer = new byte[4096];
        int n = 0;
        // read returns -1 only at end of stream; each chunk of n bytes is written before the next
        // read.
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }
}
