/*
 * Places the left, center and right page slots held by ViewerCore inside the view, scrolls and
 * zooms the center page, and decides when a drag or fling turns the page. The center slot is laid
 * out first from its fit mode and scale; layoutLeftPage and layoutRightPage then place the
 * neighbours beside it, separated by the style's pageSpacing, side by side normally or stacked
 * along y when horizontal is set. Offsets and overflow are measured from the center page's bounds,
 * and most layout methods return early while ViewerCore's layout is loading or not loaded.
 */
package jp.welvimex.android.mars.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jp.welvimex.android.mars.core.Diagnostics.PageSize;
import jp.welvimex.android.mars.core.page.PageSpread;

public final class ViewportController {
    /**
     * Slot indexes passed to ViewerCore; PageRects uses the same three values.
     */
    private static final int PAGE_LEFT = 0;
    private static final int PAGE_CENTER = 1;
    private static final int PAGE_RIGHT = 2;

    /**
     * View size in pixels; offsets, fit sizes and turn thresholds are all measured against these
     * two fields.
     */
    public int viewWidth;
    public int viewHeight;
    /**
     * When set, the next correctPosition call runs a full layoutSinglePage, which clears it again.
     */
    public boolean needsLayout;
    /**
     * When true, neighbour pages sit above and below the center and y is the turning axis; when
     * false they sit left and right and x is the turning axis.
     */
    public boolean horizontal = false;
    /**
     * With zoom locked and a min scale above 1, neighbours are scaled by that factor and start
     * from the center page's origin before the spacing shift.
     */
    boolean zoomLocked = false;
    final jp.welvimex.android.mars.core.animation.scroll.PageScroller scroller;
    Orientation orientation;
    private final ViewerCore viewerCore;
    private final MarsView.ContentViewStyle callback;
    MarsView.PageTransition transitionMode = MarsView.PageTransition.SLIDE;
    /**
     * Returned by computeFitMode whenever a page's fit type does not pick a mode itself.
     */
    int fitMode = FitMode.FIT_PAGE;
    @Nullable
    LayoutListener layoutListener;

    ViewportController(
            @NonNull Context context,
            @NonNull ViewerCore viewerCore,
            @NonNull MarsView.ContentViewStyle callback) {
        this.viewerCore = viewerCore;
        this.callback = callback;
        this.scroller = new jp.welvimex.android.mars.core.animation.scroll.PageScroller(context, new AccelerateDecelerateInterpolator());

        // All three slots start empty so their widths read 0 until a layout places them.
        this.viewerCore.setPageBounds(
                PAGE_LEFT,
                0, 0, 0, 0);
        this.viewerCore.setPageBounds(
                PAGE_CENTER,
                0, 0, 0, 0);
        this.viewerCore.setPageBounds(
                PAGE_RIGHT,
                0, 0, 0, 0);
        updateLayout();
    }

    /**
     * Moves the center page against the finger delta, turning the page first when the move carries
     * the content edge past the view's midpoint, and relays out the neighbours once overflow
     * begins.
     */
    final void scrollBy(int dxByPixel, int dyByPixel) {
        if (dxByPixel == 0 && dyByPixel == 0) {
            return;
        }

        // With y as the turning axis the sign flips with direction: a negative dy turns backward
        // left-to-right but forward right-to-left.
        if (horizontal) {
            if ((!viewerCore.isRightToLeft() && dyByPixel < 0 || viewerCore.isRightToLeft() && dyByPixel > 0)
                    && canTurnBackward(dxByPixel, dyByPixel)) {
                viewerCore.turnBackward();
            } else if ((!viewerCore.isRightToLeft() && dyByPixel > 0 || viewerCore.isRightToLeft() && dyByPixel < 0)
                    && canTurnForward(dxByPixel, dyByPixel)) {
                viewerCore.turnForward();
            }
        } else {
            // With x as the turning axis a positive dx turns forward and a negative one backward,
            // each only when its threshold check passes.
            if (dxByPixel > 0 && canTurnForward(dxByPixel, dyByPixel)) {
                viewerCore.turnForward();
            } else if (dxByPixel < 0 && canTurnBackward(dxByPixel, dyByPixel)) {
                viewerCore.turnBackward();
            }
        }

        // Overflow is sampled before the move so the step from zero to non-zero can be caught.
        final int oldScrollOffset = getScrollOffset();

        viewerCore.offsetPage(
                PAGE_CENTER,
                -dxByPixel, -dyByPixel);

        // The first move into overflow relays out both neighbours from the new center position and
        // skips the incremental shift below.
        if (oldScrollOffset == 0 && getScrollOffset() != 0) {
            layoutAllPages();
            return;
        }

        // Outside the idle curl state the neighbours follow the center only along the turning
        // axis, since the cross-axis delta is zeroed; a slot with width 0 has not been laid out
        // and is left alone.
        if (!isCurlIdle()) {
            if (horizontal) {
                dxByPixel = 0;
            } else {
                dyByPixel = 0;
            }
            if (getLeftWidth() != 0) {
                viewerCore.offsetPage(
                        PAGE_LEFT,
                        -dxByPixel, -dyByPixel);
            }
            if (getRightWidth() != 0) {
                viewerCore.offsetPage(
                        PAGE_RIGHT,
                        -dxByPixel, -dyByPixel);
            }
        }
    }

