/*
 * Adds to PageSource a progression direction that may be null, entry listings, page items and
 * placement.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Provides a content representation.
 */
public interface BookContent extends PageSource {
    @Nullable
    PageProgression getDirection();
    List<String> listEntries(String target);
    SpreadInfo[] getPageItems();
    ContentsSource getPlacement();
}
