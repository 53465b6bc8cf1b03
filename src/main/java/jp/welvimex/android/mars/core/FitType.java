package jp.welvimex.android.mars.core;

/**
 * How the two halves of a spread are scaled.
 */
public final class FitType {
    public static final int FILL_EACH_HALF = 1;
    public static final int EQUAL_SCALE = 2;
    public static final int JOIN_CENTER = 3;
    public static final int DEFAULT = EQUAL_SCALE;

    private FitType() {
    }
}
