/*
 * Turns the SpreadInfo items of a BookContent into the viewer's page layout. Construction indexes
 * every item by its key and collects the visible ones, failing when none is visible; getTiles
 * walks the visible pages in order and groups them into two-page spreads or single centered pages,
 * numbering each PageSpec with a running index. getSize answers size lookups from page-link data,
 * and the owner's pageCache serves as tile decoder.
 */
package com.talbeza.bookreader.container;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.talbeza.bookreader.container.ImageBookContainer.PageEntry;
import com.talbeza.bookreader.container.ImageBookContainer.SizeLookup;

import jp.welvimex.android.chogazo.core.DefaultValues;
import jp.welvimex.android.chogazo.core.PageAlignment;
import jp.welvimex.android.chogazo.core.PageSpec;
import jp.welvimex.android.chogazo.core.SplitDirection;
import jp.welvimex.android.chogazo.core.TileDecoder;
import jp.welvimex.android.chogazo.core.error.CgvError;
import jp.welvimex.android.chogazo.core.error.GetSizeError;
import jp.welvimex.android.texture.Size;

/**
 * Page layout built from the page items of a {@link BookContent}.
 */
final class PageList extends SizeLookup {
    /** Caches all pages by their key. */
    private final HashMap<String, PageEntry> pageMap = new HashMap<>();
    /** Caches the pages shown in the viewer. */
    private final ArrayList<PageEntry> visiblePages = new ArrayList<>();
    /* Indicates the parent instance. */
    final ImageBookContainer owner;
    /* Indicates the page items. */
    final SpreadInfo[] pages;
    /* Indicates the content descriptor. */
    final BookContent content;

    /**
     * Initializes a new {@code PageList}.
     *
     * @param owner the parent instance
     * @param pages the page items
     * @param content the content descriptor
     */
    PageList(ImageBookContainer owner, final SpreadInfo[] pages, BookContent content) throws CgvError {
        // PageList subclasses the container's inner SizeLookup, so the enclosing
        // ImageBookContainer must be given explicitly; the byte argument only selects the
        // package-visible constructor.
        owner.super((byte) 0);
        this.owner = owner;
        this.pages = pages;
        this.content = content;
        // Fills pageMap and visiblePages, so it must run before the emptiness check below.
        addPages(this.pages);

        // Fails with CgvError 3002 when no page is visible; after construction getPageCount is at
        // least 1.
        if (visiblePages.isEmpty()) {
            throw new CgvError(3002);
        }
    }

    @Override
    public final int getPageCount() {
        return visiblePages.size();
    }

