package jp.welvimex.android.chogazo.core;

/**
 * Default values of a {@link PageSpec}: its flags hold the orientation that a spread page is
 * shown in.
 */
public final class DefaultValues {
    public static final int ORIENTATION_DEFAULT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public static final int ORIENTATION_PORTRAIT = 2;
    public static final int PAGE_FLAGS = ORIENTATION_DEFAULT;

    private DefaultValues() {
    }
}
