/*
 * Integer codes, 1 for portrait and 2 for landscape, which OverlayTarget uses.
 */
package com.talbeza.bookreader;

public final class Orientation {

    protected Orientation() {
    }

    public static final int PORTRAIT = 1;
    public static final int LANDSCAPE = 2;
    private static final int[] values = {PORTRAIT, LANDSCAPE};
}