    /**
     * Each axis scroller gets a start and a delta, not an end point; for example moving from x 40
     * to 0 starts at 40 with delta -40. The scroller state is cleared first.
     */
    final void fling(int offsetX, int offsetY, int duration) {
        int oldX = getOffsetX();
        int oldY = getOffsetY();
        jp.welvimex.android.mars.core.animation.scroll.PageScroller scroller = this.scroller;
        scroller.state = 0;
        scroller.scrollerX.start(
                oldX, offsetX - oldX,
                duration);
        scroller.scrollerY.start(
                oldY, offsetY - oldY,
                duration);
    }

    /**
     * Scales the center page about its top-left corner: the fit size at the combined scale is
     * multiplied again by scaleFactor, then both neighbours are relaid out.
     */
    final void applyZoom(float scaleFactor) {
        int centerFitMode = getCenterFitMode();
        PageSize baseSize = getCenterSize(getCenterScale() * scaleFactor);
        int scrollX = viewerCore.getCenterLeft();
        int scrollY = viewerCore.getCenterTop();
        int right = (int) (scrollX + getPageWidthFor(centerFitMode, baseSize) * scaleFactor);
        int bottom = (int) (scrollY + getPageHeightFor(centerFitMode, baseSize) * scaleFactor);
        viewerCore.setPageBounds(
                PAGE_CENTER,
                scrollX, scrollY, right, bottom);

        layoutAllPages();
    }

    /**
     * Returns the larger of the center page's actual width and height ratios to its fitted base
     * size, or 1 while layout is blocked; for example bounds of 1200 by 900 against a base of 1000
     * by 1000 give max(1.2, 0.9) = 1.2.
     */
    final float getMinScale() {
        if (isLayoutBlocked()) {
            return 1;
        }

        int centerFitMode = getCenterFitMode();
        PageSize baseSize = getCenterSize(getCenterScale() * 1);
        float baseScaleX = (float) getCenterWidth() / getPageWidthFor(centerFitMode, baseSize);
        float baseScaleY = (float) viewerCore.getCenterHeight() / getPageHeightFor(centerFitMode, baseSize);
        return Math.max(baseScaleX, baseScaleY);
    }

    /**
     * Runs after each full relayout and from correctPosition when a neighbour was placed.
     */
    final void updateLayout() {
        viewerCore.commitLayout();
        viewerCore.requestRender();

        LayoutListener listener = layoutListener;
        if (listener != null) {
            listener.onLayoutUpdated();
        }
    }

    /**
     * Resets the center page to its base fit size at scale 1, at the top and against the right
     * edge for right-to-left or the left edge otherwise; for example a 600 wide page in an 800
     * wide view starts at x 200 right-to-left.
     */
    final void layoutSinglePage() {
        if (isLayoutBlocked()) {
            return;
        }

        int centerFitMode = getCenterFitMode();
        PageSize baseSize = getCenterSize(1);
        int basePageWidth = getPageWidthFor(centerFitMode, baseSize);
        int basePageHeight = getPageHeightFor(centerFitMode, baseSize);
        int scrollX = viewerCore.isRightToLeft() ? (viewWidth - basePageWidth) : 0;
        int scrollY = 0;
        int right = scrollX + basePageWidth;
        int bottom = scrollY + basePageHeight;
        viewerCore.setPageBounds(
                PAGE_CENTER,
                scrollX, scrollY, right, bottom);

        // The listener hears of the center layout before the neighbours are placed.
        LayoutListener listener = layoutListener;
        if (listener != null) {
            listener.onCenterPageLaidOut();
        }
        layoutAllPages();

        updateLayout();
        // Cleared only after a full layout; the blocked early return leaves it set.
        needsLayout = false;
    }

