/*
 * On the GL thread, it clears the layer as ClearTask does, then marks it QUEUED and hands the new
 * size request to the load queue.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class QueueTask implements GlTask {
    final TiledLayer side;
    final PendingRequest request;

    public QueueTask(TiledLayer side, PendingRequest request) {
        this.side = side;
        this.request = request;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        TiledLayer.releaseTextures(side, gl, true);

        side.state = TiledLayer.LayerState.QUEUED;
        // The request is queued only after the old tiles are dropped.
        side.loadQueue.loadQueue.add(request);
    }
}
