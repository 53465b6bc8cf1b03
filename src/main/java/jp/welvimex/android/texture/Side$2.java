package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class Side$2 implements GlTask {
    final Side side;

    public Side$2(Side side) {
        this.side = side;
    }

    @Override public final void execute(@NonNull final GL10 gl) {

        if (side.state == Side.LayerState.LOADED && side.pendingTile != null) {
            side.state = Side.LayerState.LOADING;
        }

        Side.releaseTextures(side, gl, false);
    }
}
