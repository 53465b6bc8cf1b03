/*
 * Draws a vertical shadow centred on centerX: a solid black band flanked by two half-transparent
 * fades, sized from screen density, the constructor scale and the per-call scale. drawShadow
 * clamps both widths so the whole shadow fits in the given width, unbinds the texture and fills
 * the band with black. If any fade width is left, it then switches on per-vertex colors to draw
 * one fade quad on each side of the band.
 */
package jp.welvimex.android.chogazo.core;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.chogazo.core.util.GlUtil;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureUtils;

final class EdgeShadow
{
    /**
     * Four RGBA vertex colors, transparent on the first two and half-opaque black on the last two;
     * fadeOutColors is the reverse, so the two side quads fade in opposite directions.
     */
    private static final FloatBuffer fadeInColors = TextureUtils.toFloatBuffer(new float[]
    {
        0, 0, 0, 0,
        0, 0, 0, 0,
        0, 0, 0, 0.5f,
        0, 0, 0, 0.5f,
    });

    private static final FloatBuffer fadeOutColors = TextureUtils.toFloatBuffer(new float[]
    {
        0, 0, 0, 0.5f,
        0, 0, 0, 0.5f,
        0, 0, 0, 0,
        0, 0, 0, 0,
    });

    private final float density;
    final float scale;

    EdgeShadow(@NonNull Context context, float scale)
    {
        // Only a positive scale is accepted, so the derived widths never start out zero or
        // negative.
        if (scale <= 0)
        {
            throw new IllegalArgumentException();
        }

        this.density = context.getResources().getDisplayMetrics().density;
        this.scale = scale;
    }

    final void drawShadow(@NonNull GL10 gl,
                          @Nullable Size image,
                          float centerX,
                          float centerY,
                          float scale,
                          float width)
    {
        if (image == null || width <= 0)
        {
            return;
        }

        float imageHeight = image.height * scale;

        // Both widths are half sizes: with density 2 and both scales 1, the band reaches 2 to each
        // side of centerX and each fade is 10 wide.
        float fixedShadowWidth = 2 * density * this.scale * scale / 2.0f;
        float fixedFadeWidth = 10 * density * this.scale * scale / 2.0f;

        // シャドウや影フェードの幅が余白を超える場合は領域内に収まるように調整
        float halfWidth = width / 2.0f;
        // With width 20, halfWidth is 10: the band keeps 2 and the fade is cut to 8, so band plus
        // both fades total exactly 20.
        if (fixedShadowWidth > halfWidth)
        {
            fixedShadowWidth = halfWidth;
        }
        if (fixedShadowWidth + fixedFadeWidth > halfWidth)
        {
            fixedFadeWidth = halfWidth - fixedShadowWidth;
        }

        GlUtil.unbindTexture(gl);

        // ベタ塗シャドウ
        GlUtil.setColor(gl, Color.BLACK);
        TextureUtils.drawQuad(gl, image,
                              centerX - fixedShadowWidth,
                              centerY,
                              fixedShadowWidth * 2,
                              imageHeight);

        // 影フェード
        if (fixedFadeWidth > 0)
        {
            // The color array is enabled only for the fade quads and disabled after, so the solid
            // band and any later draw use the single current color.
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
            {
                gl.glColorPointer(4, GL10.GL_FLOAT, 0, fadeInColors);
                TextureUtils.drawQuad(gl, image,
                                      centerX - fixedShadowWidth - fixedFadeWidth,
                                      centerY,
                                      fixedFadeWidth,
                                      imageHeight);

                gl.glColorPointer(4, GL10.GL_FLOAT, 0, fadeOutColors);
                TextureUtils.drawQuad(gl, image,
                                      centerX + fixedShadowWidth,
                                      centerY,
                                      fixedFadeWidth,
                                      imageHeight);
            }
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        }
    }
}
