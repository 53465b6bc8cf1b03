package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class ReleaseTask implements GlTask {
    final TiledLayer layer;

    public ReleaseTask(TiledLayer layer) {
        this.layer = layer;
    }

    @Override public final void execute(@NonNull final GL10 gl) {

        if (layer.state == TiledLayer.LayerState.LOADED && layer.pendingTile != null) {
            layer.state = TiledLayer.LayerState.LOADING;
        }

        TiledLayer.releaseTextures(layer, gl, false);
    }
}
