/*
 * Supplies a resettable list of rectangles with a width and height; CurlController passes these to
 * its animators for drawing.
 */
package jp.welvimex.android.mars.core;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.List;

interface RectProvider {
    void reset();
    float getWidth();
    float getHeight();
    @NonNull List<Rect> getRects();
}
