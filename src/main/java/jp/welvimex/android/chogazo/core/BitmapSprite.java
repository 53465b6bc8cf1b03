/*
 * Copies a bitmap into the top-left corner of a square power-of-two texture and draws that region
 * with OpenGL ES. The constructor sizes the texture through createTexture, paints the source at
 * the origin, records its bounds and size, and calls TextureUtils.extendEdges on that region.
 * drawImage then passes the texture id, texture side length and bounds to TextureUtils.drawRegion.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureUtils;

final class BitmapSprite extends GlTexture
{
    final Rect bounds;
    final Size image;

    BitmapSprite(@NonNull Bitmap source)
    {
        super(createTexture(source));

        Canvas canvas = createCanvas();
        bounds = new Rect(0, 0,
                          source.getWidth(),
                          source.getHeight());
        image = new Size(source.getWidth(),
                         source.getHeight());

        canvas.drawBitmap(source, bounds, bounds,
                          new Paint());

        TextureUtils.extendEdges(bitmap, bounds);
    }

    @NonNull
    private static Bitmap createTexture(@NonNull Bitmap bitmap)
    {
        // createTexture runs as the super argument, before any field is set, so this is the only
        // null check on the source bitmap.
        if (bitmap == null)
        {
            throw new IllegalArgumentException("bitmap=null");
        }

        int maxSize = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize > 2048)
        {
            throw new IllegalArgumentException("bitmap(width=" + bitmap.getWidth() + ", height=" + bitmap.getHeight() + ")");
        }

        // 64 から始めて画像が収まる 2 のべき乗のサイズを求める
        int size = 64;
        // Doubles from 64 until the longer side fits: a 300x200 bitmap steps through 64, 128, 256
        // and 512, giving a 512x512 texture, while a 50x50 one stays at 64.
        for (; size < maxSize; size *= 2)
        {
        }

        return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }

    final boolean drawImage(@NonNull GL10 gl,
                            @Nullable Size initialScale,
                            @NonNull Rect target,
                            float x,
                            float y,
                            float scale)
    {
        int textureId = this.textureId[0];
        int textureSize = bitmap.getWidth();
        // Returns false and draws nothing when initialScale is null.
        return initialScale != null &&
               TextureUtils.drawRegion(gl, textureId, textureSize,
                                       initialScale, target, bounds,
                                       x, y, scale);
    }
}
