/*
 * Paints a soft shadow frame into a 256x256 texture and draws it around a rectangle with OpenGL
 * ES, nine-patch style. The constructor paints four edge strips with linear gradients and four
 * corner squares with radial gradients, each fading from low-alpha black to transparent across
 * radius pixels. It records each piece's texture rectangle together with a same-size rectangle at
 * the origin. drawShadow places the corners just outside the rectangle's corners, then tiles the
 * top and bottom strips along the width and the left and right strips along the height, trimming
 * the last tile to fit.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureUtils;

final class ShadowNinePatch extends GlTexture
{
    /**
     * Five stops from alpha 76 down to 0; positions are null, so the stops are spread evenly over
     * the gradient length.
     */
    private static final int[] GRADIENT_COLORS = new int[]
    {
        Color.argb(76, 0, 0, 0),
        Color.argb(38, 0, 0, 0),
        Color.argb(19, 0, 0, 0),
        Color.argb(9, 0, 0, 0),
        Color.argb(0, 0, 0, 0)
    };

    /**
     * Indices 0 to 3 are the left, top, right and bottom strips; 4 to 7 are the top-left,
     * top-right, bottom-right and bottom-left corners.
     */
    private final RectF[] sourceRects;
    private final RectF[] targetRects;

    final int radius;

    ShadowNinePatch(int radius)
    {
        super(Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888));

        // radius must lie between 1 and 80.
        if (radius <= 0 || radius > 80)
        {
            throw new IllegalArgumentException();
        }

        this.radius = radius;

        // With radius 20, etcWidth is 236: strips span 20 to 236, so each strip tile is 216 long,
        // and corners sit at 0 to 20 and 236 to 256. The bitmap is square, so etcHeight comes out
        // the same.
        int etcWidth = bitmap.getWidth() - radius;
        int etcHeight = bitmap.getWidth() - radius;

        // Same order as sourceRects, so the loop below paints each gradient into its own piece;
        // each runs from the inner edge outward, e.g. the left strip goes from x = radius to x =
        // 0.
        Shader[] gradients = new Shader[]
        {
            createLinearGradient(radius, 0, 0, 0),
            createLinearGradient(0, radius, 0, 0),
            createLinearGradient(etcWidth, 0, etcWidth + radius, 0),
            createLinearGradient(0, etcHeight, 0, etcHeight + radius),
            createRadialGradient(radius, radius, radius),
            createRadialGradient(etcWidth, radius, radius),
            createRadialGradient(etcWidth, etcHeight, radius),
            createRadialGradient(radius, etcHeight, radius)
        };

        sourceRects = new RectF[]
        {
            new RectF(0, radius, radius, etcHeight),
            new RectF(radius, 0, etcWidth, radius),
            new RectF(etcWidth, radius, etcWidth + radius, etcHeight),
            new RectF(radius, etcHeight, etcWidth, etcHeight + radius),
            new RectF(0, 0, radius, radius),
            new RectF(etcWidth, 0, etcWidth + radius, radius),
            new RectF(etcWidth, etcHeight, etcWidth + radius, etcHeight + radius),
            new RectF(0, etcHeight, radius, etcHeight + radius)
        };

        // Same sizes as the pieces but at the origin, used as the drawn size of each piece.
        targetRects = new RectF[]
        {
            new RectF(0, 0, sourceRects[0].width(), sourceRects[0].height()),
            new RectF(0, 0, sourceRects[1].width(), sourceRects[1].height()),
            new RectF(0, 0, sourceRects[2].width(), sourceRects[2].height()),
            new RectF(0, 0, sourceRects[3].width(), sourceRects[3].height()),
            new RectF(0, 0, sourceRects[4].width(), sourceRects[4].height()),
            new RectF(0, 0, sourceRects[5].width(), sourceRects[5].height()),
            new RectF(0, 0, sourceRects[6].width(), sourceRects[6].height()),
            new RectF(0, 0, sourceRects[7].width(), sourceRects[7].height())
        };

        Canvas canvas = createCanvas();
        Paint paint = new Paint();
        for (int i = 0; i < gradients.length; i++)
        {
            paint.setShader(gradients[i]);
            canvas.drawRect(sourceRects[i], paint);
        }
    }

    final void drawShadow(@NonNull GL10 gl,
                          @Nullable Size initialScale,
                          float x,
                          float y,
                          float width,
                          float height)
    {
        // Nothing is drawn for a missing scale, an empty rectangle or a texture id of 0.
        if (initialScale == null || width <= 0 || height <= 0 || textureId[0] == 0)
        {
            return;
        }

        int textureId = this.textureId[0];
        int textureSize = bitmap.getWidth();
        float endX = x + width;
        float endY = y + height;

        // Corners sit radius outside the rectangle: top-left at (x - radius, y - radius), the
        // others at the far edges endX and endY.
        TextureUtils.drawRegionF(gl, textureId, textureSize,
                                 initialScale, targetRects[4], sourceRects[4],
                                 x - radius, y - radius);

        TextureUtils.drawRegionF(gl, textureId, textureSize,
                                 initialScale, targetRects[5], sourceRects[5],
                                 endX, y - radius);

        TextureUtils.drawRegionF(gl, textureId, textureSize,
                                 initialScale, targetRects[6], sourceRects[6],
                                 endX, endY);

        TextureUtils.drawRegionF(gl, textureId, textureSize,
                                 initialScale, targetRects[7], sourceRects[7],
                                 x - radius, endY);

        // leftX is the width still uncovered: with radius 20 and width 500, tiles go at x, x +
        // 216, then a 68-wide trimmed tile at x + 432. The loop ends once 1 pixel or less remains.
        for (float leftX = width; leftX > 1; leftX -= targetRects[1].width())
        {
            RectF target1 = targetRects[1];
            RectF target3 = targetRects[3];
            RectF source1 = sourceRects[1];
            RectF source3 = sourceRects[3];

            /* 上下サイズが不足しているサイズなら調整 */
            if (leftX < targetRects[1].width())
            {
                // The trimmed tile takes the first leftX pixels of each strip; target3 can reuse
                // target1 because the top and bottom strips share width and height.
                target1 = new RectF(0, 0, leftX, targetRects[1].height());

                source1 = new RectF(sourceRects[1].left,
                                    sourceRects[1].top,
                                    sourceRects[1].left + leftX,
                                    sourceRects[1].bottom);

                source3 = new RectF(sourceRects[3].left,
                                    sourceRects[3].top,
                                    sourceRects[3].left + leftX,
                                    sourceRects[3].bottom);
                target3 = target1;
            }

            // The top strip sits radius above the rectangle and the bottom strip directly below
            // it.
            float top = y - radius;
            float bottom = y + height;
            float barX = x + (width - leftX);

            TextureUtils.drawRegionF(gl, textureId, textureSize,
                                     initialScale, target1, source1,
                                     barX, top);

            TextureUtils.drawRegionF(gl, textureId, textureSize,
                                     initialScale, target3, source3,
                                     barX, bottom);
        }

        // The same tiling down the height, where bottomY is the height still uncovered and each
        // tile is as tall as the left strip.
        for (float bottomY = height; bottomY > 1; bottomY -= targetRects[0].height())
        {
            RectF target0 = targetRects[0];
            RectF target2 = targetRects[2];
            RectF source0 = sourceRects[0];
            RectF source2 = sourceRects[2];

            /* 左右サイズが不足しているサイズなら調整 */
            if (bottomY < targetRects[0].height())
            {
                target0 = new RectF(0, 0, targetRects[0].width(), bottomY);

                source0 = new RectF(sourceRects[0].left,
                                    sourceRects[0].top,
                                    sourceRects[0].right,
                                    sourceRects[0].top + bottomY);

                source2 = new RectF(sourceRects[2].left,
                                    sourceRects[2].top,
                                    sourceRects[2].right,
                                    sourceRects[2].top + bottomY);
                target2 = target0;
            }

            float leftX = x - radius;
            float rightX = x + width;
            // Despite the name, barX here is the y position of the current tile.
            float barX = y + (height - bottomY);

            /* 左のバー */
            TextureUtils.drawRegionF(gl, textureId, textureSize,
                                     initialScale, target0, source0,
                                     leftX, barX);

            /* 右のバー */
            TextureUtils.drawRegionF(gl, textureId, textureSize,
                                     initialScale, target2, source2,
                                     rightX, barX);
        }
    }

    private static LinearGradient createLinearGradient(int startX,
                                                       int startY,
                                                       int endX,
                                                       int endY)
    {
        // Runs from the start point at the darkest stop to the end point at transparent; CLAMP
        // keeps the end colors beyond the line.
        return new LinearGradient((float)startX, (float)startY,
                                  (float)endX, (float)endY,
                                  GRADIENT_COLORS, null,
                                  Shader.TileMode.CLAMP);
    }

    private static RadialGradient createRadialGradient(int centerX,
                                                       int centerY,
                                                       int radius)
    {
        // Darkest at the centre and transparent at radius, beyond which CLAMP keeps it
        // transparent.
        return new RadialGradient(centerX, centerY, radius,
                                  GRADIENT_COLORS, null,
                                  Shader.TileMode.CLAMP);
    }
}
