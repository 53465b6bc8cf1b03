package jp.welvimex.android.chogazo.core;

import jp.welvimex.android.texture.TiledLayer;

/**
 * What {@link BookLayout#draw} does with a page by the state of its {@link TiledLayer}: a
 * failed layer ({@code RUNNING}, {@code COMPLETED}) shows the error sprite, a loaded one
 * ({@code PENDING}) draws its tiles.
 */
final class Status {
    static final int RUNNING = TiledLayer.LayerState.FAILED;
    static final int COMPLETED = TiledLayer.LayerState.ERROR;
    static final int PENDING = TiledLayer.LayerState.LOADED;

    private Status() {
    }
}
