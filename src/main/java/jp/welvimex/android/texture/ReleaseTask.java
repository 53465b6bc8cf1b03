/*
 * Deletes the layer's textures on the GL thread but keeps the root tile key and grids, so
 * rendering can load them again.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class ReleaseTask implements GlTask {
    final TiledLayer side;

    public ReleaseTask(TiledLayer side) {
        this.side = side;
    }

    @Override public final void execute(@NonNull final GL10 gl) {

        // The root texture is about to go, so a loaded layer counts as loading again.
        if (side.state == TiledLayer.LayerState.LOADED && side.pendingTile != null) {
            side.state = TiledLayer.LayerState.LOADING;
        }

        TiledLayer.releaseTextures(side, gl, false);
    }
}
