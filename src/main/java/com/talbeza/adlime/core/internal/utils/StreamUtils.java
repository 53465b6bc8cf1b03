/*
 * Reads a whole input stream into one string in the given charset, returning null on any Exception
 * or Error.
 */
package com.talbeza.adlime.core.internal.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public final class StreamUtils {

    public static String readStream(InputStream inputStream, Charset encoding) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(inputStream, encoding);
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(reader);
            // Lines are joined with no separator, so line breaks are lost: "a\nb" becomes "ab".
            String line = bufferedReader.readLine();
            while (line != null) {
                stringBuilder.append(line);
                line = bufferedReader.readLine();
            }
            return stringBuilder.toString();
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
        finally {
            // Closing the InputStreamReader also closes the wrapped InputStream, so the caller's
            // stream is closed once this returns, on success or failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