    final void layoutAllPages() {
        layoutLeftPage();
        layoutRightPage();
    }

    /**
     * Runs a full layout when one is pending; otherwise places only neighbours whose width is
     * still 0 and commits only if one was placed.
     */
    final void correctPosition() {
        if (needsLayout) {
            layoutSinglePage();
            return;
        }

        boolean changed = false;
        if (getLeftWidth() == 0) {
            layoutLeftPage();
            changed = true;
        }
        if (getRightWidth() == 0) {
            layoutRightPage();
            changed = true;
        }
        if (changed) {
            updateLayout();
        }
    }

    /**
     * Content is never smaller than the view, which is what lets a narrow page be centred.
     */
    private int getContentWidth() {
        return Math.max(getCenterWidth(), viewWidth);
    }

    private int getContentHeight() {
        return Math.max(viewerCore.getCenterHeight(), viewHeight);
    }

    /**
     * Offset of the center page within a content box where a narrow page is centred; for example a
     * 600 wide page at left 100 in an 800 view has margin 100 and offset 0. Returns 0 while the
     * center has no width.
     */
    final int getOffsetX() {
        int centerWidth = getCenterWidth();
        if (centerWidth == 0) {
            return 0;
        }
        int margin = (Math.max(centerWidth, viewWidth) - centerWidth) / 2;
        return viewerCore.getCenterLeft() - margin;
    }

    final int getOffsetY() {
        int centerHeight = viewerCore.getCenterHeight();
        if (centerHeight == 0) {
            return 0;
        }
        int margin = (Math.max(centerHeight, viewHeight) - centerHeight) / 2;
        return viewerCore.getCenterTop() - margin;
    }

    /**
     * Overflow along the turning axis: y when horizontal, x otherwise.
     */
    public final int getScrollOffset() {
        return horizontal ? getOverflowY() : getOverflowX();
    }

    /**
     * Positive when the page is pulled past its start edge, negative past its far edge, and 0
     * inside [minOffsetX, 0]; for example viewWidth 800 and width 1000 give a minimum of -200, so
     * offset -250 yields -50.
     */
    final int getOverflowX() {
        final int offsetX = getOffsetX();
        if (offsetX > 0) {
            return offsetX;
        }
        final int minOffsetX = getMinOffsetX();
        if (offsetX < minOffsetX) {
            return offsetX - minOffsetX;
        }
        return 0;
    }

    final int getOverflowY() {
        final int offsetY = getOffsetY();
        if (offsetY > 0) {
            return offsetY;
        }
        final int minOffsetY = getMinOffsetY();
        if (offsetY < minOffsetY) {
            return offsetY - minOffsetY;
        }
        return 0;
    }

    /**
     * Zero when the page fits the view and negative when it is larger.
     */
    final int getMinOffsetX() {
        return viewWidth - getContentWidth();
    }

    final int getMinOffsetY() {
        return viewHeight - getContentHeight();
    }

    /**
     * For a fling velocity, returns false in the idle curl state or while the page overflows along
     * the turning axis.
     */
    final boolean shouldTurnPage(float velocityX, float velocityY) {
        if (isCurlIdle()) {
            return false;
        }

        final int offsetX = getOffsetX();
        final int minOffsetX = getMinOffsetX();
        final int offsetY = getOffsetY();
        final int minOffsetY = getMinOffsetY();

        if (horizontal) {
            if (offsetY > 0 || offsetY < minOffsetY) {
                return false;
            }
        } else {
            if (offsetX > 0 || offsetX < minOffsetX) {
                return false;
            }
        }

        // A fling mostly across the turning axis always turns.
        if (!isMainAxisDominant(velocityX, velocityY)) {
            return true;
        }

        // Along the axis, a positive velocity turns only when the page is away from its start
        // edge, a negative one only when it is away from its far edge.
        if (horizontal) {
            if (velocityY > 0) {
                return offsetY < 0;
            } else {
                return offsetY > minOffsetY;
            }
        } else {
            if (velocityX > 0) {
                return offsetX < 0;
            } else {
                return offsetX > minOffsetX;
            }
        }
    }

