/*
 * Reads a whole character stream into one String in the given charset, logging errors through
 * AdLog instead of throwing them.
 */
package com.talbeza.adlime.exchange.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class InputStreamUtil {
    // InputStreamからString(テキスト)を読み込む
    public static String readText(InputStream inputStream, Charset charset) {
        // readLine drops line terminators, so lines are joined with no separator: "a\nb" becomes
        // "ab". Any failure returns null. Closing the reader also closes inputStream.
        Reader reader = null;
        // Assigned only after the whole stream has been read, so a failure partway through
        // discards the partial text rather than returning it.
        String buffer = null;
        try {
            reader = new InputStreamReader(inputStream, charset);
            StringBuilder builder = new StringBuilder();
            BufferedReader br = new BufferedReader(reader);
            String line = br.readLine();
            while (line != null) {
                builder.append(line);
                line = br.readLine();
            }
            buffer = builder.toString();
        } catch (Exception | Error e) {
            // Catching Error as well means even an OutOfMemoryError on a very large stream is
            // logged and turned into null instead of propagating.
            AdLog.error("InputStreamUtil", e.toString());
            e.printStackTrace();
        } finally {
            // reader stays null only if the InputStreamReader constructor threw, for instance on a
            // null charset, and then inputStream is left open.
            if (reader != null) {
                try {
                    // A failure while closing is only printed and does not change the text already
                    // read.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }
}
