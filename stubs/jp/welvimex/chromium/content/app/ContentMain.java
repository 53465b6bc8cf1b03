package jp.welvimex.chromium.content.app;

/**
 * Stand-in for the browser engine's content main (the engine can't be had here); it is only
 * reached after the native library loaded, which never happens here.
 */
public final class ContentMain {
    private ContentMain() {
    }

    public static void start(boolean startMinimalBrowser) {
    }
}
