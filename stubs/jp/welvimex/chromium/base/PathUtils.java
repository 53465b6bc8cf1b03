package jp.welvimex.chromium.base;

/**
 * Stand-in for the browser engine's path settings (the engine can't be had here); nothing here
 * reads the private data directory, so the suffix is not kept.
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static void setPrivateDataDirectorySuffix(String suffix) {
    }
}
