/*
 * Two optional layer and target pairs are set directly by package code. Assigning a field does not
 * redraw the view by itself. onDraw draws the first pair and then the second, so the second paints
 * on top. A pair is skipped when either half is null.
 */
package com.talbeza.bookreader;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A view that draws up to two overlay layers on their targets.
 */
final class OverlayView extends View {

    @Nullable
    /* package */ OverlayLayer firstLayer;

    @Nullable
    /* package */ OverlayLayer secondLayer;

    @Nullable
    /* package */ OverlayTarget firstRegion;

    @Nullable
    /* package */ OverlayTarget secondRegion;

    OverlayView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (firstLayer != null && firstRegion != null) {
            firstLayer.draw(canvas, firstRegion);
        }
        if (secondLayer != null && secondRegion != null) {
            secondLayer.draw(canvas, secondRegion);
        }
    }

    /**
     * Drops both layers but keeps the regions, then asks for a redraw so the layers disappear from
     * the screen.
     */
    final void clearLayers() {
        secondLayer = null;
        firstLayer = null;
        invalidate();
    }
}
