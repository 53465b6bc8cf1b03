package com.talbeza.bookreader.container;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.URI;

import com.talbeza.bookreader.container.ImageBookContainer.PageEntry;

import jp.welvimex.android.chogazo.core.LinkHitTester;
import jp.welvimex.android.chogazo.core.TileSource;
import jp.welvimex.android.chogazo.core.error.GetSizeError;
import jp.welvimex.android.chogazo.core.epub.EpubCfiPageMatcher;
import jp.welvimex.android.texture.Size;

/**
 * Provides the {@link PageEntry} implementation that wraps {@link SpreadInfo}.
 */
final class PageEntryImpl implements PageEntry {
    /** Provides the tiles of this page. */
    private final TileSource dimensions;
    /** Holds the page info returned by {@link #getPageInfo()}. */
    private final SpreadInfo info;
    /* Indicates the parent. */
    final PageList owner;
    /* Indicates the index of this entry. */
    final int index;
    /* Indicates the page info. */
    final SpreadInfo spread;
    /* Indicates the navigation item of this page. */
    final NavItem navItem;
    /** Caches the linked areas. */
    private LinkHitTester regions;

    /**
     * Initializes a new {@code PageEntryImpl}.
     *
     * @param owner the parent
     * @param index the index of this entry
     * @param spread the page info
     * @param item the navigation item of this page
     */
    PageEntryImpl(PageList owner, int index, SpreadInfo spread, NavItem item) {
        this.owner = owner;
        this.index = index;
        this.spread = spread;
        this.navItem = item;
        // The tile source is keyed by the page's array index, not its position among visible
        // pages.
        this.dimensions = new EpubCfiPageMatcher(this.index);
        this.info = this.spread;
    }

    @NonNull
    @Override
    public final SpreadInfo getPageInfo() {
        return info;
    }

    @NonNull
    @Override
    public final String getName() {
        return navItem.getPath();
    }

    @NonNull
    @Override
    public final TileSource getTileSource() {
        return dimensions;
    }

    @NonNull
    @Override
    public final String getKey() {
        // For a navigation path "p/1" the key is "p/1/0.jpeg"; PageList stores pages and looks up
        // sizes by this same key.
        return navItem.getPath() + "/0.jpeg";
    }

    @Nullable
    @Override
    public final LinkHitTester getLinkHitTester() {
        // A null result is not kept, so pages without links rebuild on every call.
        if (regions == null) {
            regions = buildRegions();
        }

        return regions;
    }

    /**
     * Create an instance of {@link LinkHitTester} from {@link NavItem} data.
     */
    @Nullable
    private LinkHitTester buildRegions() {
        final Object data = navItem.getData();
        // Only pages with FileLinkInfo data carry links; all other pages report no link map.
        if (!(data instanceof ContainerParser.FileLinkInfo)) {
            return null;
        }

        final float scaling;
        try {
            // Link rectangles are in the declared page size, so they are scaled to the decoded
            // image. For example, a declared width of 1000 with a decoded width of 500 gives a
            // factor of 0.5.
            final Size offset = owner.getSize(getKey());
            final Size actual = owner.owner.pageCache.getSize(getKey());
            // Without a decoded size no regions are built, and the next call tries again.
            if (actual == null) {
                return null;
            }
            // The cast makes this a float division, so 500 / 1000 yields 0.5 rather than 0.
            scaling = (float) actual.width / offset.width;
        } catch (GetSizeError e) {
            return null;
        }

        final LinkHitTester result = new LinkHitTester();
        for (final ContainerParser.PageLinkInfo linked : ((ContainerParser.FileLinkInfo) data).pageLinks.entries) {
            for (final ContainerParser.PageLink link : linked.links) {
                try {
                    LinkHitTester.LinkArea area;
                    URI uri = link.uri;
                    final String location = uri.toASCIIString();
                    // Absolute URIs become Uri links; relative ones are kept as plain strings.
                    if (uri.isAbsolute()) {
                        area = new LinkHitTester.LinkArea(Uri.parse(location));
                    } else {
                        area = new LinkHitTester.LinkArea(location);
                    }

                    final float x = link.rect.left * scaling;
                    final float y = link.rect.top * scaling;
                    final float w = (link.rect.right - link.rect.left) * scaling;
                    final float h = (link.rect.bottom - link.rect.top) * scaling;
                    // A rectangle with zero or negative width or height is dropped. Any
                    // IllegalArgumentException in this block skips only the current link.
                    if (w <= 0.0F || h <= 0.0F) {
                        throw new IllegalArgumentException("width=" + w + ", height=" + h);
                    }
                    area.hitAreas.add(new LinkHitTester.RectHotspot(x, y, w, h));
                    result.regions.add(area);
                } catch (IllegalArgumentException e) {}
            }
        }
        // The result can be empty when every link was dropped.
        return result;
    }
}
