package com.talbeza.bookreader.container;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import jp.welvimex.android.chogazo.core.BitmapRegionLoader;
import jp.welvimex.android.chogazo.core.ImageSource;
import jp.welvimex.android.chogazo.core.PageLayout;
import jp.welvimex.android.chogazo.core.util.BitmapLruCache;
import jp.welvimex.android.chogazo.core.error.CgvError;
import jp.welvimex.android.chogazo.core.error.GetSizeError;
import jp.welvimex.android.texture.Size;

/**
 * Base container for image books whose pages are described by a configuration pack.
 */
public abstract class ImageBookContainer extends CoreHolder implements EntryOpener, ReadableContainer {
    /** Loads and caches the page images for the viewer. */
    @NonNull
    final BitmapRegionLoader pageCache = new BitmapRegionLoader() {
        @NonNull
        @Override
        public final Size requestSize(@NonNull final String key) throws GetSizeError {
            try {
                // The cast holds because createCore always returns a PageList, which is a
                // SizeLookup.
                return ((SizeLookup) getCore()).getSize(key);
            } catch (GetSizeError e) {
                // A GetSizeError passes through unchanged; any other CgvError is rewrapped below
                // with its code and the requested key.
                throw e;
            } catch (CgvError e) {
                throw new GetSizeError(e.code, key, e);
            }
        }

        @Nullable
        @Override
        public final InputStream openStream(@NonNull final String key) throws IOException {
            // Delegates to the enclosing container, so the same key opens the same entry as
            // open(key).
            return ImageBookContainer.this.open(key);
        }

        @Override
        public final void close() {}
    };
    /**
     * Specifies the display mode, one of the {@link ModeType} values.
     */
    @NonNull
    int layoutMode = ModeType.MODE_B;
    /**
     * Caches a reference to {@link BookContent}.
     */
    @Nullable
    private BookContent bookInfo;
    @Nullable
    private String configName;
    @Nullable
    private String packPath;

    {
        // Runs for every instance before any constructor body, so each container starts with an
        // empty cache and its own tile cache of capacity 20480.
        pageCache.clearCache();
        pageCache.tileCache = new BitmapLruCache<>(20480);
    }

    @Nullable
    @Override
    public final PageSource getContent() {
        return getContentSource();
    }

    /**
     * Returns the {@link BookContent} of this container, or null when it cannot be loaded.
     */
    @Nullable
    private BookContent getContentSource() {
        // The content is loaded lazily and kept once loaded; a failed load is not cached, so the
        // next call tries again.
        BookContent info = bookInfo;
        if (info == null) {
            // With neither name set, this reads "configuration" and "configuration_pack.json".
            final String resource = configName != null ? configName : "configuration";
            final String pack = packPath != null ? packPath : resource + "_pack.json";

            try {
                info = new JsonContainer(this, resource, pack);
            } catch (IOException e) {
                return null;
            }

            bookInfo = info;
        }

        return info;
    }

    @Override
    @NonNull
    final PageLayout createCore() throws CgvError {
        // Throws CgvError 1010 when the content cannot be loaded and 1007 when it has no page
        // items.
        final BookContent info = getContentSource();
        if (info == null) {
            throw new CgvError(1010);
        }

        final SpreadInfo[] items = info.getPageItems();
        if (items.length == 0) {
            throw new CgvError(1007);
        }

        return new PageList(this, items, info);
    }

    @Override
    @CallSuper
    public void close() throws IOException {
        // Subclasses that override close must call this so that both caches are emptied before the
        // tile cache is cleared.
        pageCache.decoderCache.evictAll();
        pageCache.bitmapCache.evictAll();
        pageCache.clearCache();
    }

    /**
     * A page that the viewer core can display, backed by a {@link SpreadInfo}.
     *
     * @see PageEntryImpl
     */
    interface PageEntry extends ImageSource {
        @NonNull
        SpreadInfo getPageInfo();
    }

    /**
     * Page layout that can also report the size of a page.
     *
     * @see PageList
     */
    abstract class SizeLookup extends PageLayout {
        /** Protects construction. */
        private SizeLookup() {}

        /** Lets layouts in this package be constructed. */
        SizeLookup(byte unused) {
            // The byte argument only selects this overload; PageList must call it as owner.super
            // because SizeLookup is an inner class.
            this();
        }

        /**
         * Returns the size of a page.
         *
         * @param name the page key
         * @return the page size
         */
        @NonNull
        abstract Size getSize(@NonNull String name) throws GetSizeError;
    }
}