    /**
     * Equal magnitudes never count as dominant.
     */
    final boolean isMainAxisDominant(float dx, float dy) {
        dx = Math.abs(dx);
        dy = Math.abs(dy);
        if (horizontal) {
            return dx < dy;
        } else {
            return dx > dy;
        }
    }

    /**
     * Keeps the offset inside [minOffsetX, 0]: a move past the start edge returns the current
     * offset, one past the far edge returns offset minus minimum; for example offset -50, minimum
     * -200 and dx -100 give -50.
     */
    final float clampOffsetX(float dx) {
        final int offsetX = getOffsetX();
        if (offsetX - dx > 0) {
            return offsetX;
        } else {
            final int minOffsetX = getMinOffsetX();
            if (offsetX - dx < minOffsetX) {
                return offsetX - minOffsetX;
            }
        }
        return dx;
    }

    final float clampOffsetY(float dy) {
        final int offsetY = getOffsetY();
        if (offsetY - dy > 0) {
            return offsetY;
        } else {
            final int minOffsetY = getMinOffsetY();
            if (offsetY - dy < minOffsetY) {
                return offsetY - minOffsetY;
            }
        }
        return dy;
    }

    /**
     * @return true if the curl transition is used and the center page fits the view without overflow.
     */
    final boolean isCurlIdle() {
        // The curl is never idle in horizontal mode or while layout is blocked; a min scale of
        // exactly 1 and non-negative min offsets mean the page fits the view.
        return (transitionMode == MarsView.PageTransition.CURL) && !horizontal
                && !isLayoutBlocked()
                && getMinScale() == 1
                && getMinOffsetX() >= 0 && getMinOffsetY() >= 0
                && getScrollOffset() == 0;
    }

    /**
     * Previous and next exist only in horizontal mode, with left and right swapped for
     * right-to-left; hasLeftPage and hasRightPage below answer only when not horizontal.
     */
    final boolean hasPreviousPage() {
        if (horizontal) {
            if (viewerCore.isRightToLeft()) {
                return viewerCore.hasRightPage();
            } else {
                return viewerCore.hasLeftPage();
            }
        } else {
            return false;
        }
    }

    final boolean hasNextPage() {
        if (horizontal) {
            if (viewerCore.isRightToLeft()) {
                return viewerCore.hasLeftPage();
            } else {
                return viewerCore.hasRightPage();
            }
        } else {
            return false;
        }
    }

    final boolean hasLeftPage() {
        if (horizontal) {
            return false;
        } else {
            return viewerCore.hasLeftPage();
        }
    }

    final boolean hasRightPage() {
        if (horizontal) {
            return false;
        } else {
            return viewerCore.hasRightPage();
        }
    }

    /**
     * Holds zero, one or two entries, since a spread page whose rect is null or off screen is
     * skipped.
     */
    @NonNull
    final List<MarsView.PageStatus> getPageRects() {
        List<MarsView.PageStatus> result = new ArrayList<MarsView.PageStatus>();

        RectF secondaryRect = getPageRect(viewerCore.getFirstSpread());
        if (secondaryRect != null) {
            result.add(new MarsView.PageStatus(
                    viewerCore.getFirstPage(), viewWidth, viewHeight, secondaryRect));
        }

        RectF primaryRect = getPageRect(viewerCore.getSecondSpread());
        if (primaryRect != null) {
            result.add(new MarsView.PageStatus(
                    viewerCore.getSecondPage(), viewWidth, viewHeight, primaryRect));
        }

        return result;
    }

