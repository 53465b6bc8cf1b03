/*
 * Integer codes, 1 for portrait and 2 for landscape, the same values as Orientation.
 */
package com.talbeza.bookreader;

public final class ViewMode {

    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;
    private static final int[] values = {PORTRAIT, LANDSCAPE};

    protected ViewMode() {
    }
}
