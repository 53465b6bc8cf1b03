/*
 * Helpers for fixed-function OpenGL ES drawing: converting a packed ARGB int to glColor4f,
 * resetting the colour to opaque white and unbinding the 2D texture. fillRect combines the first
 * and last so drawQuad draws a solid colour instead of a texture, leaving that colour set for
 * later draws until resetColor is called.
 */
package jp.welvimex.android.chogazo.core.util;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureUtils;

public final class GlUtil {

    /**
     * Each 0–255 channel is scaled into 0–1, so a channel of 128 becomes about 0.502.
     */
    public static void setColor(@NonNull GL10 gl, @ColorInt int color) {
        float r = (Color.red(color) / 255f);
        float g = (Color.green(color) / 255f);
        float b = (Color.blue(color) / 255f);
        float a = (Color.alpha(color) / 255f);
        gl.glColor4f(r, g, b, a);
    }

    public static void resetColor(@NonNull GL10 gl) {
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
    }

    public static void unbindTexture(@NonNull GL10 gl) {
        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    public static void fillRect(@NonNull GL10 gl,
                                   @ColorInt int color,
                                   @NonNull Size textureSize,
                                   float x,
                                   float y,
                                   float width,
                                   float height) {
        // Unbinding first keeps any previously bound texture from being drawn onto the quad.
        unbindTexture(gl);
        setColor(gl, color);
        TextureUtils.drawQuad(gl, textureSize, x, y, width, height);
    }
}
