package com.talbeza.bookreader;

import android.graphics.RectF;

import androidx.annotation.NonNull;

/**
 * Represents the area where an {@link OverlayLayer} draws.
 */
public final class OverlayTarget {

    /**
     * A square area counts as PORTRAIT; only a strictly wider one is LANDSCAPE. The RectF is
     * stored as passed, not copied.
     */
    OverlayTarget(@NonNull RectF bounds) {
        this.orientation = bounds.width() > bounds.height() ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
        this.bounds = bounds;
    }

    /**
     * Orientation of the drawing area.
     * The value is determined by the ratio of width and height of {@link #bounds}.
     */
    final int orientation;

    /**
     * The bounds of the drawing area.
     */
    RectF bounds;
}
