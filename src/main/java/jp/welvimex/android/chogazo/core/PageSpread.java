/*
 * Lays out one screen made of up to two page images, each held in an ImageState slot with its own
 * tiled layer. setSheetContent() and setSpreadSheet() place content and clear the ready state.
 * setFitMode() then derives each slot's scale, moves both slots and computes their offsets,
 * setting ready and, once both images are in, complete. Pan, shift and zoom move the pair
 * together, and several getters return zero or -1 while the spread is not ready.
 */
package jp.welvimex.android.chogazo.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.texture.GlTaskHandler;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureManager;
import jp.welvimex.android.texture.TextureSize;
import jp.welvimex.android.texture.TiledLayer;

/**
 * 単一ページ・見開きページ表示のための親。
 * 内部に２つの {@link ImageState} をもって、１枚または２枚の画像を制御する。
 */
public final class PageSpread {

    /**
     * Slot 0 is the first page; its scale and layer size anchor the origin and the bounds checks.
     */
    final ImageState[] pages = new ImageState[2];

    /* Layout information */
    private float baseX, baseY;
    /**
     * Set by setOrigin() and combined with the first page's scale in getPageX() and getPageY().
     */
    private float xFactor, yFactor;
    float viewWidth, viewHeight;

    /* Additional offsets */
    float panX, panY;
    float shiftX, shiftY;
    float anchorX, anchorY;
    float dragX, dragY;

    /* Flags */
    boolean complete, ready, dirty, locked;
    private BookView.ScaleType fitMode = BookView.ScaleType.FIT_CENTER;

    PageSpread(@NonNull GlTaskHandler handler, @NonNull TextureManager textureManager,
               @NonNull TiledLayer.TileListener renderer, @Nullable TextureSize defaultSize, @NonNull TextureSize minSize) {
        for (int i = 0; i < pages.length; ++i)
            pages[i] = new ImageState(new TiledLayer(handler, textureManager, renderer), defaultSize, minSize);
    }

    /** Loads and displays a new image in the specified slot, if it's not already being requested. */
    final void setSheetContent(int position, int openIndex, @NonNull ImageSource image, @Nullable Size sizeLimit, @NonNull PageAlignment alignment) {
        // Returns early when the slot already holds this id, image and alignment, so the running
        // load is not restarted and the layout stays ready.
        if (pages[position].matches(openIndex, image, alignment)) return; // No change
        resetState();
        pages[position].startLoad(openIndex, image, sizeLimit, alignment);
    }

    /** Updates the page identified by the opened ID with a new image. */
    final void setSpreadSheet(int position, int openIndex, @NonNull Size image, @NonNull PageAlignment alignment) {
        resetState(); // Reset the layout state when updating the page.
        pages[position].restore(openIndex, image, alignment);
    }

    public final void release() {
        resetState();
        for (ImageState page : pages) page.retry();
    }

    /* Layout control */
    final void setViewSize(float width, float height) {
        viewWidth = width;
        viewHeight = height;
    }

    final void setOrigin(float baseX, float baseY, float xFactor, float yFactor) {
        this.baseX = baseX;
        this.baseY = baseY;
        this.xFactor = xFactor;
        this.yFactor = yFactor;
    }

    final void refresh() {
        for (ImageState page : pages)
            page.stopAnimation();
    }

    final void refreshSecond() {
        pages[1].cancel();
    }

    final void setFitMode(@NonNull BookView.ScaleType smode) {
        this.fitMode = smode;

        // Scaling needs a view size, but the mode is stored first for later use.
        if (viewWidth <= 0 || viewHeight <= 0) return;

        boolean scaled = false, loaded = true;
        // A slot that reports loaded but has no size yet aborts the whole update and leaves ready
        // unchanged.
        for (ImageState page : pages) {
            Size size = page.getFallbackImage();
            if (size != null) {
                // For complete to be set, every slot that has a size must also have its current
                // image; a slot with no size does not count against it.
                loaded = loaded && (page.getCurrentImage() != null);

                float scale;
                switch (smode) {
                    case FIT_CENTER:
                    default:
                        // LEFT and RIGHT halves get only half the view width. A 1000x1600 LEFT
                        // page in a 1080x1920 view has hRatio 540/1000 = 0.54 and vRatio 1.2, so
                        // its scale is 0.54.
                        float hRatio = page.options == PageAlignment.LEFT || page.options == PageAlignment.RIGHT
                            ? viewWidth / 2 / size.width
                            : viewWidth / size.width;
                        float vRatio = viewHeight / size.height;
                        scale = Math.min(hRatio, vRatio);
                        break;
                    case FIT_WIDTH:
                        scale = viewWidth / size.width;
                        break;
                    case FIT_HEIGHT:
                        scale = viewHeight / size.height;
                        break;
                }
                page.setScale(scale);
                scaled = true;

            } else if (page.isLoaded())
                return;
        }

        // When neither slot has a size, ready stays false.
        if (scaled) {
            layoutPages();
            computeLayout();
            ready = true;
            if (loaded)
                complete = true;
        }
    }

