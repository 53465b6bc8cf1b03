/*
 * Packs one to sixteen frame bitmaps into a single square atlas texture laid out as a grid and
 * draws the current frame in a given area. createAtlas checks the frames, picks a cell size of 64,
 * 128 or 256 from the largest frame side, and makes the atlas one, two or four cells wide. The
 * constructor then paints each frame into its cell row by row, recording source and target
 * rectangles. advance steps a counter that keeps each frame current for three calls, and drawFrame
 * passes the current frame's rectangles to TextureUtils.drawRegion.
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

final class FrameAtlas extends GlTexture
{
    private final int frameCount;
    private final Frame[] frames;

    private int frame;

    FrameAtlas(@NonNull Bitmap[] source)
    {
        super(createAtlas(source));
        // Calls per frame, not the number of frames: each frame stays current for three advance
        // calls.
        frameCount = 3;
        frames = new Frame[source.length];

        int frameSize = bitmap.getWidth();
        // Recovers the cell size from the atlas width with the same thresholds as createAtlas: six
        // frames with 128-pixel cells make a 512 atlas, and 512 / 4 gives 128 back.
        if (source.length >= 5)
        {
            frameSize /= 4;
        }
        else if (source.length >= 2)
        {
            frameSize /= 2;
        }

        Canvas canvas = createCanvas();
        Paint paint = new Paint();

        // Fills the grid row by row: three 64-pixel frames in a 128 atlas go to (0,0), (64,0) and
        // then (0,64) on the next row.
        for (int i = 0, y = 0; i < source.length; y += frameSize)
        {
            for (int x = 0; i < source.length && x < bitmap.getWidth(); i++, x += frameSize)
            {
                // A frame smaller than its cell keeps its own size and sits in the cell's top-left
                // corner.
                Rect sourceRect = new Rect(0, 0,
                                           source[i].getWidth(),
                                           source[i].getHeight());

                Rect targetRect = new Rect(x, y,
                                           x + source[i].getWidth(),
                                           y + source[i].getHeight());

                canvas.drawBitmap(source[i], sourceRect, targetRect, paint);
                frames[i] = new Frame(sourceRect, targetRect);
            }
        }
    }

    @NonNull
    private static Bitmap createAtlas(@NonNull Bitmap[] source)
    {
        if (source.length <= 0 || source.length > 16)
        {
            throw new IllegalArgumentException("bitmaps.length=" + source.length);
        }

        // Starting at 64 gives even tiny frames a 64-pixel cell; a side above 256 is rejected
        // below.
        int maxSize = 64;
        for (Bitmap frame : source)
        {
            if (frame == null)
            {
                throw new IllegalArgumentException("bitmap=null");
            }
            int frameMaxSize = Math.max(frame.getWidth(), frame.getHeight());
            if (frameMaxSize > maxSize)
            {
                maxSize = frameMaxSize;
            }
        }

        int frameSize;
        if (maxSize <= 64)
        {
            frameSize = 64;
        }
        else if (maxSize <= 128)
        {
            frameSize = 128;
        }
        else if (maxSize <= 256)
        {
            frameSize = 256;
        }
        else
        {
            throw new IllegalArgumentException();
        }

        if (source.length < 2)
        {
            return Bitmap.createBitmap(frameSize, frameSize, Bitmap.Config.ARGB_8888);
        }

        if (source.length < 5)
        {
            return Bitmap.createBitmap(frameSize * 2, frameSize * 2, Bitmap.Config.ARGB_8888);
        }

        return Bitmap.createBitmap(frameSize * 4, frameSize * 4, Bitmap.Config.ARGB_8888);
    }

    final void advance()
    {
        frame++;
        // With four frames the counter runs 0 to 11 and wraps; currentFrame divides by three, so a
        // counter of 7 shows frame 2.
        frame %= frames.length * frameCount;
    }

    final boolean drawFrame(@NonNull GL10 gl,
                            @Nullable Size initialScale,
                            float centerX,
                            float centerY,
                            float width,
                            float height)
    {
        // Returns false without drawing for a missing scale, an empty area or a texture id of 0.
        if (initialScale == null || width <= 0 || height <= 0 || textureId[0] == 0)
        {
            return false;
        }

        Frame sprite = currentFrame();
        // Puts the frame's middle at centerX + width / 2: with centerX 100, width 200 and a
        // 64-wide frame, x is 168.
        float x = centerX + width / 2.0f - sprite.source.width() / 2.0f;
        float y = centerY + height / 2.0f - sprite.source.height() / 2.0f;

        return TextureUtils.drawRegion(gl, textureId[0], bitmap.getWidth(),
                                       initialScale, sprite.source, sprite.target,
                                       x, y, 1.0f);
    }

    private Frame currentFrame()
    {
        return frames[frame / frameCount];
    }

    /**
     * アトラス画像を構成するフレームの範囲を表す
     */
    final class Frame
    {
        /**
         * source is the frame's extent at the origin; target is the same size at its cell in the
         * atlas.
         */
        final Rect source;
        final Rect target;

        Frame(@NonNull Rect source, @NonNull Rect target)
        {
            this.source = source;
            this.target = target;
        }
    }
}
