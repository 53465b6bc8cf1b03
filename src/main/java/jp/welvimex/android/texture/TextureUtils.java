/*
 * OpenGL ES 1.x helpers for tiles: padding bitmap edges before upload, creating and deleting
 * textures, building a shared unit-quad vertex buffer, and drawing a cropped texture region at
 * pixel coordinates. Drawing goes from drawRegion or drawRegionF through drawRegionInternal, which
 * culls off-surface regions and binds the texture. setTextureCrop then sets the texture matrix,
 * and drawQuad positions and draws the quad. drawQuad depends on the array pointers left by
 * createQuadBuffer and on setTextureCrop switching back to the modelview matrix.
 */
package jp.welvimex.android.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLUtils;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class TextureUtils {

    /**
     * Holds 5 interleaved floats per vertex, xyz then uv, for the four corners of a unit square
     * centered on the origin in triangle-strip order. v is 0 at the top, so bitmap rows map
     * upright.
     */
    private static final float[] QUAD_VERTICES = {
        -0.5f, +0.5f, 0.0f, // Position 0
        0.0f, 0.0f,         // TexCoord 0
        -0.5f, -0.5f, 0.0f, // Position 1
        0.0f, 1.0f,         // TexCoord 1
        +0.5f, +0.5f, 0.0f, // Position 2
        1.0f, 0.0f,         // TexCoord 2
        +0.5f, -0.5f, 0.0f, // Position 3
        1.0f, 1.0f          // TexCoord 3
    };

    /**
     * Copies the last column of bitmapBounds one pixel to the right, the last row one pixel down,
     * and the corner pixel diagonally, each only where the bitmap has room. With linear filtering
     * and edge clamping, border samples then blend with these copies rather than with transparent
     * pixels. For example, a 300x200 target in a 512 bitmap gets column 300 and row 200 filled.
     */
    public static void extendEdges(@NonNull final Bitmap bitmap, @NonNull final Rect bitmapBounds) {

        // A bound that spans the whole bitmap side has no room beyond it, so that direction is
        // skipped.
        final boolean x = (bitmapBounds.width() < bitmap.getWidth());
        final boolean y = (bitmapBounds.height() < bitmap.getHeight());
        if (x || y) {
            final Canvas c = new Canvas(bitmap);
            final Paint p = new Paint();

            if (x) {
                c.drawBitmap(
                    bitmap,
                    new Rect(
                        bitmapBounds.right - 1,
                        bitmapBounds.top,
                        bitmapBounds.right,
                        bitmapBounds.bottom),
                    new Rect(
                        bitmapBounds.right,
                        bitmapBounds.top,
                        bitmapBounds.right + 1,
                        bitmapBounds.bottom),
                    p);
            }

            if (y) {
                c.drawBitmap(
                    bitmap,
                    new Rect(
                        bitmapBounds.left,
                        bitmapBounds.bottom - 1,
                        bitmapBounds.right,
                        bitmapBounds.bottom),
                    new Rect(
                        bitmapBounds.left,
                        bitmapBounds.bottom,
                        bitmapBounds.right,
                        bitmapBounds.bottom + 1),
                    p);
            }

            // The corner pixel is filled only when both strips were, so the diagonal neighbour of
            // the last pixel is also covered.
            if (x && y) {
                c.drawBitmap(
                    bitmap,
                    new Rect(
                        bitmapBounds.right - 1,
                        bitmapBounds.bottom - 1,
                        bitmapBounds.right,
                        bitmapBounds.bottom),
                    new Rect(
                        bitmapBounds.right,
                        bitmapBounds.bottom,
                        bitmapBounds.right + 1,
                        bitmapBounds.bottom + 1),
                    p);
            }
        }
    }

    /**
     * Deletes every nonzero name in the array and zeroes its slot, so a second call issues no
     * further deletes.
     */
    public static void deleteTextures(@NonNull final GL10 gl, @NonNull final int[] textures) {
        deleteTextureRange(gl, textures.length, textures, 0);
    }

    public static void deleteTexture(
        @NonNull final GL10 gl, @NonNull final int[] textures, final int i) {
        deleteTextureRange(gl, 1, textures, i);
    }

    private static void deleteTextureRange(
        @NonNull final GL10 gl,
        final int n,
        @NonNull final int[] textures,
        int i) {
        // The loop ends at the exclusive bound l = i + n. A name of 0 means no texture and is
        // skipped, and each deleted slot is zeroed so the array reflects which textures are live.
        for (int l = i + n; i < l; i++) {
            if (textures[i] != 0) {
                gl.glDeleteTextures(1, textures, i);
                textures[i] = 0;
            }
        }
    }

    public static void uploadTexture(
        @NonNull final GL10 gl,
        @NonNull final int[] textures,
        final int i,
        @NonNull final Bitmap bitmap) {
        // Stores a newly generated name in textures[i], binds it and uploads the bitmap as level 0
        // in the bitmap's own format.
        gl.glGenTextures(1, textures, i);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[i]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        // Linear filtering needs no mipmap levels, and clamping to the edge keeps border samples
        // from wrapping onto the opposite side of the tile.
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
        gl.glTexParameterf(
            GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
    }

    /**
     * Uploads QUAD_VERTICES into a new static vertex buffer and enables texturing plus the vertex
     * and texcoord arrays. It returns the buffer name.
     */
    public static int createQuadBuffer(@NonNull final GL11 gl) {
        final FloatBuffer buffer = toFloatBuffer(QUAD_VERTICES);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        final int[] buffers = new int[1];
        gl.glGenBuffers(1, buffers, 0);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, buffers[0]);
        // capacity() is a float count, so 20 floats times 4 gives 80 bytes.
        gl.glBufferData(GL11.GL_ARRAY_BUFFER, buffer.capacity() * 4, buffer, GL11.GL_STATIC_DRAW);

        // The stride is 20 bytes (5 floats), and texcoords start 12 bytes in. Pointers set while
        // the buffer is bound keep referring to it after the unbind below, so drawQuad can draw
        // without rebinding.
        gl.glVertexPointer(3, GL10.GL_FLOAT, 5 * 4, 0);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 5 * 4, 3 * 4);
        gl.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
        return buffers[0];
    }

    /**
     * Maps a pixel rect on a surface of the given size to normalized device coordinates and draws
     * the unit quad there. Sides under 1 are raised to 1 so tiny regions still cover a pixel. For
     * example, with size 1000x500, x=250, y=0 and a 500x250 rect, glWidth and glHeight are 1. That
     * gives xTrans 0 and yTrans 0.5, so the quad spans pixels 250 to 750 across the top half.
     */
    public static void drawQuad(
        @NonNull final GL10 gl,
        @NonNull final Size size,
        final float x,
        final float y,
        final float width,
        final float height) {

        final float drawWidth;
        final float drawHeight;

        if (width < 1.0f) {
            drawWidth = 1.0f;
        } else {
            drawWidth = width;
        }
        if (height < 1.0f) {
            drawHeight = 1.0f;
        } else {
            drawHeight = height;
        }
        final float glWidth = drawWidth / size.width * 2f;
        final float glHeight = drawHeight / size.height * 2f;

        // This resets the modelview matrix, since setTextureCrop leaves that mode current. The
        // quad is centered on the origin, so it is moved to the target's center and then scaled.
        gl.glLoadIdentity();

        final float xTrans = (glWidth / 2f) + -1.0f + (x / (float) size.width * 2f);
        // The sign flips because pixel y grows downward while GL y grows upward.
        final float yTrans = 1.0f - (glHeight / 2f) - (y / (float) size.height * 2f);
        gl.glTranslatef(xTrans, yTrans, 0f);

        gl.glScalef(glWidth, glHeight, 1.0f);

        // Draws the four vertices from the buffer bound in createQuadBuffer.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * bitmapRegion is scaled and offset by x and y to place the quad on the surface, and
     * cropBounds gives the texel rect within a texture of side textureSize. It returns false when
     * nothing is drawn; drawRegionF does the same with float rects and a scale of 1.
     */
    public static boolean drawRegion(
        @NonNull final GL10 gl,
        final int texture,
        final int textureSize,
        @NonNull final Size size,
        @NonNull final Rect bitmapRegion,
        @NonNull final Rect cropBounds,
        final float x,
        final float y,
        final float scale) {
        return drawRegionInternal(
            gl,
            texture,
            textureSize,
            size,
            bitmapRegion.left,
            bitmapRegion.top,
            bitmapRegion.right,
            bitmapRegion.bottom,
            cropBounds.left,
            cropBounds.top,
            cropBounds.right,
            cropBounds.bottom,
            x,
            y,
            scale);
    }

    public static boolean drawRegionF(
        @NonNull final GL10 gl,
        final int texture,
        final int textureSize,
        @NonNull final Size size,
        @NonNull final RectF bitmapRegion,
        @NonNull final RectF cropBounds,
        final float x,
        final float y) {
        return drawRegionInternal(
            gl,
            texture,
            textureSize,
            size,
            bitmapRegion.left,
            bitmapRegion.top,
            bitmapRegion.right,
            bitmapRegion.bottom,
            cropBounds.left,
            cropBounds.top,
            cropBounds.right,
            cropBounds.bottom,
            x,
            y,
            1.0f);
    }

    private static boolean drawRegionInternal(
        @NonNull final GL10 gl,
        final int texture,
        final int textureSize,
        @NonNull final Size size,
        final float srcLeft,
        final float srcTop,
        final float srcRight,
        final float srcBottom,
        final float dstLeft,
        final float dstTop,
        final float dstRight,
        final float dstBottom,
        final float x,
        final float y,
        final float scale) {
        // Texture name 0 means nothing is uploaded, so nothing is drawn and the caller gets false.
        if (texture == 0) {
            return false;
        }

        // For example, x=-100, srcLeft=64 and scale=2 give dx=28.
        final float dx = x + (srcLeft * scale);
        final float dy = y + (srcTop * scale);
        // A region starting at or past the right or bottom edge, or ending left of or above 0, is
        // skipped. Partly visible regions are drawn whole and clipped by GL.
        if ((dx >= size.width)
            || (x + (srcRight * scale) < 0)
            || (dy >= size.height)
            || (y + (srcBottom * scale) < 0)) {
            return false;
        }
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture);
        setTextureCrop(
            gl,
            textureSize,
            dstLeft,
            dstTop,
            dstRight - dstLeft,
            dstBottom - dstTop);
        drawQuad(
            gl,
            size,
            dx,
            dy,
            (srcRight - srcLeft) * scale,
            (srcBottom - srcTop) * scale);
        return true;
    }

    /**
     * The texture matrix maps the quad's 0..1 texcoords to x/size..(x+width)/size. For example,
     * size 512 with a 300x200 crop at the origin covers u 0 to about 0.586 and v 0 to about 0.391.
     * It then returns to modelview, which drawQuad expects.
     */
    private static void setTextureCrop(
        @NonNull final GL10 gl,
        final int size,
        final float x,
        final float y,
        final float width,
        final float height) {
        final float pot = size;
        gl.glMatrixMode(GL10.GL_TEXTURE);
        gl.glLoadIdentity();
        gl.glTranslatef(x / pot, y / pot, 0.0f);
        gl.glScalef(width / pot, height / pot, 1.0f);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
    }

    /**
     * Copies the array into a direct buffer in native byte order, 4 bytes per float, as GL needs
     * for client data. It then rewinds the position to 0 so reads start at the first float.
     */
    public static FloatBuffer toFloatBuffer(final float[] array) {
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        final FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(array);
        ((Buffer) floatBuffer).position(0);
        return floatBuffer;
    }
}
