/*
 * A unit of work that receives a GL10 handle to issue OpenGL calls on.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public interface GlTask {

    void execute(@NonNull final GL10 gl);
}
