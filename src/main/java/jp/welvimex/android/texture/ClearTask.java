package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class ClearTask implements GlTask {
    final TiledLayer layer;

    public ClearTask(TiledLayer layer) {
        this.layer = layer;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        TiledLayer.releaseTextures(layer, gl, true);
        layer.state = TiledLayer.LayerState.CLEARED;
    }
}
