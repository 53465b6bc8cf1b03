package jp.welvimex.android.texture;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import javax.microedition.khronos.opengles.GL10;

public final class SizeRequest extends PendingRequest {
    final TiledLayer layer;
    final TextureSize rootSize;
    final String key;
    final TextureSize tileSource;

    public SizeRequest(TiledLayer layer, String cirDir, TextureSize rootSize, String key, TextureSize tileSource) {
        super(cirDir);
        this.layer = layer;
        this.rootSize = rootSize;
        this.key = key;
        this.tileSource = tileSource;
    }

    @Override
    protected final void onSizeResolved(@NonNull final Size size) {
        layer.glExecutor.handle(new GlTask() {
            @Override public final void execute(@NonNull final GL10 gl) {
                if (cancelled) return;

                // Save the original and thumbnail sizes and start loading the thumbnail.
                if (rootSize != null) {
                    layer.pendingTile = new RequestKey(key,
                            rootSize.pixels,
                            new Rect(0, 0, size.width, size.height), // bitmap size
                            BitmapSizes.fitInside(size.width, size.height, rootSize.pixels, rootSize.pixels)); // texture size
                    TiledLayer.loadRootTile(layer);
                } else {
                    layer.state = TiledLayer.LayerState.LOADED;
                }

                // Build the tile grids based on the original image size.
                if (tileSource != null) {
                    for (int i = 0; i < layer.tileGrids.length; i++) {
                        layer.tileGrids[i] = new TileGrid(key, size, tileSource.pixels, (int) Math.pow(2, i));
                    }
                }

                layer.mainHandler.post(new Runnable() {
                    @Override public final void run() {
                        if (cancelled) return;

                        layer.textureKey = key;
                        layer.textureSize = size;
                        layer.listener.onTileReady(key);
                        layer.ready = true;
                    }
                });
            }
        });
    }

    @Override
    public final void onError(@NonNull final Throwable e) {
        // Mark the request as failed.
        layer.state = TiledLayer.LayerState.FAILED;

        // Notify the listener of the error.
        layer.mainHandler.post(new Runnable() {
            @Override public final void run() {
                layer.listener.onTileError(key, e);
            }
        });
    }
}
