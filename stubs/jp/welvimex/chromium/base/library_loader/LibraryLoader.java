package jp.welvimex.chromium.base.library_loader;

/**
 * Stand-in for the browser engine's native library loader. The renderer's native library can't
 * be had here, so loading it always fails.
 */
public final class LibraryLoader {
    private static final LibraryLoader INSTANCE = new LibraryLoader();

    private LibraryLoader() {
    }

    public static LibraryLoader getInstance() {
        return INSTANCE;
    }

    public void ensureInitialized(int processType) throws ProcessInitException {
        throw new ProcessInitException("the renderer's native library is not available");
    }
}
