/*
 * LruCache of bitmaps whose maxSize is counted in kilobytes of pixel memory.
 */
package jp.welvimex.android.chogazo.core.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache<T> extends LruCache<T, Bitmap> {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected final int sizeOf(T key, Bitmap value) {
        // Integer division rounds down: a 100×100 bitmap with 400 row bytes gives 40000 / 1024 =
        // 39.
        return (value.getRowBytes() * value.getHeight() / 1024);
    }
}
