package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class Side$3 implements GlTask {
    final Side side;
    final PendingRequest request;

    public Side$3(Side side, PendingRequest request) {
        this.side = side;
        this.request = request;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        Side.releaseTextures(side, gl, true);

        side.state = Side.LayerState.QUEUED;
        side.loadQueue.loadQueue.add(request);
    }
}
