package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class QueueTask implements GlTask {
    final TiledLayer layer;
    final PendingRequest request;

    public QueueTask(TiledLayer layer, PendingRequest request) {
        this.layer = layer;
        this.request = request;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        TiledLayer.releaseTextures(layer, gl, true);

        layer.state = TiledLayer.LayerState.QUEUED;
        layer.loadQueue.loadQueue.add(request);
    }
}
