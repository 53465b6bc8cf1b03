/*
 * Computes power-of-two decode sample sizes and aspect-preserving bounds that fit within a
 * maximum. It also tests for powers of two, which RequestKey uses to validate bitmap sides.
 */
package jp.welvimex.android.texture;

import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class BitmapSizes {

    /**
     * Returns the largest power of two not above the smaller of the width and height ratios of
     * decode bounds to bitmap bounds. For example, 1000x600 decoded for 250x250 gives ratios 4 and
     * 2.4, so the result is 2.
     */
    public static int calculateSampleSize(
        @NonNull final Rect decodeBounds, @NonNull final Rect bitmapBounds) {
        return powerOfTwoScale(
            decodeBounds.width(),
            decodeBounds.height(),
            bitmapBounds.width(),
            bitmapBounds.height());
    }

    private static int powerOfTwoScale(final int w, final int h, final int dw, final int dh) {
        float n = 1.0f;
        final float s = Math.min((float) w / (float) dw, (float) h / (float) dh);
        // Doubling stops before n would pass s, so any ratio below 2, upscaling included, leaves
        // the result at 1.
        while ((n * 2.0f) <= s) {
            n *= 2.0f;
        }
        return (int) n;
    }

    public static Rect fitInside(
        final int width, final int height, final int maxWidth, final int maxHeight) {
        // Bounds that already fit are returned unscaled at the origin, and only larger ones are
        // shrunk.
        return ((width <= maxWidth) && (height <= maxHeight))
            ? new Rect(0, 0, width, height)
            : scaleToFit(width, height, maxWidth, maxHeight);
    }

    private static Rect scaleToFit(
        final int width, final int height, final int targetWidth, final int targetHeight) {
        // Dividing by the larger ratio makes both sides fit while keeping the aspect ratio, so
        // 400x100 into 200x200 gives s=2 and 200x50.
        final double s = Math.max((double) width / (double) targetWidth, (double) height / (double) targetHeight);
        int w = (int) ((double) width / s);
        int h = (int) ((double) height / s);
        // Truncation can turn a very thin side into 0, so it is raised to 1 and the rect is never
        // empty.
        if (w == 0) {
            w++;
        }
        if (h == 0) {
            h++;
        }
        return new Rect(0, 0, w, h);
    }

    public static boolean isPowerOfTwo(final int value) {
        // value & (value - 1) clears the lowest set bit, so it is zero only when one bit is set; 0
        // and negatives are rejected first.
        return (value > 0) && ((value & (value - 1)) == 0);
    }
}
