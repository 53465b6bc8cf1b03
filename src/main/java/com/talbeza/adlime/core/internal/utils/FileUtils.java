/*
 * Writes a string to a file, creating the file first, and reads a file back as one string. Both
 * paths swallow every Exception and Error: a failed write does nothing, and a failed read returns
 * null.
 */
package com.talbeza.adlime.core.internal.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * This class provides IO operates.
 *
 */
public final class FileUtils {

    /**
     * Resolves fileName against dir when dir is a directory, or as a bare path when dir is null. A
     * null name or a dir that is not a directory gives null. A missing file is created, and a
     * failed creation also gives null.
     */
    private static synchronized File resolveFile(final File dir, final String fileName) {
        if (fileName == null) {
            return null;
        }
        final File f;
        if (dir != null && dir.isDirectory()) {
            f = new File(dir, fileName);
        } else if (dir == null) {
            f = new File(fileName);
        } else {
            f = null;
        }

        if (!ensureFileExists(f)) {
            return null;
        }
        return f;
    }

    /**
     * A null file throws inside the try and is reported as not existing.
     */
    private static boolean ensureFileExists(final File file) {
        boolean exists;
        try {
            exists = file.exists();
            if (!exists) {
                exists = file.createNewFile();
            }
        } catch (final Exception | Error ignored) {
            exists = false;
        }
        return exists;
    }

    private static void writeBytes(final byte[] data, final File dir, final String fileName) {
        final File f = resolveFile(dir, fileName);

        FileOutputStream stream = null;
        try {
            // The false flag opens in overwrite mode, replacing any earlier content. A null file
            // from resolveFile makes this constructor throw, and the empty catch absorbs it.
            stream = new FileOutputStream(f, false);
            stream.write(data);
            stream.flush();
        } catch (final Exception | Error e) {
        } finally {
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (final Exception | Error ignored) {
            }
        }
    }

    public static void writeString(final String data, final File dir, final String fileName) {
        // getBytes() with no argument encodes with the platform default charset.
        writeBytes(data.getBytes(), dir, fileName);
    }

    public static String readFileToString(final File file) {
        FileInputStream inputStream = null;
        BufferedReader reader = null;
        String content;
        final StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = new FileInputStream(file);
            reader = new BufferedReader(new InputStreamReader(inputStream));

            String line;
            // readLine drops line terminators, so a file with the lines "a" and "b" reads back as
            // "ab".
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            content = stringBuilder.toString();
        } catch (final Exception | Error e) {

            return null;

        } finally {

            // Each close has its own try, so a failure closing the stream still lets the reader
            // close.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (final Exception | Error ignored) {

            }

            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (final Exception | Error ignored) {

            }
        }

        return content;
    }

}
