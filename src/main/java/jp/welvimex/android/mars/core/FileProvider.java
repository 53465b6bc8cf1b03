package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Hands the files of a book to the renderer.
 */
public interface FileProvider {
    long getContentSize(@NonNull String name);

    @Nullable
    InputStream getInputStream(@NonNull String name) throws IOException;

    /** Whether the file is stored scrambled and must be restored before use. */
    boolean isScrambled(@NonNull String name);
}
