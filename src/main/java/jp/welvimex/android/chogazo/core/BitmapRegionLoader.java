/*
 * Reads the pixel size of PNG or JPEG images and draws chosen regions of them into caller-supplied
 * bitmaps, with subclasses supplying the bytes through openStream. decodeSize reads only the image
 * bounds and records each key's MIME type. drawTile checks that record to choose between region
 * decoding with a cached BitmapRegionDecoder and decoding the whole image with BitmapFactory.
 * Stream work for one key is serialized through LockSet, while whole-image decodes share one
 * static lock. If decodeSize has not run for a key, no MIME type is recorded and drawTile takes
 * the whole-image path.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import android.graphics.BitmapRegionDecoder;
import jp.welvimex.android.chogazo.core.util.BitmapLruCache;
import jp.welvimex.android.chogazo.core.util.IoUtil;
import jp.welvimex.android.chogazo.core.util.Logger;
import jp.welvimex.android.chogazo.core.error.GetSizeError;
import jp.welvimex.android.chogazo.core.error.LoadError;
import jp.welvimex.android.texture.BitmapSizes;
import jp.welvimex.android.texture.Size;

/**
 * JPEG/PNG画像を分割読み込みするタイルデコーダ実装
 */
public abstract class BitmapRegionLoader extends TileDecoder {
    /**
     * Only these two types use BitmapRegionDecoder; any other type, or a key with no recorded
     * type, goes through the whole-image path in drawTile.
     */
    private static final String[] supportedMimeTypes = {"image/png", "image/jpeg"};
    /**
     * When false, supportedImage stays false, so every draw decodes the whole image.
     */
    private final boolean mimeCheckEnabled; // MIMEの判定を有効にするかどうか
    private final boolean cacheEnabled; // ビットマップ全体をキャッシュするかどうか

    public BitmapRegionLoader() {
        mimeCheckEnabled = true;
        // Whole-image caching is on exactly when getDefaultSize returns a non-null size; with it
        // off, drawTile decodes subsampled copies instead of caching full-resolution ones.
        cacheEnabled = getDefaultSize() != null;
    }

    /**
     * BitmapRegionDecoderのキャッシュ(1件を1として数える)
     */
    public final LruCache<String, BitmapRegionDecoder> decoderCache = new LruCache<String, BitmapRegionDecoder>(10) {
        @Override
        protected final int sizeOf(String key, BitmapRegionDecoder value) {
            // Each decoder weighs 1, so the capacity of 10 caps the cache at ten decoders whatever
            // the image sizes.
            return 1;
        }
    };