    @NonNull
    @Override
    public final List<PageSpec> getTiles() {

        // The book-wide orientation lock comes from the placement; without a placement it counts
        // as UNDEFINED.
        final ContentsSource placement = content.getPlacement();
        final PageProperties.OrientationLock bookLock = (placement != null ? placement.getOrientationLock() : PageProperties.OrientationLock.UNDEFINED);


        final ArrayList<PageSpec> result = new ArrayList<>();
        int index = 0;
		ImageBookContainer.PageEntry left = null;
		ImageBookContainer.PageEntry right = null;
		PageProperties.PageAlignment defaultFitMode ;
		PageProperties.PageAlignment alignment ;

        for (final PageEntry entry : visiblePages) {
            final SpreadInfo property = entry.getPageInfo();
            defaultFitMode = property.getPageLayout().alignment;
            final PageProperties.OrientationLock opitonLock = property.getPageLayout().orientationLock;

            // A page locked to NONE or PORTRAIT is forced to CENTER; a page with AUTO defers to
            // the book lock, so AUTO in a PORTRAIT book also gives CENTER, while AUTO in an
            // UNDEFINED book keeps the page's own alignment.
            if(opitonLock == PageProperties.OrientationLock.AUTO) {
                if(PageProperties.OrientationLock.NONE == bookLock
                        || PageProperties.OrientationLock.PORTRAIT == bookLock ) {
                    defaultFitMode = PageProperties.PageAlignment.CENTER;
                }
            } else {
                if(opitonLock == PageProperties.OrientationLock.NONE
                        || opitonLock == PageProperties.OrientationLock.PORTRAIT ) {
                    defaultFitMode = PageProperties.PageAlignment.CENTER;
                }
            }

            alignment = defaultFitMode;
            // The layout's defaultAlignment only overrides pages still at DEFAULT, and only when
            // it is RIGHT, LEFT or CENTER; otherwise DEFAULT pages are paired below.
            final PageAlignment forcedAlignment = defaultAlignment;
            if ((defaultFitMode == PageProperties.PageAlignment.DEFAULT) && (forcedAlignment != null)) {
                switch (forcedAlignment) {
                    case RIGHT:
                        alignment = PageProperties.PageAlignment.RIGHT;
                        break;

                    case LEFT:
                        alignment = PageProperties.PageAlignment.LEFT;
                        break;

                    case CENTER:
                        alignment = PageProperties.PageAlignment.CENTER;
                        break;

                }
            }

            // left and right hold the pending pages of the spread being built; addPagePair emits
            // them and returns the next index, which is carried forward.
            switch (alignment) {
                // DEFAULT pages fill a spread and flush it when a third arrives. Left-to-right
                // with p1, p2, p3: p1 waits as left, p2 as right, p3 emits (p1, p2) and waits as
                // left. Right-to-left fills right first.
                case DEFAULT:
                    if (isRightToLeft()) {
                        if (left != null) {
                            index = addPagePair(result, left, right, index);
                            left = null;
                            right = entry;
                        } else if (right == null) {
                            right = entry;
                        } else {
                            left = entry;
                        }
                    } else if (right != null) {
                        index = addPagePair(result, left, right, index);
                        right = null;
                        left = entry;
                    } else if (left != null) {
                        right = entry;
                    } else {
                        left = entry;
                    }
                    break;

                // Right-to-left, a LEFT page closes the spread with the pending right page;
                // left-to-right, it emits the pending left page without a partner and waits as the
                // next left page.
                case LEFT:
                    if (isRightToLeft()) {
                        index = addPagePair(result, entry, right, index);
                        right = null;
                    } else {
                        index = addPagePair(result, left, null, index);
                        left = entry;

                    }
                    break;

                // Mirror of LEFT: right-to-left emits the pending right page alone and keeps this
                // one as the next right; left-to-right closes the spread with the pending left
                // page.
                case RIGHT:
                    if (isRightToLeft()) {
                        index = addPagePair(result, null, right, index);
                        right = entry;
                    } else {
                        index = addPagePair(result, left, entry, index);
                        left = null;
                    }
                    break;

                // A centered page stands alone: pending pages are emitted first, then scroll
                // direction and spread orientation map to viewer constants, unknown values falling
                // back to NONE and ORIENTATION_DEFAULT.
                case CENTER:
                    index = addPagePair(result, left, right, index);

                    SplitDirection direction;
                    switch (property.getPageLayout().scrollDirection) {
                        case HORIZONTAL:
                            direction = SplitDirection.HORIZONTAL;
                            break;
                        case VERTICAL:
                            direction = SplitDirection.VERTICAL;
                            break;
                        case BOTH:
                            direction = SplitDirection.BOTH;
                            break;
                        default:
                            direction = SplitDirection.NONE;
                            break;
                    }

                    int orientation;
                    switch (property.getPageLayout().spreadOrientation) {
                        case LANDSCAPE:
                            orientation = DefaultValues.ORIENTATION_LANDSCAPE;
                            break;
                        case PORTRAIT:
                            orientation = DefaultValues.ORIENTATION_PORTRAIT;
                            break;
                        default:
                            orientation = DefaultValues.ORIENTATION_DEFAULT;
                            break;
                    }

                    if (entry != null) {
                        result.add(new PageSpec(entry, PageAlignment.CENTER, index, direction, orientation));
                        ++index;
                    }
                    left = null;
                    right = null;
                    break;
            }
        }

        // Emits whatever is still pending after the last page.
        addPagePair(result, left, right, index);

        // A value of -1 in beginIndex or endPageIndex means no bound at that end.
        return result.subList(beginIndex != -1 ? beginIndex : 0, endPageIndex != -1 ? endPageIndex : getPageCount());
    }

    @Override
    public final boolean isRightToLeft() {
        // getDirection may return null, which counts as left-to-right here, as does any value
        // other than RIGHT_TO_LEFT.
        return content.getDirection() == PageProgression.RIGHT_TO_LEFT;
    }

    @NonNull
    @Override
    final Size getSize(@NonNull final String name) throws GetSizeError {
        // Fails with GetSizeError when the key is unknown, the bookmark data is not a
        // FileLinkInfo, or it has no page-link entries.
        final PageEntry entry = pageMap.get(name);
        if (entry == null) {
            throw new GetSizeError(name);
        }

        final Object data = entry.getPageInfo().getBookmarks().getData();
        if (!(data instanceof ContainerParser.FileLinkInfo)) {
            throw new GetSizeError(name);
        }

        final ArrayList<ContainerParser.PageLinkInfo> items = ((ContainerParser.FileLinkInfo) data).pageLinks.entries;
        if (items.isEmpty()) {
            throw new GetSizeError(name);
        }

        // The first entry's rectangle gives the size: left 0, right 800, top 0, bottom 1200 yields
        // 800 by 1200. PageEntryImpl divides the decoded image width by this width to scale link
        // areas.
        final LinkRect bounds = items.get(0).size;
        return new Size(bounds.right - bounds.left, bounds.bottom - bounds.top);
    }

    @NonNull
    @Override
    public final TileDecoder getTileDecoder() {
        // The owner's pageCache asks the owner's core, cast to SizeLookup, for getSize when it
        // needs a size.
        return owner.pageCache;
    }

    /**
     * Add all valid pages to the internal cache.
     */
    private void addPages(@NonNull final SpreadInfo[] data) {
        // i is the position in the full array, so hidden pages still use up an index; a page whose
        // key (navigation path plus /0.jpeg) repeats overwrites the earlier one in pageMap.
        for (int i = 0; i < data.length; ++i) {
            final SpreadInfo property = data[i];
            final NavItem item = property.getBookmarks();

            final PageEntry page = new PageEntryImpl(this, i, property, item);
            pageMap.put(page.getKey(), page);

            // Every page is visible unless layoutMode is MODE_A, where only fixed-layout pages are
            // shown.
            if (property.isFixedLayout() || owner.layoutMode != ModeType.MODE_A) {
                visiblePages.add(page);
            }
        }
    }
}
