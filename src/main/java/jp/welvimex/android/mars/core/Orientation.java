package jp.welvimex.android.mars.core;

/**
 * Fit-mode selection compares this with a page's type to detect pages meant for the other
 * orientation.
 */
public enum Orientation {
    /**
     * An orientation that matches the vertical direction.
     */
    PORTRAIT,
    /**
     * An orientation that matches the horizontal direction.
     */
    LANDSCAPE
}
