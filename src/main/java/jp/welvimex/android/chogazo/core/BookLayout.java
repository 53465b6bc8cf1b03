/*
 * Arranges a book's pages into three on-screen spreads (the center one and one neighbour on each
 * side) and keeps them positioned, zoomed and drawn with OpenGL as the reader moves through the
 * pages. Construction builds the sheet list, including configured blank pages, and hands it to a
 * PageLoader. When the loader reports ready, refresh runs: it moves to the current page, rotates
 * and re-lays the slots around the new sheet, and sets their pan and shift. Layout methods write
 * slot fields under the static LOCK, and draw() copies them under that lock before issuing GL
 * calls. Moves take effect only after setViewSize has given a size; start() and stop() own the
 * texture worker threads.
 */
package jp.welvimex.android.chogazo.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.welvimex.android.chogazo.core.error.LoadError;
import jp.welvimex.android.chogazo.core.util.GlUtil;
import jp.welvimex.android.chogazo.core.util.KeyUtil;
import jp.welvimex.android.chogazo.core.util.Logger;
import jp.welvimex.android.texture.GlTaskHandler;
import jp.welvimex.android.texture.LoadTask;
import jp.welvimex.android.texture.RecyclingWorker;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.SizeF;
import jp.welvimex.android.texture.TextureManager;
import jp.welvimex.android.texture.TextureSize;
import jp.welvimex.android.texture.TiledLayer;

public final class BookLayout {
    /**
     * Static, so it is shared by every instance. It guards the slot fields that the layout methods
     * write and that draw() snapshots.
     */
    static final Object LOCK = new Object();

    public final BookView view;
    /**
     * Holds pages plus inserted blank pages, and is rebuilt by reloadSheets. A position in this
     * list is what currentIndex and the other page indices refer to; spread mode maps it to a
     * sheet through getRelativeIndex.
     */
    public List<PageSpec> sheetItems;
    /**
     * Always three entries: slots[1] is the current sheet and slots[0]/slots[2] its neighbours.
     * rotate() reorders the array, so a PageSpread object can change role without being rebuilt.
     */
    public final PageSpread[] slots;
    /**
     * Null when the view supplies no blank pages; otherwise a copy that contains no null entries.
     */
    final SourceKey[] blankPages;
    final PageLayout source;
    public boolean reversed;
    private boolean started;
    int currentIndex;
    // 前回のcurrentIndex
    private int previousIndex = -1;
    /**
     * Sheet index of the page that was current before the last page change; shouldSnap compares
     * the current sheet against it.
     */
    private int pendingIndex;
    private final List<BookView.Highlight> pageDecorations;
    private int displayMode;

    /*
     * Fields for calculation of offset
     */
    // 座標系の原点
    float originX;
    /**
     * getBaseX/getBaseY subtract the current sheet's position from these, so a value of zero means
     * the view sits exactly on the current sheet.
     */
    float originY;
    private Size viewSize;

    /**
     * A Boolean that starts as null, so the first setRenderingEnabled call always notifies the
     * view, whichever value it passes.
     */
    private Boolean renderingEnabled;

    /**
     * Index of the first sheet item. getRelativeIndex subtracts it so that sheet numbering starts
     * at 0.
     */
    private int baseSheetIndex;
    // ページの読み込み
    private final PageLoader sheetLoader;
    private final TextureManager loaderPool;

    /**
     * reloadSheets has to run after blankPages is assigned, because buildSheetList reads that
     * field, and after sheetLoader exists, because it calls load on it.
     */
    BookLayout(@NonNull BookView view, @NonNull PageLayout source) {
        this.view = view;
        this.source = source;

        sheetLoader = new PageLoader(source.getTileDecoder(), view.getLoadExecutor());
        // The loader's ready callback triggers a full refresh with fromLoaded true, which re-lays
        // every slot once page sizes are known.
        sheetLoader.readyListener = new PageLoader.ReadyListener() {
            @Override
            public void onReady() {
                Logger.verbose();
                refresh(true);
            }
        };
        sheetLoader.progressListener = new PageLoader.ProgressListener() {
            @Override
            public void onProgress(int currentItem, int itemCount) {
                Object[] args = {currentItem, itemCount};
                Logger.info();
            }
        };

        pageDecorations = new CopyOnWriteArrayList<BookView.Highlight>();

        // Starting in NOT_READY keeps isReady false until moveToPage reaches PREPARED.
        setDisplayMode(BookView.Mode.NOT_READY);

        SourceKey[] bookBlankPages = this.view.getBlankPageData();
        // Null and empty arrays are treated alike: blankPages stays null and buildSheetList
        // returns the source tiles unchanged.
        if (bookBlankPages == null || bookBlankPages.length == 0) {
            blankPages = null;
        } else {
            blankPages = Arrays.copyOf(bookBlankPages, bookBlankPages.length);
            for (SourceKey blankPage : blankPages) {
                // A single null entry rejects the whole blank-page configuration.
                if (blankPage == null) {
                    throw new IllegalArgumentException();
                }
            }
        }

        reloadSheets();
        pendingIndex = 0;

        GlTaskHandler glHandler = this.view.getGlHandler();
        // A single listener is shared by all three slots. The request key encodes both the page
        // index and the URL, and KeyUtil parses them back out.
        TiledLayer.TileListener tileListener = new TiledLayer.TileListener() {
            @Override
            public void onTileError(@NonNull String requestKey, @NonNull Throwable t) {
                String url = KeyUtil.parseSuffix(requestKey);
                int index = KeyUtil.parseIndex(requestKey);
                LoadError error = LoadError.fromThrowable(url, t);
                BookView.ErrorListener errorListener = BookLayout.this.view.onErrorListener;
                if (errorListener != null) {
                    errorListener.onError(error, index);
                }

                // Rendering is requested even when no error listener is set, so the failed state
                // is still drawn.
                BookLayout.this.view.requestRenderIfReady();
            }

            @Override
            public void onTileReady(@NonNull String requestKey) {
                // In scroll mode every finished tile re-lays the slot that holds its page while
                // keeping the current zoom.
                if (BookLayout.this.view.isScrollMode()) {
                    updateSlotForPage(KeyUtil.parseIndex(requestKey), true);
                }
            }

            @Override
            public void onTileUpdated(@NonNull String requestKey, boolean requested) {
                // In paged mode only requested updates re-lay the slot, and zoom survives only
                // when keepScale is set. Rendering is switched on once the center slot is complete
                // and fully loaded.
                if (requested && !BookLayout.this.view.isScrollMode()) {
                    updateSlotForPage(KeyUtil.parseIndex(requestKey), BookLayout.this.view.keepScale);
                }

                BookLayout.this.view.requestRenderIfReady();
                if (requested && isDoubleSpread()) {
                    setRenderingEnabled(true);
                }
            }
        };
        loaderPool = new TextureManager(source.getTileDecoder().listener);

        TextureSize defaultSize = source.getTileDecoder().getFallbackSize();
        TextureSize baseSize = source.getTileDecoder().getDefaultSize();
        // The base tile size is mandatory; the fallback size is passed to each slot as it is, even
        // when null.
        if (baseSize == null) {
            throw new IllegalArgumentException("BaseTileSize of this BitmapLoader is null");
        }

        // The left, center and right checks depend on this fixed size of three and on positions 0,
        // 1 and 2.
        slots = new PageSpread[3];
        for (int i = 0; i < 3; i++) {
            slots[i] = new PageSpread(glHandler, loaderPool, tileListener, defaultSize, baseSize);
        }
    }

    /**
     * Clamps to the range 0 to itemCount-1; for example, 12 with ten items becomes 9.
     */
    final void setCurrentIndex(int index) {
        currentIndex = clampPageIndex(index);
    }

    /**
     * A repeated call with the same size does nothing. A new size puts the layout back into
     * NOT_READY and pushes the size into every page renderer and into the loader. A width or
     * height of zero or less throws.
     */
    final void setViewSize(int width, int height) {
        if (viewSize == null || viewSize.width != width || viewSize.height != height) {
            viewSize = new Size(width, height);
            setDisplayMode(BookView.Mode.NOT_READY);

            for (PageSpread slot : slots) {
                for (ImageState page : slot.pages) {
                    if (width <= 0 || height <= 0) {
                        throw new IllegalArgumentException("width=" + width + ", height=" + height);
                    }
                    page.renderer.layerSize = new Size(width, height);
                }
            }

            sheetLoader.updateLayerSize(width, height);
        }
    }

