/*
 * Base for image decoders that subclasses complete with decodeSize and drawTile. getSize caches
 * each key's size after the first non-null decode. The listener adapts both methods to
 * TextureManager.TextureLoader: it reduces texture keys to image keys with KeyUtil.parseSuffix and
 * serves base tiles from tileCache or baseTileCache. On a cache miss it draws through drawTile and
 * wraps LoadError in DrawTileError or DrawBaseTileError. After a finished base-tile draw it stores
 * copies in both caches, and a cache left null simply skips its step.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jp.welvimex.android.chogazo.core.util.BitmapLruCache;
import jp.welvimex.android.chogazo.core.util.KeyUtil;
import jp.welvimex.android.chogazo.core.util.Logger;
import jp.welvimex.android.chogazo.core.error.DrawBaseTileError;
import jp.welvimex.android.chogazo.core.error.DrawTileError;
import jp.welvimex.android.chogazo.core.error.GetSizeError;
import jp.welvimex.android.chogazo.core.error.LoadError;
import jp.welvimex.android.texture.BitmapSizes;
import jp.welvimex.android.texture.Cancellable;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureManager;
import jp.welvimex.android.texture.TextureSize;

/**
 * タイルデコーダ
 */
public abstract class TileDecoder implements Closeable {
    /**
     * キーごとの画像サイズキャッシュ
     */
    private final Map<String, Size> sizeCache = new ConcurrentHashMap<>();

    /**
     * ファイナライズ
     *
     * @throws Throwable 例外
     */
    @Override
    protected void finalize() throws Throwable {
        // Calls close when the object is finalized; an IOException is only logged, and
        // super.finalize always runs.
        try {
            close();
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            super.finalize();
        }
    }

    /**
     * タイルキャッシュを削除する。
     */
    public final void clearCache() {
        // tileCache is a public field that may be null, meaning no tile cache.
        if (tileCache != null) {
            tileCache.evictAll();
        }
    }

    /**
     * タイルキャッシュ
     */
    public BitmapLruCache<String> tileCache;

    @Nullable
    protected static TextureSize getFallbackSize() {
        return TextureSize.LARGE;
    }

    @NonNull
    protected static TextureSize getDefaultSize() {
        return TextureSize.LARGE;
    }

    /**
     * Base Tile(基準(小)サイズのタイル)のキャッシュ
     */
    private BitmapLruCache<String> baseTileCache;
    /**
     * Pixel edge of a SMALL texture; entries in baseTileCache fit within this square.
     */
    private final static int smallTileSize = TextureSize.SMALL.pixels;

