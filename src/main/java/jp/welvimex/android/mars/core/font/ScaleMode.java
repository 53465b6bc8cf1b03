package jp.welvimex.android.mars.core.font;

/**
 * The font family that reflowable text is set in.
 */
public final class ScaleMode {
    public static final int AUTHOR = 1;
    public static final int SANS = 2;
    public static final int SERIF = 3;
    public static final int DEFAULT = AUTHOR;

    private ScaleMode() {
    }
}