    /**
     * Returns false when the load indicator drew a frame for some slot, meaning another frame is
     * needed; otherwise it returns true.
     */
    final boolean draw(@NonNull GL10 gl) {
        /********************************************
         * Phase 1: コンテンツへのGL操作発生フェーズ前に必要なターム
         ********************************************/
        // スレッドセーフなコンテキスト経由でデータ更新
        synchronized (LOCK) {
            // Copies the values that the UI-thread methods wrote (scroll offset into focus point,
            // scale into render scale, page position plus pan into anchor, shift into drag,
            // complete into dirty). The GL phase below reads only these copies and does so without
            // the lock.
            for (PageSpread slot : slots) {
                for (ImageState page : slot.pages) {
                    page.renderer.focusPoint.set(page.renderer.scrollOffset);
                    page.renderer.renderScale = page.renderer.scale;
                }
                slot.anchorX = slot.getPageX() + slot.panX;
                slot.anchorY = slot.getPageY() + slot.panY;
                slot.dragX = slot.shiftX;
                slot.dragY = slot.shiftY;
                slot.dirty = slot.complete;
            }
        }

        FrameAtlas loadIndicator = view.getLoadIndicator();
        ShadowNinePatch shadow = view.getShadow();
        EdgeShadow gutter = view.getGutter();
        int pageLayoutAreaBackgroundColor = view.getPageLayoutAreaBackgroundColor();

        boolean continueAnimation = false;

        /********************************************
         * Phase 2: コンテンツへのGL操作
         ********************************************/
        for (PageSpread slot : slots) {
            // Slots whose isLoading() is false are skipped entirely. A slot that was not complete
            // at snapshot time, or that has pages still loading, gets only a load-indicator frame
            // at its anchor, and its pages are not drawn.
            if (slot.isLoading()) {
                if (!slot.dirty || !slot.isAllLoaded()) {
                    boolean drawn = false;

                    if (loadIndicator != null) {
                        Size frameSize = slot.getFirstSize();
                        if (frameSize != null) {
                            drawn = loadIndicator.drawFrame(gl, frameSize, slot.anchorX, slot.anchorY, frameSize.width, frameSize.height);
                        }
                    }

                    continueAnimation |= drawn;
                    continue;
                }

                // A zero colour turns the fill off. The rectangle starts at anchor plus drag and
                // is the slot's view size scaled by getFirstWidth(true). For example, anchor
                // (100,0), drag (-20,0), factor 2 and a 500x800 view give 80,0 to 1080,1600. It is
                // filled only if isInBounds accepts it.
                if (pageLayoutAreaBackgroundColor != 0) {
                    Size frameSize = slot.getFirstSize();
                    RectF pageLayoutRect = null;
                    if (slot.isLoading() && !(slot.viewWidth <= 0f) && !(slot.viewHeight <= 0f)) {
                        final float scale = slot.getFirstWidth(true);
                        float left = slot.anchorX + slot.dragX;
                        float top = slot.anchorY + slot.dragY;
                        final float right = left + scale * slot.viewWidth;
                        final float bottom = top + scale * slot.viewHeight;
                        if (slot.isInBounds(left, top, right, bottom)) {
                            pageLayoutRect = new RectF(left, top, right, bottom);
                        }
                    }
                    if (frameSize != null && pageLayoutRect != null) {
                        GlUtil.fillRect(gl, pageLayoutAreaBackgroundColor, frameSize, pageLayoutRect.left,
                                pageLayoutRect.top, pageLayoutRect.width(), pageLayoutRect.height());
                    }
                }

                GlUtil.resetColor(gl);

                // 陰の描画
                if (shadow != null) {
                    // The shadow starts at the top-left of the non-idle pages: the smaller focus
                    // coordinate when both pages are active, the single active page's coordinate
                    // otherwise, and 0 when both are idle.
                    float originX = 0f;
                    float originY = 0f;
                    if (!slot.pages[0].isIdle() && !slot.pages[1].isIdle()) {
                        originX = Math.min(slot.pages[0].renderer.focusPoint.x, slot.pages[1].renderer.focusPoint.x);
                    } else if (!slot.pages[0].isIdle()) {
                        originX = slot.pages[0].renderer.focusPoint.x;
                    } else if (!slot.pages[1].isIdle()) {
                        originX = slot.pages[1].renderer.focusPoint.x;
                    }
                    if (!slot.pages[0].isIdle() && !slot.pages[1].isIdle()) {
                        originY = Math.min(slot.pages[0].renderer.focusPoint.y, slot.pages[1].renderer.focusPoint.y);
                    } else if (!slot.pages[0].isIdle()) {
                        originY = slot.pages[0].renderer.focusPoint.y;
                    } else if (!slot.pages[1].isIdle()) {
                        originY = slot.pages[1].renderer.focusPoint.y;
                    }
                    shadow.drawShadow(gl, slot.getFirstSize(), originX, originY, slot.getTotalWidth(true), slot.getSpreadHeight(true));
                }

                for (int k = 0; k < 2; k++) {
                    // The colour is reset before each page because the previous draw call may have
                    // changed it.
                    GlUtil.resetColor(gl);

                    ImageState page = slot.pages[k];
                    if (!page.isIdle()) {
                        if (page.isLoading()) {
                            ImageSource replaceImage = page.source;
                        } else {
                            // 実際の描画
                            switch (page.renderer.state) {
                                // Failed pages show the sprite assigned by setPageDecoration at
                                // the page's focus point and render scale. The page's own bounds
                                // are used when set, otherwise the sprite's bounds.
                                case TiledLayer.LayerState.FAILED:
                                case TiledLayer.LayerState.ERROR: {
                                    BitmapSprite sprite = page.sprite;
                                    if (sprite != null) {
                                        float x = page.renderer.focusPoint.x;
                                        float y = page.renderer.focusPoint.y;
                                        float scale = page.renderer.renderScale;
                                        Rect bounds = page.bounds;
                                        if (bounds != null) {
                                            sprite.drawImage(gl, page.renderer.layerSize, bounds, x, y, scale);
                                        } else {
                                            sprite.drawImage(gl, page.renderer.layerSize, sprite.bounds, x, y, scale);
                                        }
                                    }
                                    break;
                                }
                                case TiledLayer.LayerState.LOADED: {
                                    page.renderer.draw(gl);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    // Runs for idle pages too; drawDecorations returns early when the slot has no
                    // page in that position.
                    drawDecorations(gl, slot, k);
                }

                if (gutter != null) {
                    slot.draw(gl, gutter);
                }
            }
        }

        if (loadIndicator != null) {
            // Advances once per draw call, after all slots, so the indicator moves one step per
            // frame however many slots drew it.
            loadIndicator.advance();
        }

        return !continueAnimation;
    }

    /**
     * Any existing workers are shut down first. The first loaderCount entries become LoadTask
     * workers and the remaining entries become RecyclingWorkers. A second start() without stop()
     * does nothing.
     */
    final void start() {
        if (!started) {
            TextureManager pool = loaderPool;
            pool.shutdown();
            for (int i = 0; i < pool.loaderCount; i++) {
                pool.workers[i] = new LoadTask(pool.loader, pool.loadQueue);
                pool.workers[i].start();
            }
            for (int i = pool.loaderCount; i < pool.workers.length; i++) {
                pool.workers[i] = new RecyclingWorker(pool.loader, pool.drawQueue, pool.bitmapPool);
                pool.workers[i].start();
            }
        }

        started = true;
    }

    final void stop() {
        if (started) {
            // Beyond the worker shutdown, every page renderer in all three slots releases its
            // resources; calling stop() when not started does nothing.
            loaderPool.shutdown();

            for (PageSpread slot : slots) {
                for (ImageState page : slot.pages) {
                    page.renderer.release();
                }
            }
        }

        started = false;
    }

    final void reset() {
        // Only the sheet loader is released; slots and worker threads are left untouched.
        sheetLoader.release();
    }

    final boolean isReady() {
        return viewSize != null && displayMode != BookView.Mode.NOT_READY;
    }

    /**
     * baseSheetIndex is read from the first item, so an empty sheet list throws here.
     */
    final void reloadSheets() {
        sheetItems = buildSheetList();
        reversed = source.isRightToLeft();

        baseSheetIndex = sheetItems.get(0).index;
        sheetLoader.load(sheetItems, view.isScrollMode());
    }

    /**
     * Each sheet item's index is the sheet it belongs to. Leading placeholder blanks take 0, 1,
     * and so on; each tile is renumbered to the running count; blank pages whose kind equals the
     * tile's position in the source list follow it. A tile with no blank after it is paired with
     * the next tile when both share an original index, and both get the same sheet index. For
     * example, tiles indexed [0,1,1,2] with no blanks produce sheets 0,1,1,2. Sentinel blanks are
     * appended last.
     */
    @NonNull
    private List<PageSpec> buildSheetList() {
        List<PageSpec> tiles = source.getTiles();
        if (blankPages == null) {
            return tiles;
        }

        final List<PageSpec> sheets = new ArrayList<PageSpec>(tiles.size() + blankPages.length);
        int blankPageCount = 0;

        // Leading blank pages
        for (SourceKey bp : blankPages) {
            if (bp.isPlaceholder()) {
                sheets.add(new CenterTile(bp.key, blankPageCount++));
            }
        }

        final int size = tiles.size();
        for (int i = 0; i < size; i++) {
            PageSpec tile = tiles.get(i);
            sheets.add(tile.withIndex(blankPageCount));

            int blankPageAdded = addBlankPages(sheets, i, blankPageCount);
            if (blankPageAdded == 0) {
                if (i + 1 < size) {
                    PageSpec nextTile = tiles.get(i + 1);
                    // Blank pages added after a tile stop it from pairing with the next one,
                    // because this check runs only when none were added.
                    if (tile.index == nextTile.index) {
                        sheets.add(nextTile.withIndex(blankPageCount));
                        blankPageAdded = addBlankPages(sheets, i + 1, blankPageCount);
                        i++;
                    }
                }
            }

            // blankPageCount works as the next free sheet number: one for the tile or pair plus
            // one per blank page added after it.
            blankPageCount += blankPageAdded + 1;
        }

        // Trailing blank pages
        for (SourceKey bp : blankPages) {
            if (bp.isSentinel()) {
                sheets.add(new CenterTile(bp.key, blankPageCount++));
            }
        }

        return sheets;
    }

    /**
     * Each matching blank page gets a consecutive number, beginIndex+1, beginIndex+2 and so on.
     * The return value is how many were added, which the caller uses to advance its counter.
     */
    private int addBlankPages(@NonNull List<PageSpec> sheets, int pageIndex, int beginIndex) {
        int count = 0;
        for (SourceKey bp : blankPages) {
            if (pageIndex == bp.kind) {
                sheets.add(new CenterTile(bp.key, beginIndex + (++count)));
            }
        }
        return count;
    }

    /**
     * While scroll mode waits for page sizes, this only requests them again. Otherwise every slot
     * is released, and in scroll mode re-laid with its zoom kept.
     */
    final void settle() {
        if (isScrolling()) {
            updateCurrentPage();
            return;
        }

        for (PageSpread slot : slots) {
            slot.release();
            if (view.isScrollMode()) {
                layoutSlot(slot, true);
            }
        }
    }

    /**
     * Running scroll and page-turn animations are cancelled first so that they cannot move the
     * slots during the relayout. When the call comes from the loader, each slot is then laid out
     * with fromLoaded false, which resets its zoom to 1. PREPARED is promoted to READY only at the
     * end.
     */
    final void refresh(boolean fromLoaded) {
        view.abortScroll();
        view.zoomAnimator.cancelPageTurn();

        updateCurrentPage();
        relayout(true);

        for (PageSpread slot : slots) {
            if (fromLoaded) {
                layoutSlot(slot, false);
            }
            slot.refresh();
        }
        view.requestRender();

        if (updateCurrentSheet(currentIndex)) {
            view.notifyPageChanged();
        }

        if (displayMode == BookView.Mode.PREPARED) {
            setDisplayMode(BookView.Mode.READY);
        }
    }

    public final void updateCurrentPage() {
        moveToPage(currentIndex);
    }

    /**
     * Before the view size is known it only keeps the page. In scroll mode without page sizes it sets
     * NOT_READY and asks the loader for sizes. The loader's ready listener then calls
     * refresh(true), which comes back here.
     */
    private void moveToPage(int pageIndex) {
        if (viewSize == null) {
            // Before the view's size is known only the page is kept: refresh() moves there once it is.
            setCurrentIndex(pageIndex);
            return;
        }

        if (isScrolling()) {
            setDisplayMode(BookView.Mode.NOT_READY);
            sheetLoader.updateContentSize();
            return;
        }

        // In scroll mode the zoom of all three slots goes back to 1 before the move.
        synchronized (LOCK) {
            if (view.isScrollMode()) {
                setScroll(1);
            }

            moveToPageInternal(clampPageIndex(pageIndex));
        }

        // refresh later promotes PREPARED to READY.
        setDisplayMode(BookView.Mode.PREPARED);
    }

    /**
     * @return true while the scroll mode waits for the page sizes to be loaded
     */
    public final boolean isScrolling() {
        return view.isScrollMode() && !sheetLoader.ready;
    }

    /**
     * Only the first slot that holds the page is updated.
     */
    final void updateSlotForPage(int pageIndex, boolean fromLoaded) {
        for (PageSpread slot : slots) {
            if (slot.hasPage(pageIndex)) {
                layoutSlot(slot, fromLoaded);
                slot.refresh();
                return;
            }
        }
    }

    /**
     * The neighbours are laid out before the center. Their fromLoaded branch copies
     * slots[1].shiftX/shiftY, so they take the center's shift from before it is re-laid, and the
     * center's scroll-stopped callback comes last.
     */
    private void updateSlots(boolean fromLoaded) {
        for (PageSpread slot : slots) {
            if (!isCenterSlot(slot)) {
                layoutSlot(slot, fromLoaded);
                slot.refresh();
            }
        }

        PageSpread centerSlot = slots[1];
        layoutSlot(centerSlot, fromLoaded);
        centerSlot.refresh();
    }

    /**
     * Does nothing until ready. Under the lock it resets zoom unless fromLoaded and picks the
     * automatic scale type, or the view's default. It stops there if the slot is not ready, in
     * which case there is no offset and no callback. Outside the lock it reports the scroll stop
     * and any automatic scale type under the first page's name.
     */
    public final void layoutSlot(@NonNull PageSpread slot, boolean fromLoaded) {
        if (!isReady()) {
            return;
        }

        BookView.ScaleType autoScale;

        synchronized (LOCK) {
            if (!fromLoaded) {
                slot.setZoom(1);
            }

            autoScale = getAutoScaleType(slot);
            slot.setFitMode(autoScale != null ? autoScale : view.getScaleType());

            if (!slot.ready) {
                return;
            }

            computeSlotOffset(slot, fromLoaded);
        }

        onScrollIdle(slot);

        if (autoScale != null) {
            ImageSource pageData = slot.getPageContent(0);
            if (pageData != null) {
                view.requestScaleType(pageData.getName(), autoScale);
            }
        }
    }

    /**
     * The pan always moves to the base offset; in paged mode a shift also places the slot at an
     * edge. computeMaxOffset is the most negative shift. For a 1000-wide view, a factor of 1.5 and
     * a spread width of 1200, it is 1000 - max(1500,1200) = -500. A neighbour that is not being
     * reloaded starts at the edge facing the center. A reloaded neighbour copies the center's
     * shift on the scroll axis.
     */
    private void computeSlotOffset(@NonNull PageSpread slot, boolean fromLoaded) {
        final float baseX = getBaseX();
        final float baseY = getBaseY();
        slot.setPan(baseX, baseY);

        if (view.isScrollMode()) {
            return;
        }

        final boolean isPortrait = view.verticalScroll;
        final boolean left = isLeftSlot(slot);

        float shiftX = 0f;
        float shiftY = 0f;
        if (left) {
            shiftY = isPortrait ? computeMaxOffsetY(slot) : 0f;
            shiftX = isPortrait && !reversed ? computeMaxOffsetX(slot) : 0f;

            if (isPortrait && fromLoaded) {
                shiftX = slots[1].shiftX;
            } else if (!isPortrait && fromLoaded) {
                shiftY = slots[1].shiftY;
            }
        } else if (isRightSlot(slot)) {
            shiftX = isPortrait && !reversed ? 0f : computeMaxOffsetX(slot);
            shiftY = 0f;

            if (isPortrait && fromLoaded) {
                shiftX = slots[1].shiftX;
            } else if (!isPortrait && fromLoaded) {
                shiftY = slots[1].shiftY;
            }
        } else {
            // The center goes to the far edge when the base is negative on that axis, or when it
            // is exactly 0 and the lock matches the direction: locked and reversed, or unlocked
            // and not reversed for X; locked in portrait for Y.
            final boolean slotLocked = slot.locked;

            final boolean negativeY = baseY < 0;
            final boolean lockedAtTop = baseY == 0 && slotLocked;
            final boolean negativeX = baseX < 0;
            final boolean atEdgeX = baseX == 0 && (slotLocked && reversed || !slotLocked && !reversed);
            shiftY = negativeY || lockedAtTop && isPortrait ? computeMaxOffsetY(slot) : 0f;
            shiftX = negativeX || atEdgeX ? computeMaxOffsetX(slot) : 0f;
        }

        // Keeps the shift between computeMaxOffset and 0, for example -700 becomes -500 and +30
        // becomes 0 in the case above.
        slot.setShift(clampToMinX(slot, shiftX), clampToMinY(slot, shiftY));
    }

    /*
     * Section - Region for slots
     */
    final void setSlotsEnabled(boolean active) {
        for (PageSpread slot : slots) {
            slot.setPagesVisible(active);
        }
    }

    final void setCenterSlotEnabled(boolean active) {
        slots[1].setPagesVisible(active);
    }

    /**
     * A null sprite clears the page's error image. Zoom is kept in scroll mode or with keepScale;
     * otherwise the relayout resets it.
     */
    final void setPageDecoration(int pageIndex, @Nullable BitmapSprite sprite) {
        for (PageSpread slot : slots) {
            if (slot.hasPage(pageIndex)) {
                for (ImageState page : slot.pages) {
                    if (page.matchesId(pageIndex)) {
                        page.sprite = sprite;
                    }
                }
                layoutSlot(slot, view.isScrollMode() || view.keepScale);
                return;
            }
        }
    }

    /*
     * Accessors
     */
    private int toSheetIndex(int pageIndex) {
        if (view.isSpreadActive()) {
            PageSpec item = getSheetItem(pageIndex);
            if (item == null) {
                throw new IllegalStateException("SheetItem not found, pageIndex=" +
                        pageIndex);
            }
            return getRelativeIndex(item);
        }
        return pageIndex;
    }

    final int getCurrentSheetIndex() {
        if (view.isSpreadActive()) {
            return toSheetIndex(currentIndex);
        }
        return currentIndex;
    }

    @NonNull
    final List<Integer> getVisiblePageIndices() {
        final List<Integer> visibleIndices = new ArrayList<Integer>(2);
        if (view.isScrollMode()) {
            for (PageSpread slot : slots) {
                int index = slot.getVisibleIndex(0);
                if (index >= 0) {
                    visibleIndices.add(index);
                }
                index = slot.getVisibleIndex(1);
                if (index >= 0) {
                    visibleIndices.add(index);
                }
            }
        } else {
            final PageSpread slot = slots[1];
            int index = slot.getPageIndex(0);
            if (index >= 0) {
                visibleIndices.add(index);
            }
            index = slot.getPageIndex(1);
            if (index >= 0) {
                visibleIndices.add(index);
            }
        }

        if (visibleIndices.isEmpty()) {
            visibleIndices.add(currentIndex);
        }

        return visibleIndices;
    }

    final void goToPage(int index) {
        // moveToPage takes the same lock again, which Java monitors allow. In paged mode all slots
        // are then re-laid with zoom reset.
        synchronized (LOCK) {
            moveToPage(index);

            if (!view.isScrollMode()) {
                updateSlots(false);
            }
        }

        view.requestRender();
    }

    @Nullable
    final LinkHitTester.Link hitTest(float x, float y) {
        PageSpread slot = slots[1];

        int index = slot.getPageIndexAt(x, y);
        if (index == -1) {
            return null;
        }

        if (slot.getTextureAt(index) != null) {
            // Link is not set in the error page
            return null;
        }

        PageSpec item = getSheetItem(index);
        if (item == null) {
            return null;
        }

        LinkHitTester tester = item.page.getLinkHitTester();
        if (tester == null) {
            return null;
        }

        PointF point = null;
        if (slot.complete) {
            for (ImageState page : slot.pages) {
                if (page.matchesId(index)) {
                    float scale = page.getScale(false) * page.scale;
                    point = new PointF((x - page.renderer.scrollOffset.x) / scale,
                            (y - page.renderer.scrollOffset.y) / scale);
                    break;
                }
            }
        }
        if (point != null) {
            return tester.findLink(point);
        }

        return null;
    }

    @Nullable
    private BookView.PageStatus createPageInfo(@NonNull PageSpread slot, int pageIndex) {
        PageSpec item = getSheetItem(pageIndex);
        if (item == null) {
            return null;
        }

        Size viewSize = this.viewSize;
        Size imageSize = null;
        for (ImageState page : slot.pages) {
            if (page.matchesId(pageIndex)) {
                imageSize = page.getFallbackImage();
                break;
            }
        }
        RectF imageRect = null;
        if (slot.ready) {
            for (ImageState page : slot.pages) {
                if (page.matchesId(pageIndex)) {
                    float width = page.getImageWidth(false);
                    float height = page.getImageHeight(false);
                    if (width == 0 || height == 0) {
                        break;
                    }

                    float x = page.renderer.scrollOffset.x;
                    float y = page.renderer.scrollOffset.y;
                    final float right = x + width;
                    final float bottom = y + height;
                    if (slot.isInBounds(x, y, right, bottom)) {
                        imageRect = new RectF(x, y, right, bottom);
                        break;
                    }
                }
            }
        }

        if (viewSize == null || imageSize == null || imageRect == null) {
            return null;
        }

        int errorImageIndex = view.indexOfErrorImage(slot.getTextureAt(pageIndex));

        return new BookView.PageStatus(item.page.getKey(), pageIndex, errorImageIndex,
                viewSize, imageSize, imageRect, item.isSpread());
    }

    @Nullable
    final BookView.PageStatus hitTestPage(float x, float y) {
        for (PageSpread slot : slots) {
            BookView.PageStatus info = createPageInfo(slot, slot.getPageIndexAt(x, y));
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    @NonNull
    final List<BookView.PageStatus> getPageInfos() {
        List<BookView.PageStatus> pages = new ArrayList<BookView.PageStatus>();
        for (PageSpread slot : slots) {
            BookView.PageStatus page = createPageInfo(slot, slot.getPageIndex(0));
            if (page != null) {
                pages.add(page);
            }
            page = createPageInfo(slot, slot.getPageIndex(1));
            if (page != null) {
                pages.add(page);
            }
        }
        return pages;
    }

    /**
     * Finds the page index of the specified URL.
     *
     * @return the page index, or -1 if the page does not found.
     */
    public final int indexOfUrl(@NonNull String url) {
        if (url == null) {
            url = "";
        }
        int i = url.indexOf("?");
        if (i >= 0) {
            url = url.substring(0, i);
        } else {
            i = url.indexOf("#");
            if (i >= 0) {
                url = url.substring(0, i);
            }
        }

        int itemCount = getItemCount();
        for (int sheetIndex = 0; sheetIndex < itemCount; sheetIndex++) {
            PageSpec item = getSheetItem(sheetIndex);
            if (item != null && url.equals(item.page.getName())) {
                return sheetIndex;
            }
        }

        return -1;
    }

    /**
     * Finds the page index of the specified PageName.
     *
     * @return the page index, or -1 if the page does not found.
     */
    public final int indexOfPageName(@NonNull String name) {
        int itemCount = getItemCount();
        for (int i = 0; i < itemCount; i++) {
            PageSpec item = getSheetItem(i);
            // Returns the first item whose tile source accepts the name.
            if (item != null && item.page.getTileSource().accepts(name)) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public final String getPageUrl(int index) {
        PageSpec item = getSheetItem(index);
        if (item != null) {
            return item.page.getName();
        }
        return null;
    }

    final boolean isPageLoaded(int pageIndex) {
        PageSpec item = getSheetItem(pageIndex);
        return item != null && item.isSpread();
    }

    /**
     * Shifts the center slot.
     */
    final void setScrollPosition(float offsetX, float offsetY, boolean constrain) {
        if (constrain) {
            offsetX = limitX(offsetX);
            offsetY = limitY(offsetY);
        }

        int requestId = -1;
        PageSpread slot = slots[1];

        synchronized (LOCK) {
            slot.setShift(offsetX, offsetY);
            if (slot.ready) {
                for (ImageState page : slot.pages) {
                    Size layerSize = page.renderer.layerSize;
                    float w = page.getImageWidth(false);
                    if (layerSize != null && w != 0) {
                        float x = page.getX();
                        final float halfW = layerSize.width / 2f;
                        if (x <= halfW && x + w >= halfW) {
                            requestId = page.requestId;
                            break;
                        }
                    }
                }
            }
        }

        if (requestId != -1 && updateCurrentSheet(requestId)) {
            view.notifyPageChanged();
        }
    }

    /**
     * The center slot is the only one zoomed unless scroll mode or keepScale is on, in which case
     * all three are.
     */
    final void setScroll(float zoom) {
        synchronized (LOCK) {
            if (view.isScrollMode() || view.keepScale) {
                for (PageSpread slot : slots) {
                    slot.setZoom(zoom);
                }
            } else {
                slots[1].setZoom(zoom);
            }
        }
    }

    final void reattachSlots() {
        for (PageSpread slot : slots) {
            // Only in paged mode with keepScale: neighbours are re-laid with their zoom kept, and
            // the center is left alone.
            if (!view.isScrollMode() && view.keepScale && !isCenterSlot(slot)) {
                layoutSlot(slot, true);
            }
        }
    }

    /*
     * Section - Accessors for Offset of the content
     */

    final float getPageX(int pageIndex, boolean zooming) {
        float x = getSheetX(pageIndex);

        if (view.isScrollMode() && !view.verticalScroll) {
            final float width = getPageSize(pageIndex).width * getCenterScale();
            if (viewSize.width > width) {
                x += (viewSize.width - width) / 2f;
            } else if (reversed && zooming || !reversed && !zooming) {
                if (viewSize.width < width) {
                    x += viewSize.width - width;
                }
            }
        }
        return x;
    }

    /**
     * In vertical scroll mode a page shorter than the view is centred. A taller page moves up by
     * its excess unless zooming.
     */
    final float getPageY(int pageIndex, boolean zooming) {
        float y = getSheetY(pageIndex);

        if (view.isScrollMode() && view.verticalScroll) {
            final float height = getPageSize(pageIndex).height * getCenterScale();
            if (viewSize.height > height) {
                y += (viewSize.height - height) / 2f;
            } else if (!zooming) {
                y += viewSize.height - height;
            }
        }
        return y;
    }

    /**
     * Non-reversed books put sheet 0 at the largest x. In paged mode, with three sheets, a width
     * of 1000 and a gap of 10, sheet 0 is at 2000+20=2020 and sheet 2 at 0. Scroll mode starts
     * from total width minus view width and subtracts the summed width up to the neighbouring
     * sheet. Out-of-range indices throw.
     */
    final float getSheetX(int sheetIndex) {
        if (view.verticalScroll) {
            return 0f;
        }

        int sheetCount = getSheetCount();
        if (sheetIndex < 0 || sheetIndex >= sheetCount) {
            throw new IllegalArgumentException("sheetIndex=" + sheetIndex +
                    ", sheetCount=" + sheetCount);
        }

        float x;
        if (view.isScrollMode()) {
            x = getTotalWidth() - viewSize.width;
            if (reversed && sheetIndex + 1 < sheetCount || !reversed && sheetIndex > 0) {
                x -= getSheetWidth(reversed ? sheetIndex + 1 : sheetIndex - 1, reversed);
            }
        } else {
            x = viewSize.width * (reversed ? sheetIndex : (sheetCount - sheetIndex - 1));
        }

        return x + view.getPageGap() * (reversed ? sheetIndex : (sheetCount - sheetIndex - 1));
    }

    /**
     * Sheets grow downward as negative y. In paged mode, with a height of 800 and a gap of 10,
     * sheet 2 is at -1620. Scroll mode uses the end offset of the previous sheet.
     */
    final float getSheetY(int sheetIndex) {
        if (!view.verticalScroll) {
            return 0f;
        }

        float height = 0f;

        if (view.isScrollMode()) {
            if (sheetIndex > 0) {
                height = getSheetHeight(sheetIndex - 1);
            }
        } else {
            height = viewSize.height * sheetIndex;
        }

        return -(height + view.getPageGap() * sheetIndex);
    }

    /**
     * Returns the amount of page gap lying before the position, not an index: whole gaps for
     * sheets already passed, plus the covered part of the gap the position falls in, or the total
     * gap past the end. For example, with a gap of 10 and a first sheet 500 tall, y -505 gives 5.
     * Allowed only in scroll mode.
     */
    final float getPageIndexAt(float x, float y) {
        if (!view.isScrollMode()) {
            throw new UnsupportedOperationException();
        }

        final int pageGap = view.getPageGap();

        if (view.verticalScroll) {
            float h0 = 0f;
            final int size = getSheetCount();
            for (int i = 0; i < size; i++) {
                float h1 = h0 - getPageSize(i).height * getCenterScale();
                if (h1 <= y) {
                    return pageGap * i;
                }
                h0 = h1 - pageGap;
                if (h0 <= y) {
                    return pageGap * i + h0 - y + pageGap;
                }
            }
        } else {
            float w0 = -viewSize.width;
            final int size = getSheetCount();
            for (int i = 0; i < size; i++) {
                final float w1 = w0 + getPageSize(reversed ? i : (size - i - 1)).width * getCenterScale();
                if (w1 >= x) {
                    return pageGap * i;
                }
                w0 = w1 + pageGap;
                if (w0 >= x) {
                    return pageGap * i + x - w0 + pageGap;
                }
            }
        }

        return getTotalGap();
    }

    /**
     * Zero when the origin sits exactly on the current sheet; isCenterVisible and applyPosition
     * test for that.
     */
    final float getBaseX() {
        return originX - getSheetX(getCurrentSheetIndex());
    }

    final float getBaseY() {
        return originY - getSheetY(getCurrentSheetIndex());
    }

    final float getBaseOffset() {
        return view.verticalScroll ? getBaseY() : getBaseX();
    }

    private float clampX(float value) {
        final float min = getMinX();
        if (value < min) {
            return min;
        }
        final float max = getMaxX();
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * The upper bound is fixed at 0 because content extends into negative y.
     */
    private float clampY(float value) {
        final float min = getMinY();
        if (value < min) {
            return min;
        }
        if (value > 0) {
            return 0f;
        }
        return value;
    }

    /**
     * Vertical layouts fix the maximum at 0. Horizontal scroll content narrower than the view gets
     * 0 when reversed and a negative value otherwise (width minus view width). Other cases use the
     * x of the sheet at the largest position.
     */
    final float getMaxX() {
        if (view.isScrollMode()) {
            if (view.verticalScroll) {
                return 0f;
            }
            final float width = getTotalWidth() + getTotalGap();
            if (width < viewSize.width) {
                if (reversed) {
                    return 0f;
                }
                return width - viewSize.width;
            }
        } else if (view.verticalScroll) {
            return 0f;
        }

        return getSheetX(reversed ? getSheetCount() - 1 : 0);
    }

    /**
     * In vertical scroll the zoomed width can be panned: a view 1000 wide at factor 1.5 gives
     * -500. Horizontal scroll content narrower than the view and not reversed gets width minus
     * view width. Everything else uses 0.
     */
    final float getMinX() {
        float minX = 0f;

        if (view.isScrollMode()) {
            if (view.verticalScroll) {
                minX = viewSize.width - viewSize.width * getCenterScale();
            } else {
                final float width = getTotalWidth() + getTotalGap();
                if (width < viewSize.width && !reversed) {
                    minX = width - viewSize.width;
                }
            }
        }

        return minX;
    }

    /**
     * In vertical scroll the limit is view height minus total height, but only when the content
     * fills the view. Horizontal scroll uses the zoomed height. Paged vertical stops at the last
     * sheet's y.
     */
    final float getMinY() {
        float minY = 0f;

        if (view.isScrollMode()) {
            if (view.verticalScroll) {
                final float height = getTotalHeight() + getTotalGap();
                if (height >= viewSize.height) {
                    minY = viewSize.height - height;
                }
            } else {
                minY = viewSize.height - viewSize.height * getCenterScale();
            }
        } else if (view.verticalScroll) {
            minY = getSheetY(getSheetCount() - 1);
        }

        return minY;
    }

    final float limitX(float offsetX) {
        return clampToMinX(slots[1], offsetX);
    }

    /**
     * Positive shifts become 0 and shifts below the required offset become the required offset, so
     * an in-range value passes through unchanged.
     */
    private float clampToMinX(@NonNull PageSpread slot, float shiftX) {
        if (shiftX > 0) {
            return 0f;
        }
        final float requiredX = computeMaxOffsetX(slot);
        if (shiftX < requiredX) {
            return requiredX;
        }
        return shiftX;
    }

    final float limitY(float offsetY) {
        return clampToMinY(slots[1], offsetY);
    }

    private float clampToMinY(@NonNull PageSpread slot, float shiftY) {
        if (shiftY > 0) {
            return 0f;
        }
        final float requiredY = computeMaxOffsetY(slot);
        if (shiftY < requiredY) {
            return requiredY;
        }
        return shiftY;
    }

    final float getMinOffsetX() {
        return computeMinOffsetX(slots[1]);
    }

    private float computeMinOffsetX(@NonNull PageSpread slot) {
        return Math.max(viewSize.width * slot.getFirstWidth(false),
                slot.getSpreadWidth(false));
    }

    final float getMinOffsetY() {
        return computeMinOffsetY(slots[1]);
    }

    private float computeMinOffsetY(@NonNull PageSpread slot) {
        return Math.max(viewSize.height * slot.getFirstWidth(false),
                slot.getSpreadHeight(false));
    }

    final float getMaxOffsetX() {
        return computeMaxOffsetX(slots[1]);
    }

    private float computeMaxOffsetX(@NonNull PageSpread slot) {
        return viewSize.width - computeMinOffsetX(slot);
    }

    final float getMaxOffsetY() {
        return computeMaxOffsetY(slots[1]);
    }

    private float computeMaxOffsetY(@NonNull PageSpread slot) {
        return viewSize.height - computeMinOffsetY(slot);
    }

    /**
     * True when ready, the center slot is ready, and either scroll mode is on or the view rests
     * exactly on the current sheet.
     */
    final boolean isCenterVisible() {
        return isReady() && isIdle() &&
                (view.isScrollMode() || getBaseOffset() == 0);
    }

    /**
     * Applies only in paged mode at rest on a sheet. A fling the view does not judge to be along
     * its axis returns true. Otherwise the answer is whether the center can still shift in the
     * fling's direction: a positive velocity needs a shift below 0, a negative one a shift above
     * the maximum offset.
     */
    final boolean isFlingAlongAxis(float velocityX, float velocityY) {
        if (view.isScrollMode() || !isReady() || getBaseOffset() != 0) {
            return false;
        }

        if (!view.isFlingAlongAxis(velocityX, velocityY)) {
            return true;
        }

        PageSpread slot = slots[1];

        if (view.verticalScroll) {
            if (velocityY > 0) {
                return slot.shiftY < 0f;
            }
            return slot.shiftY > getMaxOffsetY();
        }

        if (velocityX > 0) {
            return slot.shiftX < 0f;
        }
        return slot.shiftX > getMaxOffsetX();
    }

    final int getItemCount() {
        return sheetItems.size();
    }

    /**
     * In spread mode the count is the last item's relative index plus one: items indexed [0,1,1,2]
     * give three sheets from four items.
     */
    final int getSheetCount() {
        if (view.isSpreadActive()) {
            return getRelativeIndex(sheetItems.get(sheetItems.size() - 1)) + 1;
        }
        return sheetItems.size();
    }

    final boolean isValidSheetIndex(int sheetIndex) {
        return sheetIndex >= 0 && sheetIndex < getSheetCount();
    }

    /**
     * When not ready, every slot is emptied and rendering is turned off. In paged mode only the
     * center may be locked, as decided by shouldSnap. The center always gets the current sheet
     * with zero origin.
     */
    private void relayout(boolean fromLoaded) {
        if (!isReady()) {
            for (PageSpread slot : slots) {
                slot.clearPages();
            }
            setRenderingEnabled(false);
            return;
        }

        if (!view.isScrollMode()) {
            for (PageSpread slot : slots) {
                slot.locked = isCenterSlot(slot) && shouldSnap(fromLoaded);
            }
        }

        int centerSheetIndex = getCurrentSheetIndex();
        layoutSlotSheet(slots[1], centerSheetIndex, 0f, 0f, 0f, 0f);

        final boolean isPortrait = view.verticalScroll;

        if (view.isScrollMode()) {
            SizeF centerSize = getPageSize(centerSheetIndex);
            int sheetCount = getSheetCount();

            float prevShiftX;
            float nextShiftY;
            if (isPortrait) {
                nextShiftY = centerSize.height;
                prevShiftX = 0f;
            } else {
                prevShiftX = centerSize.width;
                nextShiftY = 0f;
            }
            float prevShiftY = 0f;
            float nextShiftX = 0f;
            float gapY = 0f;
            float gapX = 0f;

            // With three slots this loop runs once. slots[2] gets the later sheet when reversed or
            // vertical, otherwise the earlier one, and slots[0] gets the other. A sheet beyond
            // either end adds zero size.
            for (int i = 1; i + 1 < slots.length; i++) {
                int after = centerSheetIndex + i;
                SizeF nextSheetSize = null;
                if (after < sheetCount) {
                    nextSheetSize = getPageSize(after);
                }

                int before = centerSheetIndex - i;
                SizeF prevSheetSize = null;
                if (before >= 0) {
                    prevSheetSize = getPageSize(before);
                }

                if (isPortrait) {
                    prevShiftY -= prevSheetSize != null ? prevSheetSize.height : 0f;
                    gapY += view.getPageGap();
                } else if (reversed) {
                    nextShiftX -= nextSheetSize != null ? nextSheetSize.width : 0f;
                    gapX += view.getPageGap();
                } else {
                    nextShiftX -= prevSheetSize != null ? prevSheetSize.width : 0f;
                    gapX += view.getPageGap();
                }

                layoutSlotSheet(slots[i + 1], reversed || isPortrait ? after : before,
                        -gapX, gapY, nextShiftX, nextShiftY);
                layoutSlotSheet(slots[1 - i], reversed || isPortrait ? before : after,
                        gapX, -gapY, prevShiftX, prevShiftY);

                if (isPortrait) {
                    nextShiftY += nextSheetSize != null ? nextSheetSize.height : 0f;
                } else if (reversed) {
                    prevShiftX += prevSheetSize != null ? prevSheetSize.width : 0f;
                } else {
                    prevShiftX += nextSheetSize != null ? nextSheetSize.width : 0f;
                }
            }
            updateSlots(true);
        } else {
            // Paged neighbours sit one view plus one gap away: with width 1000 and gap 10,
            // slots[2] is at x -1010 and slots[0] at +1010.
            float spanX = isPortrait ? 0f : viewSize.width + view.getPageGap();
            float spanY = isPortrait ? viewSize.height + view.getPageGap() : 0f;

            for (int i = 1; i + 1 < slots.length; i++) {
                layoutSlotSheet(slots[i + 1], reversed || isPortrait ?
                                centerSheetIndex + i : centerSheetIndex - i,
                        -spanX * i, spanY * i, 0f, 0f);
                layoutSlotSheet(slots[1 - i], reversed || isPortrait ?
                                centerSheetIndex - i : centerSheetIndex + i,
                        spanX * i, -spanY * i, 0f, 0f);
            }
        }

        // Only switched off here; the tile-updated callback turns it back on once the center is
        // complete and loaded.
        if (!isDoubleSpread()) {
            setRenderingEnabled(false);
        }
    }

    private void onScrollIdle(@NonNull PageSpread slot) {
        view.onScrollStopped(isCenterSlot(slot));
    }

    private void setDisplayMode(@NonNull int mode) {
        final int oldMode = displayMode;
        displayMode = mode;
        // The view hears about a mode only when it actually changes.
        if (oldMode != mode) {
            view.notifyViewerStage(mode);
        }
    }

    /**
     * A highlight is drawn only on its own page and only when the page shows the same error image
     * index it was recorded for. Scale comes from a complete slot and size from a ready slot, and
     * a zero in either skips the highlight. The rectangle is scaled and clipped at the image's
     * right and bottom: left 50 and width 100 at scale 2 give x 100, w 200, trimmed to 150 for an
     * image 250 wide.
     */
    private void drawDecorations(@NonNull GL10 gl, @NonNull PageSpread slot, int pageSlot) {
        int pageIndex = slot.getPageIndex(pageSlot);
        if (pageIndex == -1) {
            return;
        }

        for (BookView.Highlight highlight : pageDecorations) {
            if (pageIndex != highlight.pageIndex || view.indexOfErrorImage(slot.getTextureAt(pageIndex)) != highlight.errorImageIndex) {
                continue;
            }

            float scale = 0f;
            if (slot.complete) {
                for (ImageState page : slot.pages) {
                    if (page.matchesId(pageIndex)) {
                        scale = page.getScale(true) * page.scale;
                        break;
                    }
                }
            }

            float imageWidth = 0f;
            if (slot.ready) {
                for (ImageState page : slot.pages) {
                    if (page.matchesId(pageIndex)) {
                        imageWidth = page.getImageWidth(true);
                        break;
                    }
                }
            }

            float imageHeight = 0f;
            if (slot.ready) {
                for (ImageState page : slot.pages) {
                    if (page.matchesId(pageIndex)) {
                        imageHeight = page.getImageHeight(true);
                        break;
                    }
                }
            }

            if (scale == 0f || imageWidth == 0f || imageHeight == 0f) {
                continue;
            }

            RectF decorationRect = highlight.rect;
            float x = decorationRect.left * scale;
            float y = decorationRect.top * scale;
            float w = decorationRect.width() * scale;
            float h = decorationRect.height() * scale;
            if (x + w > imageWidth) {
                w = imageWidth - x;
            }
            if (y + h > imageHeight) {
                h = imageHeight - y;
            }
            x += slot.pages[pageSlot].renderer.focusPoint.x;
            y += slot.pages[pageSlot].renderer.focusPoint.y;

            GlUtil.fillRect(gl, highlight.color, viewSize, x, y, w, h);
        }
    }

    /**
     * currentIndex is set even when not ready. On a real change pendingIndex takes the previous
     * page's sheet (or the new one on the first change) and true is returned, so repeated calls
     * for the same page do not notify again.
     */
    private boolean updateCurrentSheet(int pageIndex) {
        currentIndex = pageIndex;

        if (!isReady()) {
            return false;
        }

        if (previousIndex != pageIndex) {
            pendingIndex = previousIndex != -1
                    ? toSheetIndex(previousIndex)
                    : toSheetIndex(pageIndex);
            previousIndex = pageIndex;
            return true;
        }

        return false;
    }

    private void setRenderingEnabled(boolean enabled) {
        // Only transitions reach the view.
        if (enabled && renderingEnabled == Boolean.TRUE ||
                !enabled && renderingEnabled == Boolean.FALSE) {
            return;
        }
        renderingEnabled = enabled;
        view.notifyDrawState(enabled);
    }

    @Nullable
    private PageSpec getSheetItem(int index) {
        if (index >= 0 && index < sheetItems.size()) {
            return sheetItems.get(index);
        }
        return null;
    }

    private int clampPageIndex(int pageIndex) {
        if (pageIndex < 0) {
            return 0;
        } else if (pageIndex >= getItemCount()) {
            return getItemCount() - 1;
        }
        return pageIndex;
    }

    private boolean isCenterSlot(@NonNull PageSpread slot) {
        return slot == slots[1];
    }

    /**
     * True only for slots[2]; the loop body runs once.
     */
    private boolean isRightSlot(@NonNull PageSpread slot) {
        for (int i = 2; i < 3; i++) {
            if (slot == slots[2]) {
                return true;
            }
        }
        return false;
    }

    private boolean isLeftSlot(@NonNull PageSpread slot) {
        // True only for slots[0]; the loop body runs once.
        for (int i = 0; i >= 0; i--) {
            if (slot == slots[0]) {
                return true;
            }
        }
        return false;
    }

    private boolean isDoubleSpread() {
        PageSpread slot = slots[1];
        return slot.complete && slot.isAllLoaded();
    }

    /**
     * The target origin is clamped into range. Outside scroll mode, a move that changes neither
     * the position nor the page is dropped. The page index is passed on as the index for
     * applyPosition.
     */
    private void moveToPageInternal(int pageIndex) {
        int sheetIndex = toSheetIndex(pageIndex);

        float x = clampX(getPageX(sheetIndex, true));
        float y = clampY(getPageY(sheetIndex, true));

        if (view.isScrollMode() || isPositionChanged(x, y) || isPageChanged(pageIndex)) {
            applyPosition(x, y, pageIndex, true);
        }
    }

    private void applyPosition(float x, float y, int sheetIndex, boolean moved) {
        // Read before the origin changes, so alignSlots runs only when the previous position sat
        // exactly on a sheet.
        final float baseOffset = getBaseOffset();
        boolean stateChanged = false;

        synchronized (LOCK) {
            originX = x;
            originY = y;

            boolean sheetChanged = isSheetChanged(sheetIndex);
            if (sheetChanged || moved && isPageChanged(sheetIndex)) {
                if (sheetChanged) {
                    // One rotation per sheet change, chosen so that the neighbour holding the next
                    // sheet becomes the center: moving forward in a non-reversed horizontal book
                    // turns [A,B,C] into [C,A,B]. The relayout that follows fills in the content
                    // for larger jumps.
                    boolean reverse = view.verticalScroll || reversed ? currentIndex < sheetIndex : currentIndex > sheetIndex;
                    rotate(slots, reverse);
                }

                stateChanged = updateCurrentSheet(sheetIndex);
                relayout(moved);
            }

            if (baseOffset == 0) {
                alignSlots(moved);
            }

            float baseX = getBaseX();
            float baseY = getBaseY();

            for (PageSpread slot : slots) {
                slot.setPan(baseX, baseY);
            }

            Object[] args = {currentIndex, originX, originY};
            Logger.debug();
        }

        // The notification is sent after the lock is released.
        if (stateChanged) {
            view.notifyPageChanged();
        }
    }

    private void alignSlots(boolean fromLoaded) {
        if (view.isScrollMode()) {
            return;
        }

        for (PageSpread slot : slots) {
            // The center is re-laid only when fromLoaded; neighbours always are, and their zoom
            // survives only with keepScale.
            if (!fromLoaded && isCenterSlot(slot)) {
                continue;
            }
            layoutSlot(slot, view.keepScale);
        }
    }

    private boolean isPositionChanged(float x, float y) {
        // Being not ready also counts as a change, so the first move is always applied.
        return originX != x || originY != y || !isReady();
    }

    private boolean isPageChanged(int pageIndex) {
        return currentIndex != pageIndex;
    }

    private boolean isSheetChanged(int sheetIndex) {
        // Sheets are compared, so moving between the two pages of one spread is not a sheet
        // change.
        return !isReady() || toSheetIndex(currentIndex) != toSheetIndex(sheetIndex);
    }

    /**
     * In scroll mode the slot takes the sheet's size, with the view height under FIT_CENTER;
     * otherwise it takes the view size. In spread mode the search starts at list position
     * relativeIndex and steps forward by the remaining sheet difference. For items [0,1,1,2] and
     * sheet 2 it looks at position 2 (sheet 1), steps 1 and finds it at position 3. An item that
     * is not a spread pairs with the next item if that one has the same sheet.
     */
    private void layoutSlotSheet(@NonNull PageSpread slot, int relativeIndex,
                                 float viewX, float viewY, float shiftX, float shiftY) {
        float width;
        float height;
        if (view.isScrollMode() && isValidSheetIndex(relativeIndex)) {
            SizeF sheet = getPageSize(relativeIndex);
            width = sheet.width;
            height = view.getScaleType() == BookView.ScaleType.FIT_CENTER ? viewSize.height : sheet.height;
        } else {
            width = viewSize.width;
            height = viewSize.height;
        }

        slot.setViewSize(width, height);
        slot.setOrigin(viewX, viewY, shiftX, shiftY);

        if (!view.isSpreadActive()) {
            PageSpec item = getSheetItem(relativeIndex);
            if (item == null) {
                slot.clearPages();
                return;
            }

            setSlotSheet(slot, item, 0, relativeIndex);
            slot.refreshSecond();
            if (item.isSpread()) {
                layoutSlot(slot, view.isScrollMode() || view.keepScale);
            }
        } else {
            int itemCount = getItemCount();
            PageSpec item;
            for (int i = relativeIndex; i < itemCount; i += relativeIndex - getRelativeIndex(item)) {
                item = getSheetItem(i);
                if (item == null) {
                    slot.clearPages();
                    return;
                }

                int index = getRelativeIndex(item);
                if (relativeIndex < index) {
                    slot.clearPages();
                    return;
                } else if (relativeIndex == index) {
                    setSlotSheet(slot, item, 0, i);
                    if (!item.isSpread()) {
                        PageSpec item2 = getSheetItem(i + 1);
                        if (item2 != null && relativeIndex == getRelativeIndex(item2)) {
                            setSlotSheet(slot, item2, 1, i + 1);
                        } else {
                            slot.refreshSecond();
                        }
                        return;
                    }
                    slot.refreshSecond();
                    layoutSlot(slot, view.isScrollMode() || view.keepScale);
                    return;
                }
            }
            slot.clearPages();
        }
    }

    /**
     * Spread items fill the view size, centred. Other items get their bitmap size from the loader
     * only in scroll mode, and are aligned by getAlign.
     */
    private void setSlotSheet(@NonNull PageSpread slot, @NonNull PageSpec item, int imageIndex, int sheetIndex) {
        if (item.isSpread()) {
            slot.setSpreadSheet(imageIndex, sheetIndex, viewSize, PageAlignment.CENTER);
        } else {
            Size bitmapSize = null;
            if (view.isScrollMode()) {
                bitmapSize = sheetLoader.getBitmap(sheetIndex);
            }
            slot.setSheetContent(imageIndex, sheetIndex, item.page, bitmapSize, getAlign(item));
        }
    }

    /**
     * Not used in scroll mode, and null when the item's orientation flag does not match the
     * current orientation. For example, a 2000x1000 bitmap (ratio 2) in a 1080x1920 view (ratio
     * 0.5625) with HORIZONTAL grouping gives FIT_HEIGHT. Equal ratios give null.
     */
    @Nullable
    private BookView.ScaleType getAutoScaleType(@NonNull PageSpread slot) {
        if (view.isScrollMode()) {
            return null;
        }

        int pageIndex = slot.getPageIndex(0);
        Size bitmapSize = slot.getBitmapAt(pageIndex);
        PageSpec item = getSheetItem(pageIndex);
        if (item == null || bitmapSize == null) {
            return null;
        }

        if (item.flags == DefaultValues.ORIENTATION_LANDSCAPE && !view.isLandscape() ||
                item.flags == DefaultValues.ORIENTATION_PORTRAIT && view.isLandscape()) {
            return null;
        }

        float bitmapRatio = (float) bitmapSize.width / bitmapSize.height;
        float viewRatio = (float) viewSize.width / viewSize.height;
        if (item.grouping == SplitDirection.HORIZONTAL) {
            if (bitmapRatio > viewRatio) {
                return BookView.ScaleType.FIT_HEIGHT;
            }
        } else if (item.grouping == SplitDirection.VERTICAL) {
            if (bitmapRatio < viewRatio) {
                return BookView.ScaleType.FIT_WIDTH;
            }
        } else if (item.grouping == SplitDirection.BOTH) {
            if (bitmapRatio > viewRatio) {
                return BookView.ScaleType.FIT_HEIGHT;
            } else if (bitmapRatio < viewRatio) {
                return BookView.ScaleType.FIT_WIDTH;
            }
        }

        return null;
    }

    @NonNull
    private SizeF getPageSize(int sheetIndex) {
        return sheetLoader.getSizeAt(sheetIndex, view.isSpreadActive(),
                view.getScaleType());
    }

    private float getTotalWidth() {
        return getSheetWidth(getSheetCount() - 1, false);
    }

    private float getSheetWidth(int pageIndex, boolean fromSheetX) {
        return sheetLoader.getWidthSum(pageIndex, view.isSpreadActive(), view.getScaleType(),
                fromSheetX) * getCenterScale();
    }

    private float getTotalHeight() {
        return getSheetHeight(getSheetCount() - 1);
    }

    private float getSheetHeight(int pageIndex) {
        return sheetLoader.getEndOffset(pageIndex, view.isSpreadActive(),
                view.getScaleType()) * getCenterScale();
    }

    /**
     * The gap times one less than the sheet count: five sheets with a gap of 10 give 40.
     */
    private int getTotalGap() {
        return view.getPageGap() * (getSheetCount() - 1);
    }

    private int getRelativeIndex(@NonNull PageSpec tile) {
        return tile.index - baseSheetIndex;
    }

    @NonNull
    private PageAlignment getAlign(@NonNull PageSpec item) {
        // An item's own alignment is honoured only in spread mode.
        if (view.isSpreadActive()) {
            return item.align;
        }
        return PageAlignment.CENTER;
    }

    /**
     * A missing current item throws. next means the current sheet is one below pendingIndex. When
     * not fromLoaded, vertical layouts lock on next, except reversed spreads, which lock on not
     * next; horizontal layouts lock on not next. When fromLoaded, the alignment must be allowed,
     * and vertical layouts also need spread mode.
     */
    private boolean shouldSnap(boolean fromLoaded) {
        PageSpec item = getSheetItem(currentIndex);
        if (item == null) {
            throw new IllegalStateException("SheetItem not found, pageIndex=" +
                    currentIndex);
        }

        boolean vertical = view.verticalScroll;
        boolean spread = view.isSpreadActive();
        boolean next = getCurrentSheetIndex() == pendingIndex - 1;
        boolean allowed = isAlignAllowed(getAlign(item));

        return !fromLoaded &&
                (vertical && !spread && next ||
                        vertical && spread && reversed && !next ||
                        vertical && spread && !reversed && next ||
                        !vertical && !next) ||
                fromLoaded &&
                        (vertical && spread && allowed ||
                                !vertical && allowed);
    }

    private boolean isAlignAllowed(@NonNull PageAlignment align) {
        // Reversed books reject only LEFT and other books reject only RIGHT.
        return reversed && align != PageAlignment.LEFT ||
                !reversed && align != PageAlignment.RIGHT;
    }

    public static boolean matchesUrl(@Nullable ImageSource data, @NonNull String url) {
        // Null data never matches; otherwise either the name or the key may equal the URL.
        return data != null && (
                data.getName().equals(url) || data.getKey().equals(url));
    }

    /**
     * Rotates the array by one element.
     */
    private static <T> void rotate(@NonNull T[] slots, boolean shiftRight) {
        // For example, [A,B,C] becomes [B,C,A] when shiftRight is true and [C,A,B] when it is
        // false; arrays shorter than two are unchanged.
        if (slots.length < 2) {
            return;
        }

        if (shiftRight) {
            T temp = slots[0];
            for (int i = 0; i + 1 < slots.length; i++) {
                slots[i] = slots[i + 1];
            }
            slots[slots.length - 1] = temp;
        } else {
            T temp = slots[slots.length - 1];
            for (int i = slots.length - 1; i - 1 >= 0; i--) {
                slots[i] = slots[i - 1];
            }
            slots[0] = temp;
        }
    }

    /*
     * Offset and scale update methods
     */

    final void zoomSlot(float originX, float originY, float delta, boolean last) {
        // Only the center slot zooms, and only its loaded pages that are not active. The new scale
        // is the page's scale times delta: 1.2 times 1.5 gives 1.8, about the point shifted by the
        // page's offset.
        PageSpread slot = slots[1];

        for (ImageState page : slot.pages) {
            float pointX = slot.getPageX() + slot.panX + originX;
            float pointY = slot.getPageY() + slot.panY + originY;

            if (page.isLoaded() && !page.isActive()) {
                page.renderer.zoomAt(pointX + page.offsetX, pointY + page.offsetY, page.scale * delta, last);
            }
        }
    }

    /**
     * The new origin is clamped before anything else. In paged mode an unchanged position ends the
     * call.
     */
    final void dragBy(float deltaX, float deltaY) {
        float x = originX - deltaX;
        float y = originY - deltaY;
        x = clampX(x);
        y = clampY(y);

        if (!view.isScrollMode() && !isPositionChanged(x, y)) {
            return;
        }

        int pageIndex;

        if (!view.isScrollMode()) {
            float pageSpan;
            float pageStart;
            float pos;

            if (view.verticalScroll) {
                pageSpan = viewSize.height + view.getPageGap();
                pageStart = getSheetY(0);
                pos = y;
            } else {
                pageSpan = viewSize.width + view.getPageGap();
                pageStart = getSheetX(0);
                pos = reversed ? -x : x;
            }

            // The sheet switches halfway across: with three 1000-wide sheets and no gap in a
            // non-reversed book, sheet 0 is at 2000, so x 1600 gives 900/1000 = 0 and x 1400 gives
            // 1100/1000 = 1.
            pageIndex = (int) ((pageStart - (pos - pageSpan / 2f)) / pageSpan);
        } else {
            int pageCount = getSheetCount();
            int pageGap = view.getPageGap();
            float halfGap = pageGap / 2f;

            if (view.verticalScroll) {
                float edge = 0f;
                float pos = y - viewSize.height / 2f;

                for (pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                    float pageHeight = getPageSize(pageIndex).height *
                            slots[1].getFirstWidth(false);

                    // Each sheet's band is widened by half a gap on both sides, so a position
                    // inside a gap belongs to the nearer sheet. The result is clamped afterwards.
                    if (pos <= edge + halfGap && pos > edge - pageHeight - halfGap) {
                        break;
                    }

                    edge -= pageHeight + pageGap;
                }
            } else {
                float totalWidth = getSheetWidth(pageCount - 1, false) +
                        (pageCount - 1) * pageGap;
                float pos = viewSize.width / 2f + x;

                // Content narrower than the view starts at half the free space, matching the
                // centring in getPageX.
                float edge = viewSize.width <= totalWidth
                        ? 0f
                        : (viewSize.width - totalWidth) / 2f;

                for (pageIndex = 0; pageIndex < pageCount; pageIndex++) {
                    int index = reversed ? pageIndex : (pageCount - pageIndex - 1);
                    float pageWidth = getPageSize(index).width *
                            slots[1].getFirstWidth(false);

                    if (pos >= edge - halfGap && pos < edge + pageWidth + halfGap) {
                        break;
                    }

                    edge += pageWidth + pageGap;
                }

                if (!reversed) {
                    pageIndex = pageCount - pageIndex - 1;
                }
            }

            if (pageIndex < 0) {
                pageIndex = 0;
            } else if (pageIndex >= pageCount) {
                pageIndex = pageCount - 1;
            }
        }

        // Turns the sheet index into the list position of the first item on that sheet, using the
        // same stepped search as layoutSlotSheet. Items out of order, or a sheet that cannot be
        // found, throw.
        if (view.isSpreadActive()) {
            boolean found = false;

            int itemCount = getItemCount();
            PageSpec item;
            for (int i = pageIndex; i < itemCount; i += pageIndex - getRelativeIndex(item)) {
                item = getSheetItem(i);
                if (item == null || pageIndex < getRelativeIndex(item)) {
                    throw new IllegalStateException("Incorrect order of SheetItems");
                }
                if (pageIndex == getRelativeIndex(item)) {
                    pageIndex = i;
                    found = true;
                    break;
                }
            }

            if (!found) {
                throw new IllegalArgumentException("sheetIndex=" + pageIndex);
            }
        }

        if (view.isSpreadActive() && isSheetChanged(pageIndex)) {
            float movedX = originX - x;
            float movedY = originY - y;
            // When the drag enters a new two-item sheet, the second item becomes current unless
            // the x movement goes in the book's reading direction or the y movement is positive.
            if (!(reversed && movedX < 0) &&
                    !(!reversed && movedX > 0) &&
                    !(movedY > 0)) {
                PageSpec item1 = getSheetItem(pageIndex);
                PageSpec item2 = getSheetItem(pageIndex + 1);
                if (item1 != null && item2 != null &&
                        item1.index == item2.index) {
                    pageIndex++;
                }
            }
        }

        // moved is false, so relayout and alignSlots leave the center slot's zoom alone.
        applyPosition(x, y, pageIndex, false);
    }

    final boolean isIdle() {
        return slots[1].ready;
    }

    final float getCenterOffsetX() {
        return slots[1].shiftX;
    }

    final float getCenterOffsetY() {
        return slots[1].shiftY;
    }

    /**
     * The center slot's getFirstWidth(false) serves as the scale factor for all content widths and
     * heights.
     */
    final float getCenterScale() {
        return slots[1].getFirstWidth(false);
    }
}
