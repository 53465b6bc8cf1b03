/*
 * Reads an asset file completely into a String, decoding with the platform default charset. On any
 * failure it returns whatever was read so far, possibly "", and never throws.
 */
package com.talbeza.adlime.core.internal.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public final class AssetReader {

    public static String readAsset(Context context, String fileName) {
        int n;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(context.getAssets().open(fileName));
            byte[] buffer = new byte[4096];
            while (true) {
                n = inputStream.read(buffer);
                // read returns -1 at the end of the stream. Returning from inside the try still
                // runs finally, which closes the stream.
                if (n <= 0) return outputStream.toString();
                outputStream.write(buffer, 0, n);
            }
        } catch (Exception | Error eOrEr) {
            Log.e("", "IOException :" + eOrEr.getMessage());
        } finally {
            closeQuietly(inputStream);
        }
        return outputStream.toString();
    }

    /**
     * A null argument and any failure in close are both ignored.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception | Error ignored) {
        }
    }
}