    final void clearPages() {
        resetState();
        for (ImageState page : pages) page.cancel();
    }

    final void setPagesVisible(boolean visible) {
        for (ImageState page : pages)
            page.setPlaying(visible);
    }

    final void setPan(float x, float y) {
        panX = x;
        panY = y;
        layoutPages();
    }

    final void setShift(float x, float y) {
        shiftX = x;
        shiftY = y;
        layoutPages();
    }

    final void setZoom(float zoom) {
        for (ImageState page : pages)
            page.setZoom(zoom);
        // Zoom changes the page sizes, so offsets are recomputed as well as positions; pan and
        // shift only move the pages.
        layoutPages();
        computeLayout();
    }

    final void draw(@NonNull GL10 gl, @NonNull EdgeShadow shadow) {
        // Draws a single edge shadow, for the first LEFT or RIGHT slot that is narrower than the
        // spread; empty and full-width slots are skipped.
        final float maxWidth = getSpreadWidth(true);
        for (ImageState page : pages) {
            final float size = page.getImageWidth(true);
            if (size == 0 || size >= maxWidth)
                continue;

            if (page.options == PageAlignment.LEFT) {
                shadow.drawShadow(gl, getFirstSize(), size + page.getSizeX(), page.getSizeY(), getFirstWidth(false), maxWidth);
                return;
            } else if (page.options == PageAlignment.RIGHT) {
                shadow.drawShadow(gl, getFirstSize(), page.getSizeX(), page.getSizeY(), getFirstWidth(false), maxWidth);
                return;
            }
        }
    }

    /* Getters */
    final boolean hasPage(int index) {
        for (ImageState page : pages)
            if (page.matchesId(index))
                return true;
        return false;
    }

    final boolean isLoading() {
        for (ImageState page : pages)
            if (!page.isIdle())
                return true;
        return false;
    }

    final int getPageIndex(int position) {
        return pages[position].requestId;
    }

    final int getVisibleIndex(int side) {
        ImageState page = pages[side];
        float width = page.getImageWidth(false), height = page.getImageHeight(false);
        // Returns the slot's id when any part of its rectangle overlaps the first layer's area,
        // and -1 for an empty slot.
        if (width == 0 || height == 0)
            return -1;

        float left = page.getX(), top = page.getY();
        if (isInBounds(left, top, left + width, top + height))
            return page.requestId;
        return -1;
    }

    final int getPageIndexAt(float fx, float fy) {
        if (!ready) return -1;
        for (ImageState page : pages) {
            float width = page.getImageWidth(false), height = page.getImageHeight(false);
            if (width == 0 || height == 0)
                continue;

            float left = page.getX(), top = page.getY();
            // Half-open test, so a point on a page's right or bottom edge belongs to its
            // neighbour.
            if (fx >= left && fx < left + width && fy >= top && fy < top + height)
                return page.requestId;
        }

        return -1;
    }

    @Nullable
    public final ImageSource getPageContent(int i) {
        return pages[i].source;
    }

    final float getFirstWidth(boolean displayed) {
        // Despite the name, returns the first slot's scale, which getPageX() and getPageY()
        // multiply by the factors.
        return pages[0].getScale(displayed);
    }

    final float getSpreadWidth(boolean displayed) {
        if (!ready) return 0;
        // FIT_WIDTH uses the first page alone and FIT_HEIGHT the sum of both. FIT_CENTER returns a
        // centred page's width, or else twice the wider half, so a lone half still spans a full
        // spread; halves 500 and 480 give 1000.
        if (fitMode == BookView.ScaleType.FIT_WIDTH)
            return pages[0].getImageWidth(displayed);

        if (fitMode == BookView.ScaleType.FIT_HEIGHT)
            return getTotalWidth(displayed);

        float width = 0;
        for (ImageState page : pages) {
            float pWidth = page.getImageWidth(displayed);
            if (pWidth == 0) continue;
            if (page.options == PageAlignment.CENTER)
                return pWidth;
            width = Math.max(width, pWidth);
        }

        return width * 2;
    }

    final float getSpreadHeight(boolean displayed) {
        if (!ready) return 0;
        float height = 0;
        for (ImageState page : pages) {
            float pHeight = page.getImageHeight(displayed);
            if (pHeight == 0) continue;
            height = Math.max(height, pHeight);
        }

        return height;
    }

    final float getTotalWidth(boolean displayed) {
        if (!ready) return 0;
        float width = 0;
        for (ImageState state : pages)
            width += state.getImageWidth(displayed);

        return width;
    }

