package com.talbeza.bookreader.container;

/**
 * The reader's colour themes.
 */
public final class Theme {
    public static final int DEFAULT = 0;
    public static final int DARK = 1;

    private Theme() {
    }
}