    /**
     * ビットマップのローカルキャッシュ
     */
    public final BitmapLruCache<String> bitmapCache = new BitmapLruCache<String>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));

    /**
     * キーごとの画像ファイルタイプ
     */
    private final Map<String, String> mimeTypes = new ConcurrentHashMap<>();

    /**
     * タイルサイズをデコードする。BitmapFactoryを利用して実際にデコードを行う。
     * @param key キー
     * @return タイルサイズ
     * @throws LoadError 指定した画像ファイルのサイズを取得できない
     */
    @Override
    @Nullable
    protected final Size decodeSize(@NonNull String key) throws LoadError {
        long start = System.currentTimeMillis();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 画像のサイズを得るために必要, この場合、BitmapFactory.decodeStreamはnullをかえすが, options.outWidth, options.outHeightの値は設定されている
        // ストリームが閉じられる可能性があるため、キー単位でロックする
        synchronized (LockSet.lockFor(key)) {
            // Declared outside the try so the finally block can close whatever was opened, even
            // when decoding throws.
            InputStream is = null;
            try {
                is = openStream(key);
                // A null stream from openStream fails with LoadError code 1010 before any
                // decoding.
                requireStream(key, is);
                // BitmapFactory.decodeStreamはnullを返すが, options.outWidth/options.outHeightの値は設定されている
                BitmapFactory.decodeStream(is, null, options);
            } catch (IOException e) {
                Logger.error();
                // An IOException while opening or reading becomes GetSizeError code 1501, and the
                // finally block still closes the stream.
                throw new GetSizeError(1501, key, e);
            } finally {
                IoUtil.closeQuietly(is);
                Object[] logArgs = {key, System.currentTimeMillis() - start};
                Logger.debug();
            }
        }
        // BitmapFactory leaves outMimeType null when it cannot recognize the data, so an
        // unreadable image fails here with code 1500 and no type is recorded.
        requireDecoded(key, options.outMimeType);
        // This recorded type is what drawTile later tests against supportedMimeTypes.
        mimeTypes.put(key, options.outMimeType);
        // For a 4000x3000 image this returns Size(4000, 3000); no pixels are decoded because of
        // inJustDecodeBounds.
        return new Size(options.outWidth, options.outHeight);
    }

    /**
     * タイルを描画する。
     * @param key キー
     * @param regionRect 画像ファイルに対する矩形座標(単位: ピクセル, 範囲: 0 <= left(rigth) <= 画像ファイルの幅, 0 <= top(bottom) <= 画像ファイルの高さ)
     * @param dstRect 描画先Bitmapに対する矩形座標(単位: ピクセル, 範囲: 0 <= left(rigth) <= Bitmapのバッファ幅, 0 <= top(bottom) <= Bitmapのバッファ高さ)
     * @param dstBitmap 描画先Bitmap
     * @throws LoadError ビットマップのデコードに失敗した場合
     */
    @Override
    protected final void drawTile(@NonNull String key, @NonNull Rect regionRect, @NonNull Rect dstRect,
                                  @NonNull Bitmap dstBitmap) throws LoadError {
        long start = System.currentTimeMillis();
        // Null when decodeSize never ran for this key; equals then never matches, so the
        // whole-image path is taken.
        String mimeType = mimeTypes.get(key);
        boolean supportedImage = false;
        if (mimeCheckEnabled) {
            for (String s : supportedMimeTypes) {
                if (s.equals(mimeType)) {
                    supportedImage = true;
                    break;
                }
            }
        }
        boolean directDraw = false;
        if (supportedImage) {
            // Direct decoding writes into dstBitmap from its origin, so it is only considered when
            // dstRect starts at (0,0).
            if (dstRect.left == 0 && dstRect.top == 0) {
                // Below KITKAT a bitmap passed as inBitmap must match the decoded size exactly, so
                // the else branch requires region, dstRect and dstBitmap to share one size.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // ビットマップ全体デコードなし、ピクセルコピーなしで描画できるか？
                    int wmod = regionRect.width() % dstRect.width();
                    int hmod = regionRect.height() % dstRect.height();
                    int ws = regionRect.width() / dstRect.width();
                    int hs = regionRect.height() / dstRect.height();

                    // Both axes need the same power-of-two factor: region 1024x512 into dstRect
                    // 256x128 gives remainders 0 and ws = hs = 4, so directDraw is true; region
                    // 1000x500 into 256x128 leaves 1000 % 256 = 232 and falls back.
                    directDraw = (wmod == 0)
                            && (hmod == 0)
                            && (ws == hs)
                            && BitmapSizes.isPowerOfTwo(ws);
                } else {
                    // 4.4未満の場合は、領域と描画先のサイズが一致するときだけ直接描画する
                    directDraw = (regionRect.width() == dstRect.width())
                            && (regionRect.height() == dstRect.height())
                            && (dstRect.width() == dstBitmap.getWidth())
                            && (dstRect.height() == dstBitmap.getHeight());
                }
            }
            if (directDraw) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true; // inBitmapを指定するのに必須
                options.inBitmap = dstBitmap;
                options.inSampleSize = BitmapSizes.calculateSampleSize(regionRect, dstRect);

                BitmapRegionDecoder decoder = getRegionDecoder(key);
                // getRegionDecoder builds or reuses this key's decoder; a null result from
                // decodeRegion fails with code 1500.
                Bitmap bm = decoder.decodeRegion(regionRect, options);
                requireDecoded(key, bm);
                if (bm != dstBitmap) {
                    // デコード結果が与えたビットマップでない場合に書き込む
                    new Canvas(dstBitmap).drawBitmap(bm, 0f, 0f, new Paint());
                }
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = BitmapSizes.calculateSampleSize(regionRect, dstRect);

                BitmapRegionDecoder decoder = getRegionDecoder(key);
                Bitmap bm = decoder.decodeRegion(regionRect, options);
                requireDecoded(key, bm);
                // The whole subsampled region is stretched into dstRect, so any scaling that
                // inSampleSize leaves over is done by the Canvas.
                Rect srcRect = new Rect(0, 0, bm.getWidth(), bm.getHeight());
                new Canvas(dstBitmap).drawBitmap(bm, srcRect, dstRect, new Paint());
            }
        } else {
            // scale stays 1 when caching is on, keeping the cached bitmap at full resolution so
            // regionRect addresses it unchanged.
            int scale = 1;
            Bitmap bm = null;
            if (cacheEnabled) {
                // ビットマップ全体のデコードが必要
                bm = bitmapCache.get(key);
            } else {
                scale = BitmapSizes.calculateSampleSize(regionRect, dstRect); // 画像全体をロードするより、scaleした方がよりメモリを抑えられる可能性があるので、scaleを自動的に決定して画像をロードする
            }
            if (bm == null) {
                try {
                    // ARGB_8888 is tried first; an OutOfMemoryError leaves bm null for the RGB_565
                    // retry, which needs 2 bytes per pixel instead of 4.
                    bm = decodeBitmap(key, Bitmap.Config.ARGB_8888, scale);
                } catch (OutOfMemoryError error) {
                    Logger.error();
                    bm = null;
                }
            }
            // bm is still null here only after an OutOfMemoryError, because a null decode already
            // threw LoadError inside decodeBitmap.
            if (bm == null) {
                try {
                    bm = decodeBitmap(key, Bitmap.Config.RGB_565, scale);
                } catch (OutOfMemoryError error) {
                    Logger.error();
                    // RGB_565でだめなら諦める
                    throw new LoadError(1, key, error);
                }
            }
            Rect srcRect = null;
            // Without caching, regionRect is divided by scale with integer truncation: with scale
            // 4, region (400, 200, 800, 600) becomes (100, 50, 200, 150) in the sampled bitmap.
            if (cacheEnabled) {
                // The bitmap is put again on every draw, including right after a cache hit.
                bitmapCache.put(key, bm);
                srcRect = regionRect;
            } else {
                // The sampled bitmap holds the whole image, so regionRect is scaled down to address it.
                srcRect = new Rect(regionRect.left / scale, regionRect.top / scale,
                        regionRect.right / scale, regionRect.bottom / scale);
            }
            new Canvas(dstBitmap).drawBitmap(bm, srcRect, dstRect, new Paint());
        }
        Object[] logArgs = {key, regionRect, dstRect, supportedImage, directDraw, System.currentTimeMillis() - start};
        Logger.debug();
    }

    /**
     * BitmapRegionDecoderを取得する。
     * @param key キー
     * @return BitmapRegionDecoder
     * @throws LoadError ストリームのオープンに失敗、BitmapRegionDecoderの生成に失敗
     */
    @NonNull
    private BitmapRegionDecoder getRegionDecoder(@NonNull String key) throws LoadError {
        BitmapRegionDecoder decoder = null;

        // ストリームが閉じられる可能性があるため、キー単位でロックする
        synchronized (LockSet.lockFor(key)) {
            // The cache is checked inside the key's lock, so two threads asking for the same key
            // build only one decoder.
            decoder = decoderCache.get(key);
            if (decoder != null) {
                return decoder;
            }

            InputStream is = null;
            try {
                is = openStream(key);
                requireStream(key, is);
                decoder = BitmapRegionDecoder.newInstance(is);
                requireDecoded(key, decoder);
            } catch (IOException e) {
                Logger.error();
                // An IOException while opening the stream or building the decoder becomes
                // LoadError code 1501.
                throw new LoadError(1501, key, e);
            } finally {
                IoUtil.closeQuietly(is);
            }
            // Reached only after a non-null decoder was created, so a failure never leaves an
            // entry in the cache.
            decoderCache.put(key, decoder);
        }
        return decoder;
    }

    /**
     * BitmapFactoryを用いてキーからBitmapを取得する。
     * @param key キー
     * @return Bitmap
     * @throws LoadError ストリームのオープンに失敗
     */
    @NonNull
    private Bitmap decodeBitmap(@NonNull String key, @NonNull Bitmap.Config config, int scale) throws LoadError {
        // Whole-image decodes take the static decodeLock, so at most one runs at a time across
        // every instance, unlike the per-key locks used elsewhere.
        InputStream is = null;
        // デコードは全体で排他する
        synchronized (decodeLock) {
            try {
                is = openStream(key);
                requireStream(key, is);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = config;
                // An inSampleSize of 2 yields half the width and height, about a quarter of the
                // pixels.
                options.inSampleSize = scale;
                Bitmap bm = BitmapFactory.decodeStream(is, null, options);
                requireDecoded(key, bm);
                return bm;
            } catch (IOException e) {
                Logger.error();
                throw new LoadError(1501, key, e);
            } finally {
                IoUtil.closeQuietly(is);
            }
        }
    }

    private final static Object decodeLock = new Object();

    private static void requireStream(@NonNull String key, @Nullable InputStream is) throws LoadError {
        if (is == null) {
            throw new LoadError(1010, key);
        }
    }

    /**
     * Shared null check for the MIME type, the region decoder and decoded bitmaps, each failing
     * with code 1500.
     */
    private static void requireDecoded(@NonNull String key, @Nullable Object obj) throws LoadError {
        if (obj == null) {
            throw new LoadError(1500, key);
        }
    }

    /**
     * キーごとの排他用ロックオブジェクトを管理するクラス
     */
    static final class LockSet {
        /**
         * 排他制御用のロックオブジェクト
         */
        private static final ConcurrentHashMap<String, Object> locks = new ConcurrentHashMap<>();

        /**
         * キーごとに排他制御用のロックオブジェクトを管理。指定したキーのロックオブジェクトが
         * 存在しない場合は作成する。
         *
         * @param key ロックオブジェクトと対応づけられているキー
         * @return ロックに使用するオブジェクト
         */
        @NonNull
        public static Object lockFor(@NonNull String key) {
            // Fast path that allocates nothing when the key already has a lock.
            Object obj = locks.get(key);
            if (obj != null) {
                return obj;
            }
            Object newObj = new Object();
            // If another thread inserted first, putIfAbsent returns its object and newObj is
            // dropped, so every caller for one key synchronizes on the same object; entries are
            // never removed.
            obj = locks.putIfAbsent(key, newObj);
            return obj == null ? newObj : obj;
        }
    }

    /**
     * InputStreamを取得する。継承先で実装する。
     * @param key 対応したInputStreamが取得できるキー
     * @return InputStream
     * @throws IOException InputStreamの取得に失敗
     */
    @Nullable
    public abstract InputStream openStream(@NonNull String key) throws IOException;
}
