package com.talbeza.bookreader.container;

import androidx.annotation.Nullable;

import java.io.Closeable;

/**
 * A closeable source of book content.
 */
public interface Container extends Closeable {
    /**
     * Null when no content can be provided.
     */
    @Nullable
    PageSource getContent();
}
