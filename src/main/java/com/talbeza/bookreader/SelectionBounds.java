/*
 * Pairs an integer index with a rectangle, both fixed at construction inside the package.
 */
package com.talbeza.bookreader;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public final class SelectionBounds {

    /* package */ final int index;

    @NonNull
    private final RectF bounds;

    /* package */ SelectionBounds(int index, @NonNull RectF bounds) {
        this.index = index;
        this.bounds = bounds;
    }
}