    /**
     * Cuts the center rect into the half or whole that belongs to the spread position, inset by
     * the padding that centres the base page in FIT_PAGE mode.
     */
    @Nullable
    private RectF getPageRect(@NonNull PageSpread page) {
        if (isLayoutBlocked()) {
            return null;
        }

        Rect centerRect = viewerCore.getPageRect(PAGE_CENTER);
        PageSize baseSize = getCenterSize(getMinScale() * getCenterScale());
        float centerPageWidth = getCenterWidth();
        float centerPageHeight = viewerCore.getCenterHeight();

        // Padding is half the leftover space per axis; for example a base width 700 in a center
        // width 900 gives paddingX 100.
        float paddingX = 0;
        float paddingY = 0;
        if (getCenterFitMode() == FitMode.FIT_PAGE) {
            if (baseSize.width < centerPageWidth) {
                paddingX = (centerPageWidth - baseSize.width) / 2;
            }

            if (baseSize.height < centerPageHeight) {
                paddingY = (centerPageHeight - baseSize.height) / 2;
            }
        }

        float l;
        float t;
        float r;
        float b;
        // Left and right halves split at the center rect's midpoint and are inset only on their
        // outer side; PAGE_SPREAD_ANY yields no rect.
        switch (page) {
            case PAGE_SPREAD_LEFT:
                l = centerRect.left + paddingX;
                t = centerRect.top + paddingY;
                r = centerRect.centerX();
                b = centerRect.bottom - paddingY;
                break;
            case PAGE_SPREAD_RIGHT:
                l = centerRect.centerX();
                t = centerRect.top + paddingY;
                r = centerRect.right - paddingX;
                b = centerRect.bottom - paddingY;
                break;
            case PAGE_SPREAD_CENTER:
                l = centerRect.left + paddingX;
                t = centerRect.top + paddingY;
                r = centerRect.right - paddingX;
                b = centerRect.bottom - paddingY;
                break;
            case PAGE_SPREAD_ANY:
                return null;
            default:
                throw new IllegalArgumentException();
        }

        // Kept only when it overlaps the view; a rect ending exactly at an edge counts as off
        // screen.
        if ((l < viewWidth)
                && (t < viewHeight)
                && (r > 0)
                && (b > 0)) {
            return new RectF(l, t, r, b);
        }

        return null;
    }

    /**
     * Places the left slot by the center's min scale, clamps it on the cross axis, then shifts it
     * back by its own size plus pageSpacing; when horizontal it lands above the center
     * left-to-right and below it right-to-left.
     */
    private void layoutLeftPage() {
        if (isLayoutBlocked()) {
            return;
        }

        float scaleFactor = getMinScale();
        int fitMode = getLeftFitMode();
        PageSize baseSize = getLeftSize(getLeftScale() * scaleFactor);
        int basePageWidth = getPageWidthFor(fitMode, baseSize);
        int basePageHeight = getPageHeightFor(fitMode, baseSize);

        int scrollX;
        int scrollY = 0;
        if (zoomLocked && scaleFactor > 1) {
            basePageWidth *= scaleFactor;
            basePageHeight *= scaleFactor;
            scrollX = viewerCore.getCenterLeft();
            scrollY = viewerCore.getCenterTop();
        } else if (horizontal) {
            scrollX = viewerCore.isRightToLeft() ? (viewWidth - basePageWidth) : 0;
            scrollY = getOffsetY();
        } else {
            scrollX = getOffsetX();
        }

        // The cross-axis start is clamped so the page's far edge stays at or past the view's edge;
        // for example viewHeight 800 and page height 1000 keep scrollY at least -200.
        if (horizontal) {
            scrollX = Math.max(scrollX, viewWidth - basePageWidth);
        } else {
            scrollY = Math.max(scrollY, viewHeight - basePageHeight);
        }

        if (horizontal) {
            if (viewerCore.isRightToLeft()) {
                scrollY = scrollY + viewerCore.getCenterHeight() + callback.pageSpacing;
            } else {
                scrollY = scrollY - basePageHeight - callback.pageSpacing;
            }
        } else {
            // In the idle curl state the left page is right-aligned in the view rather than placed
            // left of the center.
            if (isCurlIdle()) {
                scrollX = viewWidth - basePageWidth;
            } else {
                scrollX = scrollX - basePageWidth - callback.pageSpacing;
            }
        }
        int right = scrollX + basePageWidth;
        int bottom = scrollY + basePageHeight;
        viewerCore.setPageBounds(
                PAGE_LEFT,
                scrollX, scrollY, right, bottom);
    }

