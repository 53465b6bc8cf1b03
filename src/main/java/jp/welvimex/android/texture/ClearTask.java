/*
 * On the GL thread, it cancels the layer's loads, deletes its textures, drops the root tile and
 * grids, and marks it CLEARED.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class ClearTask implements GlTask {
    final TiledLayer side;

    public ClearTask(TiledLayer side) {
        this.side = side;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        TiledLayer.releaseTextures(side, gl, true);
        side.state = TiledLayer.LayerState.CLEARED;
    }
}