    final boolean isAllLoaded() {
        for (ImageState page : pages) if (!page.isDrawable()) return false;
        return true;
    }

    @Nullable
    final Size getBitmapAt(int ix) {
        for (ImageState page : pages)
            if (page.matchesId(ix))
                return page.getFallbackImage();
        return null;
    }

    @Nullable
    final BitmapSprite getTextureAt(int ix) {
        for (ImageState page : pages)
            if (page.matchesId(ix) && page.isActive())
                return page.sprite;
        return null;
    }

    /** Returns the layer size of the first page. */
    @Nullable
    final Size getFirstSize() {
        return pages[0].renderer.layerSize;
    }

    final boolean isInBounds(float left, float top, float right, float bottom) {
        Size size = getFirstSize();
        // Overlap test against the rectangle from 0,0 to the first layer size; it is false while
        // that size is null.
        return size != null && left < size.width && right > 0 && top < size.height && bottom > 0;
    }

    /* Movement control */
    private void layoutPages() {
        for (ImageState page : pages)
            page.moveBy(getPageX() + panX + shiftX, getPageY() + panY + shiftY);
    }

    final float getPageX() {
        return xFactor * getFirstWidth(false) + baseX;
    }

    final float getPageY() {
        return yFactor * getFirstWidth(false) + baseY;
    }

    /* Utility methods */
    private void resetState() {
        // Pan and origin survive; only the per-content shift and the two flags are reset.
        complete = false;
        ready = false;
        shiftX = 0;
        shiftY = 0;
    }

    private void computeLayout() {
        if (viewWidth <= 0 || viewHeight <= 0) return;
        float requiredLWidth = 0, requiredRWidth = 0, maxHeight = 0;
        for (ImageState page : pages) {
            float pWidth = page.getImageWidth(false), pHeight = page.getImageHeight(false);
            // A slot that is loaded but has no size yet aborts the layout, so offsets are never
            // built from partial data; an unloaded empty slot is simply skipped.
            if (pWidth == 0 || pHeight == 0) {
                if (page.isLoaded())
                    return;
                continue;
            }

            // Only the widths of the LEFT and RIGHT halves are kept, while the height is the
            // tallest of all slots.
            if (page.options == PageAlignment.LEFT)
                requiredLWidth = pWidth;
            else if (page.options == PageAlignment.RIGHT)
                requiredRWidth = pWidth;
            maxHeight = Math.max(maxHeight, pHeight);
        }

        for (ImageState page : pages) {
            float pWidth = page.getImageWidth(false), pHeight = page.getImageHeight(false);
            if (pWidth == 0 || pHeight == 0) continue;
            float maxWidth = viewWidth * page.getScale(false);
            float maxViewHeight = viewHeight * page.getScale(false);
            // Centres the page vertically in the larger of the scaled view height and the tallest
            // slot.
            float offsetY = (Math.max(maxViewHeight, maxHeight) - pHeight) / 2;

            float offsetX;
            if (fitMode == BookView.ScaleType.FIT_HEIGHT) {
                offsetX = 0;
                // In FIT_HEIGHT the right half starts after the left half, and the pair, or a
                // centred page, is centred when narrower than the scaled view width.
                if (page.options == PageAlignment.RIGHT)
                    offsetX = requiredLWidth;
                if (page.options == PageAlignment.CENTER)
                    offsetX += (maxWidth - pWidth) / 2;
                else {
                    float requiredTotalWidth = requiredLWidth + requiredRWidth;
                    if (maxWidth > requiredTotalWidth)
                        offsetX += (maxWidth - requiredTotalWidth) / 2;
                }
            } else if (fitMode == BookView.ScaleType.FIT_CENTER) {
                // FIT_CENTER puts the spine at least at mid-view. With maxWidth 1000, LEFT 400 and
                // RIGHT 450, LEFT gets max(500, 450) - 400 = 100, and RIGHT gets max(400, 450) =
                // 450, which is raised to 500.
                if (page.options == PageAlignment.LEFT)
                    offsetX = Math.max(maxWidth / 2, Math.max(pWidth, requiredRWidth)) - pWidth;
                else if (page.options == PageAlignment.RIGHT) {
                    offsetX = Math.max(requiredLWidth, pWidth);
                    if (offsetX < maxWidth / 2)
                        offsetX = maxWidth / 2;
                } else
                    offsetX = (maxWidth - pWidth) / 2;

            } else // Other scale types have no horizontal offset.
                offsetX = 0;

            // Pages wider or taller than the space are pinned at the origin instead of being
            // pushed to negative offsets.
            if (offsetX < 0) offsetX = 0;
            if (offsetY < 0) offsetY = 0;
            page.setOffset(offsetX, offsetY);
        }
    }
}
