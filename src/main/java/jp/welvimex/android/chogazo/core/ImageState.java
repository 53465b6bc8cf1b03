/*
 * Tracks the load state of one image shown through a TiledLayer and turns load requests, scrolling
 * and zooming into calls on that layer. startLoad clears everything, moves to LOADING, builds a
 * key from the request id and source key, and posts a step to the main thread. That step moves to
 * LOADED and starts the layer load only if the key is still current, so a later startLoad or
 * cancel drops the stale load. cancel, restore and retry build on the same reset. Size and
 * drawability queries combine this state with the layer's state, falling back to a cached size or
 * the sprite when the layer has failed.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import jp.welvimex.android.chogazo.core.util.KeyUtil;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureSize;
import jp.welvimex.android.texture.TiledLayer;

final class ImageState
{
    static final class State
    {
        /**
         * startLoad moves IDLE to LOADING and its posted step moves to LOADED; reset returns to
         * IDLE; restore leaves LOADING with no source.
         */
        public static final int IDLE = 1;
        public static final int LOADING = 2;
        public static final int LOADED = 3;

        protected State()
        {
        }
    }

    /**
     * Bound to the main looper, so renderer.load and renderer.reset run on the main thread
     * whichever thread calls startLoad or cancel.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    final TiledLayer renderer;
    final TextureSize primaryLoader;
    final TextureSize secondaryLoader;

    /* 描画状態情報 */
    int state = State.IDLE;
    int requestId;
    String cacheKey;

    ImageSource source;
    private Size loadedImage;

    Rect bounds;
    PageAlignment options;

    float scale;
    float offsetX;
    float offsetY;

    /* フォールバック用ビットマップ (TiledLayerがエラーなどの場合に使用) */
    BitmapSprite sprite;

    /* 拡大率に掛ける係数 */
    private float alpha = 1.0f;

    ImageState(@NonNull TiledLayer layer,
               @Nullable TextureSize alphaLoader,
               @NonNull TextureSize bitmapLoader)
    {
        reset();

        this.renderer = layer;
        this.primaryLoader = alphaLoader;
        this.secondaryLoader = bitmapLoader;
        this.renderer.padding = 1500;
    }

    private void reset()
    {
        state = State.IDLE;
        // -1 means no request; matchesId never matches it.
        requestId = -1;
        cacheKey = null;
        source = null;
        loadedImage = null;
        bounds = null;
        options = null;

        scale = 1.0f;
        offsetX = 0;
        offsetY = 0;

        sprite = null;
    }

    final void startLoad(int requestId,
                         @NonNull final ImageSource source,
                         @Nullable final Size cacheImage,
                         @NonNull final PageAlignment options)
    {
        // reset also clears the sprite, scale and offsets, so a new load starts at scale 1 with no
        // offset; alpha is kept.
        reset();

        state = State.LOADING;
        this.requestId = requestId;
        this.source = source;
        this.loadedImage = cacheImage;
        bounds = loadedImage != null ?
                new Rect(0, 0, loadedImage.width, loadedImage.height) :
                null;

        this.options = options;
        // Request 3 with source key "a.jpg" gives "3_a.jpg"; the posted step compares this key
        // with cacheKey when it runs.
        final String key = requestId + "_" + source.getKey();
        this.cacheKey = key;

        handler.post(new Runnable()
        {
            @Override
            public final void run()
            {
                /* キーにマッチした時のみタイルを読み込む（メインスレッドで呼び出し） */
                if (key.equals(cacheKey))
                {
                    // LOADED is only set here on the main thread, so until this runs isLoaded
                    // stays false even though startLoad has returned.
                    state = State.LOADED;
                    renderer.load(key, primaryLoader, secondaryLoader);
                }
            }
        });
    }

    final void restore(int requestId, @NonNull Size cacheImage, @NonNull PageAlignment options)
    {
        // cancel clears source and cacheKey and queues a layer reset, leaving LOADING with a
        // cached size but no source, the case getCurrentImage and isDrawable treat as showing that
        // size; retry does nothing afterwards.
        cancel();
        state = State.LOADING;
        this.requestId = requestId;
        this.loadedImage = cacheImage;
        this.options = options;
    }

    final void retry()
    {
        if (requestId != -1 && source != null && options != null)
        {
            // loadedImage is passed as an argument before startLoad's reset clears the field, so
            // the cached size survives the retry.
            startLoad(requestId, source, loadedImage, options);
        }
    }

    final void cancel()
    {
        // State is cleared at once on the calling thread, and the cleared cacheKey makes any
        // pending load step skip; the layer itself is reset later on the main thread.
        reset();

        handler.post(new Runnable()
        {
            @Override
            public final void run()
            {
                renderer.reset();
            }
        });
    }

    final void stopAnimation()
    {
        // Redraws only once loaded and while the layer is not in FAILED or ERROR.
        if (isLoaded() && !isActive())
        {
            renderer.redraw(false);
        }
    }

    final void setPlaying(boolean isPlaying)
    {
        /* ローディングが完了済みで、且つ画像情報が取得できている場合は再生/停止する */
        if (isLoaded() && !isActive())
        {
            renderer.redraw(isPlaying);
        }
    }

    final void setOffset(float x, float y)
    {
        offsetX = x;
        offsetY = y;
    }

    final void moveBy(float x, float y)
    {
        // Sets an absolute position each call rather than accumulating: x and y are added to the
        // stored offset.
        renderer.scrollOffset.set(x + offsetX, y + offsetY);
    }

    final float getX()
    {
        return renderer.scrollOffset.x;
    }

    final float getY()
    {
        return renderer.scrollOffset.y;
    }

    final float getSizeX()
    {
        return renderer.focusPoint.x;
    }

    final float getSizeY()
    {
        return renderer.focusPoint.y;
    }

    final void setScale(float scale)
    {
        this.scale = scale;
        // The layer scale is scale times alpha: scale 2 with alpha 1.5 gives 3.
        setZoom(alpha);
    }

    final void setZoom(float alpha)
    {
        this.alpha = alpha;
        renderer.setScale(this.scale * this.alpha);
    }

    final float getScale(boolean inControl)
    {
        // In control mode the layer's render scale is divided by the base scale: render scale 3
        // with scale 2 gives 1.5; otherwise alpha is returned.
        return inControl ? renderer.renderScale / scale : alpha;
    }

    @Nullable
    final Size getCurrentImage()
    {
        if (isLoaded())
        {
            switch (renderer.state)
            {
            case TiledLayer.LayerState.FAILED:
            case TiledLayer.LayerState.ERROR:
                return sprite != null ? sprite.image : null;

            default:
                return renderer.textureSize;
            }
        }

        // Only reached after restore, which leaves LOADING with no source.
        if (isLoading() && source == null)
        {
            return loadedImage;
        }

        return null;
    }

    @Nullable
    final Size getFallbackImage()
    {
        // Tries the layer size when loaded, then the cached size, then the sprite size only if the
        // layer failed.
        if (isLoaded() && renderer.textureSize != null)
        {
            return renderer.textureSize;
        }
        if (loadedImage != null)
        {
            return loadedImage;
        }
        if (!isLoaded())
        {
            return null;
        }
        switch (renderer.state)
        {
        case TiledLayer.LayerState.FAILED:
        case TiledLayer.LayerState.ERROR:
            return sprite != null ? sprite.image : null;

        default:
            return null;
        }
    }

    final float getImageWidth(boolean inControl)
    {
        Size image = getFallbackImage();
        // The fallback size times the layer's render scale or scale; 0 when no size is known.
        return image != null ? image.width * (inControl ? renderer.renderScale : renderer.scale) : 0;
    }

    final float getImageHeight(boolean inControl)
    {
        Size image = getFallbackImage();
        return image != null ? image.height * (inControl ? renderer.renderScale : renderer.scale) : 0;
    }

    final boolean isDrawable()
    {
        // Idle or restored states count as drawable; a load with a source depends on the layer
        // being LOADED, FAILED or ERROR.
        if (isIdle() || (isLoading() && source == null))
        {
            return true;
        }
        switch (renderer.state)
        {
        case TiledLayer.LayerState.FAILED:
        case TiledLayer.LayerState.ERROR:
        case TiledLayer.LayerState.LOADED:
            return true;

        default:
            return false;
        }
    }

    final boolean isActive()
    {
        if (!isLoaded())
        {
            return false;
        }

        // True only when loaded and the layer ended in FAILED or ERROR; stopAnimation and
        // setPlaying skip that case.
        return renderer.state == TiledLayer.LayerState.FAILED ||
               renderer.state == TiledLayer.LayerState.ERROR;
    }

    final boolean isIdle()
    {
        return state == State.IDLE;
    }

    final boolean isLoading()
    {
        return state == State.LOADING;
    }
    final boolean isLoaded()
    {
        return state == State.LOADED;
    }

    final boolean matchesId(int id)
    {
        return requestId != -1 && id == requestId;
    }

    final boolean matches(int requestId,
                          @NonNull ImageSource source,
                          @NonNull PageAlignment options)
    {
        // options are compared by identity, not by equals.
        return this.requestId == requestId &&
               cacheKey != null &&
               source.getKey().equals(KeyUtil.parseSuffix(cacheKey)) &&
               this.options == options;
    }
}