    /**
     * Mirrors layoutLeftPage: the slot goes after the center by the center's width or height plus
     * pageSpacing, below it when horizontal left-to-right and above it right-to-left, and at x 0
     * in the idle curl state.
     */
    private void layoutRightPage() {
        if (isLayoutBlocked()) {
            return;
        }

        float scaleFactor = getMinScale();
        int fitMode = getRightFitMode();
        PageSize baseSize = getRightSize(getRightScale() * scaleFactor);
        int basePageWidth = getPageWidthFor(fitMode, baseSize);
        int basePageHeight = getPageHeightFor(fitMode, baseSize);

        int scrollX;
        int scrollY;
        if (zoomLocked && scaleFactor > 1) {
            basePageWidth *= scaleFactor;
            basePageHeight *= scaleFactor;
            scrollX = viewerCore.getCenterLeft();
            scrollY = viewerCore.getCenterTop();
        } else if (horizontal) {
            scrollX = viewerCore.isRightToLeft() ? 0 : (viewWidth - basePageWidth);
            scrollY = getOffsetY();
        } else {
            scrollX = getOffsetX();
            scrollY = 0;
        }

        if (horizontal) {
            scrollX = Math.max(scrollX, viewWidth - basePageWidth);
        } else {
            scrollY = Math.max(scrollY, viewHeight - basePageHeight);
        }

        if (horizontal) {
            if (viewerCore.isRightToLeft()) {
                scrollY = scrollY - callback.pageSpacing - basePageHeight;
            } else {
                scrollY = scrollY + viewerCore.getCenterHeight() + callback.pageSpacing;
            }
        } else {
            if (isCurlIdle()) {
                scrollX = 0;
            } else {
                scrollX = scrollX + getCenterWidth() + callback.pageSpacing;
            }
        }
        int right = scrollX + basePageWidth;
        int bottom = scrollY + basePageHeight;
        viewerCore.setPageBounds(
                PAGE_RIGHT,
                scrollX, scrollY, right, bottom);
    }

    /**
     * True when this shift moves the content's far edge, padded by half of pageSpacing, from at or
     * past the midpoint to before it; for example viewWidth 800, width 800, spacing 20 and offset
     * -300 with shift 200 move 510 to 310 across 400.
     */
    private boolean canTurnForward(int shiftX, int shiftY) {
        final int allowanceWidth = callback.pageSpacing / 2;
        if (horizontal) {
            final int centerY = viewHeight / 2;
            final int currentY = getOffsetY();
            final int newY = currentY - shiftY;
            final int height = getContentHeight();
            // Horizontal right-to-left tests the start edge instead, crossing the midpoint the
            // other way.
            if (viewerCore.isRightToLeft()) {
                return currentY - allowanceWidth < centerY
                        && newY - allowanceWidth >= centerY;
            } else {
                return currentY + height + allowanceWidth >= centerY
                        && newY + height + allowanceWidth < centerY;
            }
        } else {
            final int centerX = viewWidth / 2;
            final int currentX = getOffsetX();
            final int width = getContentWidth();
            return currentX + width + allowanceWidth >= centerX
                    && currentX - shiftX + width + allowanceWidth < centerX;
        }
    }

    /**
     * Backward turns need the content's start edge, padded by half of pageSpacing, to move from
     * before the midpoint to at or past it; horizontal right-to-left tests the far edge instead.
     */
    private boolean canTurnBackward(int shiftX, int shiftY) {
        final int allowanceWidth = callback.pageSpacing / 2;
        if (horizontal) {
            final int centerY = viewHeight / 2;
            final int currentY = getOffsetY();
            final int newY = currentY - shiftY;
            final int height = getContentHeight();
            if (viewerCore.isRightToLeft()) {
                return currentY + height + allowanceWidth >= centerY
                        && newY + height + allowanceWidth < centerY;
            } else {
                return currentY - allowanceWidth < centerY
                        && newY - allowanceWidth >= centerY;
            }
        } else {
            final int centerX = viewWidth / 2;
            final int currentX = getOffsetX();
            return currentX - allowanceWidth < centerX
                    && currentX - shiftX - allowanceWidth >= centerX;
        }
    }

    /**
     * FIT_HEIGHT scales the base width to the view height but not below viewWidth; for example
     * base 500 by 1000 in an 800 by 1200 view gives 600, raised to 800. Every other mode fills the
     * view width.
     */
    final int getPageWidthFor(@NonNull int fitMode, @NonNull PageSize baseSize) {
        if (fitMode == FitMode.FIT_HEIGHT) {
            // Height matching
            final float leftScale = (float) viewHeight / baseSize.height;
            return (int) Math.max(baseSize.width * leftScale, viewWidth);
        } else if (fitMode == FitMode.FIT_WIDTH) {
            // Width matching
            return viewWidth;
        } else {
            return viewWidth;
        }
    }

