package com.talbeza.bookreader;

import android.graphics.Canvas;
import android.graphics.PointF;

import androidx.annotation.NonNull;

/**
 * Represents overlay contents which are drawn on the overlay view.
 */
public interface OverlayLayer {

    /**
     * Draws the contents of the layer.
     *
     * @param canvas The canvas on which the layer will draw.
     * @param target A {@link OverlayTarget} which represents the area to draw.
     */
    void draw(@NonNull Canvas canvas, @NonNull OverlayTarget target);

    /**
     * Performs hit testing for the overlay contents.
     *
     * @return true if the point hit on the layer.
     */
    boolean hitTest(@NonNull PointF point, @NonNull OverlayTarget target);
}
