/*
 * Bounds tests in float and integer coordinates for deciding whether a rect touches a size or
 * contains a point.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

public final class Geometry {

    public static boolean overlapsSize(
        @NonNull final Size size, final float x, final float y, final float width, final float height) {
        // True when a rect with positive width and height starts before the size's right and
        // bottom edges; only its origin is tested against the far edges.
        return (0 < width) && (x < size.width) && (0 < height) && (y < size.height);
    }

    public static boolean isPointInRect(
        int left, int top, int right, int bottom, int x, int y) {
        // The rect is half-open, with left and top inclusive and right and bottom exclusive, and
        // an empty or inverted rect contains nothing.
        return (left < right)
            && (top < bottom)
            && (x >= left)
            && (x < right)
            && (y >= top)
            && (y < bottom);
    }
}