    /**
     * FIT_WIDTH scales the base height to the view width but not below viewHeight; every other
     * mode fills the view height.
     */
    final int getPageHeightFor(@NonNull int fitMode, @NonNull PageSize baseSize) {
        if (fitMode == FitMode.FIT_HEIGHT) {
            // Height matching
            return viewHeight;
        } else if (fitMode == FitMode.FIT_WIDTH) {
            // Width matching
            final float leftScale = (float) viewWidth / baseSize.width;
            return (int) Math.max(baseSize.height * leftScale, viewHeight);
        } else {
            return viewHeight;
        }
    }

    /**
     * Slot accessors below delegate to ViewerCore by slot index.
     */
    private int getCenterWidth() {
        return viewerCore.getPageWidth(PAGE_CENTER);
    }

    private int getLeftWidth() {
        return viewerCore.getPageWidth(PAGE_LEFT);
    }

    private int getRightWidth() {
        return viewerCore.getPageWidth(PAGE_RIGHT);
    }

    private float getCenterScale() {
        return viewerCore.getPageScale(PAGE_CENTER);
    }

    private float getLeftScale() {
        return viewerCore.getPageScale(PAGE_LEFT);
    }

    private float getRightScale() {
        return viewerCore.getPageScale(PAGE_RIGHT);
    }

    /**
     * Base size of a slot at the given scale for the current view size.
     */
    @NonNull
    final PageSize getCenterSize(float scale) {
        return viewerCore.getPageSize(
                PAGE_CENTER,
                scale, viewWidth, viewHeight);
    }

    @NonNull
    private PageSize getLeftSize(float scale) {
        return viewerCore.getPageSize(
                PAGE_LEFT,
                scale, viewWidth, viewHeight);
    }

    @NonNull
    private PageSize getRightSize(float scale) {
        return viewerCore.getPageSize(
                PAGE_RIGHT,
                scale, viewWidth, viewHeight);
    }

    /**
     * Fit modes are chosen from each slot's size at scale 1.
     */
    final int getCenterFitMode() {
        return computeFitMode(PAGE_CENTER, getCenterSize(1));
    }

    private int getLeftFitMode() {
        return computeFitMode(PAGE_LEFT, getLeftSize(1));
    }

    private int getRightFitMode() {
        return computeFitMode(PAGE_RIGHT, getRightSize(1));
    }

    /**
     * Fit type 1, orientation type 2 in portrait, or orientation type 3 in landscape keep the
     * configured fitMode; type 2 picks FIT_HEIGHT unless the page's width ratio is below the
     * view's; type 3 always picks FIT_WIDTH; anything left falls to FIT_PAGE.
     */
    private int computeFitMode(int page, @NonNull PageSize originalSize) {
        final int pageType = viewerCore.getPageOrientation(page);
        final int sizeType = viewerCore.getPageFitType(page);
        // For example a 1000 by 1500 page in a 1080 by 1920 view gives 0.667 < 0.5625 false for
        // the first flag and 1.5 < 1.778 true for the second.
        final boolean leftWiderThanScreen = (float) originalSize.width / originalSize.height
                < (float) viewWidth / viewHeight;
        final boolean topWiderThanScreen = (float) originalSize.height / originalSize.width
                < (float) viewHeight / viewWidth;
        if (sizeType == 1) {
            return fitMode;
        }
        // The page type does not match the current orientation.
        if (orientation == Orientation.PORTRAIT && pageType == 2) {
            return fitMode;
        }
        if (orientation == Orientation.LANDSCAPE && pageType == 3) {
            return fitMode;
        }
        if (sizeType == 2) {
            if (leftWiderThanScreen) {
                return fitMode;
            }
            // Height matching
            return FitMode.FIT_HEIGHT;
        }
        if (sizeType == 3) {
            // Width matching
            return FitMode.FIT_WIDTH;
        }
        // Type 4 picks by the smaller ratio; a page with exactly the view's aspect ratio fails
        // both tests and gets FIT_PAGE.
        if (sizeType == 4) {
            if (leftWiderThanScreen) {
                // Width matching
                return FitMode.FIT_WIDTH;
            }
            if (topWiderThanScreen) {
                // Height matching
                return FitMode.FIT_HEIGHT;
            }
        }

        return FitMode.FIT_PAGE;
    }

    /**
     * Layout counts as blocked while ViewerCore's layout state is NOT_LOADED or LOADING.
     */
    private boolean isLayoutBlocked() {
        return viewerCore.getLayoutState() == LayoutState.NOT_LOADED
                || viewerCore.getLayoutState() == LayoutState.LOADING;
    }
}
