package com.talbeza.bookreader;

import androidx.annotation.Nullable;

import java.io.InputStream;

/**
 * A class that has data of the page content.
 */
public interface ContentSource {
    /**
     * Returns an instance of InputStream which must be closed by the user,
     * or null.
     */
    @Nullable
    InputStream openStream();

    /**
     * Returns the resource name of this data, or null.
     */
    @Nullable
    String getFileName();
}
