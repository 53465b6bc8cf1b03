/*
 * Once the image size is known, it sets up the root tile and the tile grids on the GL thread, and
 * then, on the main thread, publishes the key and size and tells the listener. Each step first
 * checks cancelled, because reset or a new load can cancel the request between these steps.
 */
package jp.welvimex.android.texture;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class SizeRequest extends PendingRequest {
    final TiledLayer side;
    final TextureSize rootSize;
    final String key;
    final TextureSize tileSource;

    public SizeRequest(TiledLayer side, String cirDir, TextureSize rootSize, String key, TextureSize tileSource) {
        super(cirDir);
        this.side = side;
        this.rootSize = rootSize;
        this.key = key;
        this.tileSource = tileSource;
    }

    @Override
    protected final void onSizeResolved(@NonNull final Size size) {
        // pendingTile and tileGrids are also read by renderTiles on the GL thread.
        side.glExecutor.handle(new GlTask() {
            @Override public final void execute(@NonNull final GL10 gl) {
                if (cancelled) return;

                // Save the original and thumbnail sizes and start loading the thumbnail.
                if (rootSize != null) {
                    // The root tile decodes the whole bitmap into a texture no larger than
                    // rootSize.pixels on either side.
                    side.pendingTile = new RequestKey(key,
                            rootSize.pixels,
                            new Rect(0, 0, size.width, size.height), // bitmap size
                            BitmapSizes.fitInside(size.width, size.height, rootSize.pixels, rootSize.pixels)); // texture size
                    TiledLayer.loadRootTile(side);
                } else {
                    // Without a root size there is nothing to load first, so the layer is already
                    // loaded.
                    side.state = TiledLayer.LayerState.LOADED;
                }

                // Build the tile grids based on the original image size.
                if (tileSource != null) {
                    for (int i = 0; i < side.tileGrids.length; i++) {
                        // Grid i uses factor 2^i. renderTiles picks the level by halving 1/scale,
                        // so scale 0.25 gives 4 → 2 → 1 and selects grid 2, whose factor is 4.
                        side.tileGrids[i] = new TileGrid(key, size, tileSource.pixels, (int) Math.pow(2, i));
                    }
                }

                // renderTiles does nothing while textureKey or textureSize is null. ready is set
                // last, so draw returns false until the listener has been told.
                side.mainHandler.post(new Runnable() {
                    @Override public final void run() {
                        if (cancelled) return;

                        side.textureKey = key;
                        side.textureSize = size;
                        side.listener.onTileReady(key);
                        side.ready = true;
                    }
                });
            }
        });
    }

    @Override
    public final void onError(@NonNull final Throwable e) {
        // The state becomes FAILED at once, while the listener is told later on the main thread
        // after a second cancel check.
        if (cancelled) return;

        // Mark the request as failed.
        side.state = TiledLayer.LayerState.FAILED;

        // Notify the listener of the error.
        side.mainHandler.post(new Runnable() {
            @Override public final void run() {
                if (cancelled) return;

                side.listener.onTileError(key, e);
            }
        });
    }
}