    TextureManager.TextureLoader listener = new TextureManager.TextureLoader() {
        @Override
        @Nullable
        public final Size loadSize(@NonNull String key) throws Throwable {
            // The texture key is reduced by KeyUtil.parseSuffix to the image key used by getSize
            // and its cache.
            return getSize(KeyUtil.parseSuffix(key));
        }

        @Override
        public final void loadInto(@NonNull String key, @NonNull Rect regionRect, @NonNull Rect dstRect, @NonNull Bitmap dstBitmap, boolean baseTile, @NonNull Cancellable cancellable) throws Throwable {
            // baseTile系命令の場合はキャッシュにあればそれを用いる
            String imageKey = KeyUtil.parseSuffix(key);
            Bitmap cache = null;
            if (baseTile) {
                // Base-tile requests try the full-size tileCache first, then baseTileCache only
                // when dstBitmap is no wider than smallTileSize, since those entries are shrunk to
                // fit that size.
                if (tileCache != null) {
                    cache = tileCache.get(imageKey);
                }
                if (cache == null && dstBitmap.getWidth() <= smallTileSize) {
                    if (baseTileCache != null) {
                        cache = baseTileCache.get(imageKey);
                    }
                }
            }
            if (cache != null) {
                // A cached tile is copied unscaled to dstBitmap's origin.
                new Canvas(dstBitmap).drawBitmap(cache, 0f, 0f, new Paint());
            } else {
                try {
                    // A DrawTileError is rethrown as is for normal tiles and wrapped for base
                    // tiles; any other LoadError is wrapped together with regionRect.
                    drawTile(imageKey, regionRect, dstRect, dstBitmap);
                } catch (DrawTileError error) {
                    // 既にError型
                    throw baseTile ? new DrawBaseTileError(error) : error;
                } catch (LoadError error) {
                    throw baseTile ? new DrawBaseTileError(error, regionRect) : new DrawTileError(error, regionRect);
                }
                // A cancelled load returns without caching, and only base tiles are cached at all.
                if (cancellable.isCancelled()) {
                    return;
                }
                if (!baseTile) {
                    return;
                }
                // 先に作っておくと後で流用できるので先に作る
                Bitmap cachable = null;
                if (tileCache != null) {
                    // A separate ARGB_8888 copy of the dstRect-sized area at the origin, so later
                    // writes to dstBitmap leave the cached tile unchanged.
                    cachable = Bitmap.createBitmap(dstRect.width(), dstRect.height(), Bitmap.Config.ARGB_8888);
                    new Canvas(cachable).drawBitmap(dstBitmap, 0f, 0f, new Paint());
                    tileCache.put(imageKey, cachable);
                }
                if (baseTileCache != null) {
                    // An existing baseTileCache entry is kept as is.
                    cache = baseTileCache.get(imageKey);
                    if (cache != null) {
                        // 既にキャッシュ済み
                    } else {
                        // Without a tileCache copy, the small tile is drawn straight from dstRect
                        // of dstBitmap into a rectangle that fitInside sizes to the smallTileSize
                        // square.
                        if (cachable == null) {
                            // タイルキャッシュがない場合は描画先から縮小して作る
                            Rect small = BitmapSizes.fitInside(dstRect.width(), dstRect.height(), smallTileSize, smallTileSize);
                            cachable = Bitmap.createBitmap(small.width(), small.height(), Bitmap.Config.ARGB_8888);
                            new Canvas(cachable).drawBitmap(dstBitmap, dstRect, small, new Paint());
                        } else {
                            // タイルキャッシュ用に作ったものを流用する
                            if (dstBitmap.getWidth() > smallTileSize) {
                                // 基準サイズに収まるよう縮小する
                                cache = cachable;
                                // The copy is scaled down with filtering only when dstBitmap is
                                // wider than smallTileSize; otherwise the same Bitmap object is
                                // stored in both caches.
                                Rect small = BitmapSizes.fitInside(cachable.getWidth(), cachable.getHeight(), smallTileSize, smallTileSize);
                                cachable = Bitmap.createScaledBitmap(cache, small.width(), small.height(), true);
                            }
                        }
                        baseTileCache.put(imageKey, cachable);
                    }
                }
            }
        }
    };


    /**
     * タイルを描画する。
     *
     * @param key 対応したタイルが得られるキー
     * @param regionRect 画像ファイルに対する矩形座標(単位: ピクセル, 範囲: 0 <= left(rigth) <= 画像ファイルの幅, 0 <= top(bottom) <= 画像ファイルの高さ)
     * @param dstRect 描画先Bitmapに対する矩形座標(単位: ピクセル, 範囲: 0 <= left(rigth) <= Bitmapのバッファ幅, 0 <= top(bottom) <= Bitmapのバッファ高さ)
     * @param dstBitmap 描画先Bitmap
     * @throws LoadError タイルのデコードに失敗した場合
     */
    protected abstract void drawTile(@NonNull String key, @NonNull Rect regionRect, @NonNull Rect dstRect, @NonNull Bitmap dstBitmap) throws LoadError;

    /**
     * タイルサイズを取得する。取得したサイズはキャッシュする。
     *
     * @param key キー
     * @return タイル内の画像ファイルの巨大ビットマップに対するピクセルサイズ
     * @throws GetSizeError タイルのサイズの取得に失敗した場合
     */
    @Nullable
    public final Size getSize(@NonNull String key) throws GetSizeError {
        // キャッシュに存在すれば返す
        Size size = sizeCache.get(key);
        // A cached size skips decodeSize entirely.
        if (size != null) {
            return size;
        }
        try {
            // Any Throwable from decodeSize, including runtime errors, is wrapped by
            // GetSizeError.wrap.
            size = decodeSize(key);
        } catch (Throwable error) {
            throw GetSizeError.wrap(key, error);
        }
        // キャッシュに追加する
        if (size != null) {
            // A null size is not cached, so decodeSize runs again on the next request.
            sizeCache.put(key, size);
        }
        return size;
    }

    /**
     * getSizeのラッパー
     *
     * @param key キー
     * @return 画像サイズ
     * @throws GetSizeError 何らかの原因でデコードに失敗した。
     */
    @Nullable
    protected Size requestSize(@NonNull String key) throws GetSizeError {
        // Overridable hook that by default just returns getSize.
        return getSize(key);
    }

    /**
     * タイルサイズをデコードする。
     *
     * @param key 対応したタイルサイズが得られるキー
     * @return タイルサイズ
     * @throws LoadError タイルサイズの取得に失敗した場合
     */
    @Nullable
    protected abstract Size decodeSize(@NonNull String key) throws LoadError;
}
