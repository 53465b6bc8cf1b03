/*
 * Pairs a bitmap with an OpenGL texture name; ensureTextures uploads only those textures whose
 * name is still 0.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.texture.TextureUtils;

abstract class GlTexture {
    /**
     * Single-element array handed to TextureUtils.uploadTexture; 0 means not yet uploaded.
     */
    final int[] textureId = new int[1];

    final Bitmap bitmap;

    GlTexture(@NonNull Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @NonNull
    final Canvas createCanvas() {
        return new Canvas(bitmap);
    }

    static void ensureTextures(@NonNull GL10 gl, @NonNull GlTexture...textures) {
        for (GlTexture texture : textures) {
            // Null entries in the varargs are skipped.
            if (texture != null && texture.textureId[0] == 0) {
                TextureUtils.uploadTexture(gl, texture.textureId, 0, texture.bitmap);
            }
        }
    }
}
