/*
 * An immutable pair of float dimensions. It rejects NaN and infinity but allows zero and negative
 * values. Equality uses float ==, and the hash is made consistent with it.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

public final class SizeF {

    public final float width;
    public final float height;

    public SizeF(final float width, final float height) throws IllegalArgumentException {
        requireFinite(width, "width");
        requireFinite(height, "height");
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (o instanceof SizeF) {
            final SizeF s = (SizeF) o;
            // With NaN excluded, == is reflexive here, and -0.0f equals 0.0f.
            return (width == s.width) && (height == s.height);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0f turns -0.0f into 0.0f, so sizes equal under == also get identical bits and
        // the same hash.
        return Float.floatToIntBits(width + 0.0f) ^ Float.floatToIntBits(height + 0.0f);
    }

    @Override
    public final String toString() {
        return "width=" + width + ", height=" + height;
    }

    private static void requireFinite(final float f, @NonNull final String label) {
        // NaN is tested before infinity so each case gets its own message naming the field.
        if (Float.isNaN(f)) {
            throw new IllegalArgumentException(label + " must not be NaN.");
        } else if (Float.isInfinite(f)) {
            throw new IllegalArgumentException(label + " must not be infinite.");
        }
    }
}
