/*
 * An immutable pair of positive integers, used for full image sizes and for the drawing surface
 * that TextureUtils maps pixels onto.
 */
package jp.welvimex.android.texture;

public final class Size {

    public final int width;
    public final int height;

    public Size(final int width, final int height) throws IllegalArgumentException {
        // Rejecting zero keeps the divisions by width and height in TextureUtils from dividing by
        // zero.
        if ((width <= 0) || (height <= 0)) {
            throw new IllegalArgumentException("width=" + width + ", height=" + height);
        }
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

        if (o instanceof Size) {
            final Size s = (Size) o;
            return (width == s.width) && (height == s.height);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Width is rotated 16 bits before the XOR, so swapped pairs such as 3x5 and 5x3 usually
        // hash differently.
        return height ^ ((width << 16) | (width >>> 16));
    }

    @Override
    public final String toString() {
        return "width=" + width + ", height=" + height;
    }
}
