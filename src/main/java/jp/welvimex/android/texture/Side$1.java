package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class Side$1 implements GlTask {
    final Side side;

    public Side$1(Side side) {
        this.side = side;
    }

    @Override public final void execute(@NonNull final GL10 gl) {
        Side.releaseTextures(side, gl, true);
        side.state = Side.LayerState.CLEARED;
    }
}
