package jp.welvimex.chromium.base;

/**
 * Stand-in for the browser engine's path settings (the engine can't be had here): keeps the
 * suffix of its private data directory.
 */
public final class PathUtils {
    private static String dataDirectorySuffix;

    private PathUtils() {
    }

    public static void setPrivateDataDirectorySuffix(String suffix) {
        dataDirectorySuffix = suffix;
    }
}
