/*
 * Describes one decode: the image key, a power-of-two bitmap side, the source region, the target
 * rect inside the bitmap, bounds, clip and a reuse flag. Equality and hashing cover all seven
 * fields, so matching requests compare equal and can serve as map keys. The Rect fields hold the
 * caller's objects, so mutating them afterwards changes equality and the hash.
 */
package jp.welvimex.android.texture;

import android.graphics.Rect;

import androidx.annotation.NonNull;

final class RequestKey {

    final String key;
    final int size;
    final Rect region;
    final Rect target;
    final Rect bounds;
    final Rect clip;
    final boolean reuse;

    RequestKey(
        @NonNull final String key,
        final int size,
        @NonNull final Rect region,
        @NonNull final Rect target) {
        // The short form uses region as bounds and target as clip, and enables reuse.
        this(key, size, region, target, region, target, true);
    }

    RequestKey(
        @NonNull final String key,
        final int size,
        @NonNull final Rect region,
        @NonNull final Rect target,
        @NonNull final Rect bounds,
        @NonNull final Rect clip,
        final boolean reuse) {
        // The @NonNull annotations are not enforced at runtime, so nulls are rejected here before
        // they can fail later in equals or hashCode.
        if ((key == null)
            || (region == null)
            || (target == null)
            || (bounds == null)
            || (clip == null)) {
            throw new IllegalArgumentException();
        }

        // A size of 512 passes and 500 throws; the size becomes the square bitmap side and the
        // pool key in RecyclingWorker.
        if (!BitmapSizes.isPowerOfTwo(size)) {
            throw new IllegalArgumentException("size is not a power of 2");
        }

        this.key = key;
        this.size = size;
        this.region = region;
        this.target = target;
        this.bounds = bounds;
        this.clip = clip;
        this.reuse = reuse;
    }

    @Override
    public final boolean equals(final Object other) {
        if (other == null) {
            return false;
        }

        if (this == other) {
            return true;
        }

        if (other instanceof RequestKey) {
            final RequestKey k = (RequestKey) other;
            // Rect.equals compares coordinates, so distinct Rect instances with the same edges
            // match.
            return (key.equals(k.key))
                && (size == k.size)
                && (region.equals(k.region))
                && (target.equals(k.target))
                && (bounds.equals(k.bounds))
                && (clip.equals(k.clip))
                && (reuse == k.reuse);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 and folds in each field times 31; 1231 and 1237 are the values
        // Boolean.hashCode uses for true and false.
        int hash = 17;
        hash = 31 * hash + key.hashCode();
        hash = 31 * hash + size;
        hash = 31 * hash + region.hashCode();
        hash = 31 * hash + target.hashCode();
        hash = 31 * hash + bounds.hashCode();
        hash = 31 * hash + clip.hashCode();
        hash = 31 * hash + (reuse ? 1231 : 1237);
        return hash;
    }
}
