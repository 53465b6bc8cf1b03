package com.talbeza.adlime.core.internal.utils;

/**
 * Turns the text of a bundled config file into its JSON; the files are kept as plain JSON.
 */
public final class TextFileLoader {

    private TextFileLoader() {
    }

    public static String load(String content) {
        return content == null ? "" : content.trim();
    }
}
