/*
 * A page viewer built on GLSurfaceView: it draws a BookLayout's pages with OpenGL only when a
 * frame is requested, and turns touch input into drags, flings, pinch zoom and page turns. Touch
 * events pass from onTouchEvent to a GestureDetector and a ScaleGestureDetector, whose inner
 * listeners move the pager. An OverScroller animates flings and slides to a page, and
 * computeScroll advances it one frame at a time. GL work goes through glHandler, which queues
 * tasks on the GL thread and holds them until onSurfaceCreated supplies a GL10. Content is shown
 * by createPager followed by attachPager (setContent does both), and changes reach listeners
 * through DrawingAreaNotifier, ManipulationNotifier and ScaleRequests, which compare against what
 * they last sent.
 */
package jp.welvimex.android.chogazo.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import jp.welvimex.android.chogazo.core.error.CgvError;
import jp.welvimex.android.chogazo.core.util.GlUtil;
import jp.welvimex.android.chogazo.core.util.Logger;
import jp.welvimex.android.chogazo.core.util.ViewUtils;
import jp.welvimex.android.texture.GlTask;
import jp.welvimex.android.texture.GlTaskHandler;
import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.TextureUtils;

public class BookView extends GLSurfaceView {
    /**
     * Receives notifyDrawState calls: onDrawStart when isBegin is true and onDrawEnd otherwise.
     */
    public interface DrawListener {
        void onDrawStart();
        void onDrawEnd();
    }

    /**
     * Fed by GestureListener's confirmed single tap, long press and double tap callbacks, which
     * pass the MotionEvent through unchanged.
     */
    public interface TapEventListener {
        void onSingleTap(@NonNull MotionEvent e);
        void onLongPress(@NonNull MotionEvent e);
        void onDoubleTap(@NonNull MotionEvent e);
    }

    /**
     * Each callback gets getZoomScale(): once when a pinch is accepted, after every applied scale
     * step, and once when the pinch ends.
     */
    public interface PinchGestureListener {
        void onPinchStart(float scale);
        void onPinchUpdate(float scale);
        void onPinchEnd(float scale);
    }

    /**
     * Called by DrawingAreaNotifier only when the page indices or drawing rectangles differ from
     * the list it reported last.
     */
    public interface DrawingAreaListener {
        void onDrawingAreaChanged(@NonNull List<PageStatus> statuses);
    }

    /**
     * onScaleChanged fires when the center scale differs from the last notified scale;
     * onStatusesUpdated fires only when the scale is unchanged but the page statuses differ.
     */
    public interface PageManipulationListener {
        void onStatusesUpdated(@NonNull List<PageStatus> statuses);
        void onScaleChanged(@NonNull List<PageStatus> statuses);
    }

    /**
     * onReachStart and onReachEnd fire when a turn or fling would go before the first sheet or
     * past the last sheet; onPageChanged comes from notifyPageChanged, with isFirst and isLast
     * computed from the current sheet index.
     */
    public interface PageChangedListener {
        void onReachStart();
        void onPageChanged(int pageIndex, @NonNull List<Integer> pageIndices, boolean isFirst, boolean isLast);
        void onReachEnd();
    }

    /**
     * Receives a ScaleRequest once its key matches the current page's URL; the two flags come from
     * the request's ScaleType, and FIT_CENTER gives false for both.
     */
    public interface AccessScrollListener {
        void onAccessScroll(@NonNull String key, boolean isFitWidth, boolean isFitHeight);
    }

    /**
     * Invoked on the main looper through notifyViewerStage.
     */
    public interface StageChangeListener {
        void onStageChanged(@NonNull int stage);
    }

    /**
     * Package-private, unlike the other listeners, so classes in this package can call it
     * directly.
     */
    @Nullable ErrorListener onErrorListener;
    @Nullable private DrawListener onDrawListener;
    @Nullable private PageChangedListener onPageChangedListener;
    @Nullable private PageManipulationListener pageManipulationCompleteListener;
    @Nullable private TapEventListener tapEventListener;
    @Nullable private PinchGestureListener pinchGestureListener;
    @Nullable private DrawingAreaListener drawingAreaChangedListener;
    @Nullable private AccessScrollListener accessScrollListener;
    @Nullable private StageChangeListener viewerStageChangeListener;

    /**
     * Each of these three helpers remembers what it last reported or queued; createPager and the
     * listener setters reset that memory.
     */
    private final DrawingAreaNotifier drawingAreaNotifier = new DrawingAreaNotifier();
    private final ManipulationNotifier manipulationNotifier = new ManipulationNotifier();
    private final ScaleRequests scaleRequests = new ScaleRequests();

    // region Drawing resources
    public static final int DEFAULT_BACKGROUND_COLOR = Color.rgb(0xEB, 0xEB, 0xF5);

    /**
     * Drives both flings and slides to a page; isPagingFling tells computeScroll whether its
     * coordinates are the center sheet's offset or the pager origin.
     */
    private final OverScroller scroller;
    /**
     * Null until createPager receives content. Most methods copy it into a local before checking
     * it, so a pager swapped in by createPager cannot change between the check and its use.
     */
    public BookLayout pager;
    /**
     * Set in onSurfaceCreated and set back to null by a GL task queued in onPause; glHandler uses
     * the null value to decide whether to buffer a task.
     */
    private GL10 gl;
    /**
     * Holds the id that createQuadBuffer returns each time the surface is created.
     */
    private int textureId;
    /**
     * Null until the first onSurfaceChanged, so attachPager only sizes a pager once a surface size
     * exists.
     */
    private Size surfaceSize;
    private FrameAtlas loadIndicator;
    private BitmapSprite[] errorImages;
    /**
     * Only stored and returned here; this class does not read it itself.
     */
    private SourceKey[] blankPageData;
    private ShadowNinePatch shadow;
    private EdgeShadow gutter;

    /**
     * Page-turn and zoom animation controller; zoomAt starts its transitions, and its isAnimating
     * state blocks gestures and turns.
     */
    final PageTurnController zoomAnimator;
    // endregion

    // region Page operation
    private boolean isScrollingAnimation;
    /**
     * True only for flings started in the slide modes, where the scroller moves the center sheet's
     * offset; startScrollAnimation and scroll-mode flings clear it so the scroller moves the pager
     * origin.
     */
    private boolean isPagingFling;
    /**
     * Run once, then cleared, when a scroller animation finishes in computeScroll.
     */
    @Nullable private Runnable pendingAction;
    // endregion

    // region Background threads
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    /**
     * Public as well as exposed through getLoadExecutor.
     */
    public final BackgroundExecutor loadExecutor = new BackgroundExecutor();
    /**
     * Main-thread handler used to post listener callbacks and pager refreshes away from the GL
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Runs the task on the GL thread, or keeps it until the surface has been created
    private final GlTaskHandler glHandler = task -> {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                // gl is set in onSurfaceCreated and cleared by a task on this same GL thread, so
                // the check and the execute see the same value.
                if (gl != null) {
                    task.execute(gl);
                } else {
                    // The list is also cleared by createPager on the UI thread, so every access
                    // takes its monitor.
                    synchronized (pendingGlTasks) {
                        pendingGlTasks.add(task);
                    }
                }
            }
        });
    };

    /**
     * Holds tasks that arrived while gl was null. onSurfaceCreated hands them to glHandler again,
     * and createPager discards them together with the old content.
     */
    private final ArrayList<GlTask> pendingGlTasks = new ArrayList<>();
    // endregion

    // region Layout settings
    private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    /**
     * Stored and returned only; onDrawFrame clears with backgroundColor, not with this value.
     */
    private int pageLayoutAreaBackgroundColor = Color.TRANSPARENT;    // Default value: transparent
    private boolean spreadMode = false;
    public boolean verticalScroll = false;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private PageTransitionAnimation pageTransitionAnimation = PageTransitionAnimation.SLIDE;
    /**
     * Distance between pages in pixels; setPageGap rejects negative values and refreshes the pager
     * with refresh(false).
     */
    private int pageGap = 50;
    /**
     * Upper bound for pinch and zoomAt scales; the lower bound is fixed at 1.
     */
    private float maxScale = 5f;
    /**
     * Package-private so the pager can read it; setKeepScale refreshes the pager when the value
     * changes.
     */
    boolean keepScale = false;
    /**
     * Duration of slide animations, in the milliseconds that OverScroller.startScroll expects; the
     * NONE transition uses 0 instead.
     */
    private int slideAnimationDuration = 250;
    // endregion

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The DecelerateInterpolator with factor 2 shapes startScroll movement; fling curves are
        // computed by OverScroller itself.
        scroller = new OverScroller(context, new DecelerateInterpolator(2.0f));
        zoomAnimator = new PageTurnController(this);
        gestureDetector = new GestureDetector(context, new GestureListener());
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());

        // setRenderMode needs the GL thread that setRenderer creates, so these two calls must stay
        // in this order.
        setRenderer(new Renderer());
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public BookView(Context context) {
        this(context, null);
    }

    @Override
    public void onResume() {
        if (pager != null) {
            pager.start();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        releaseTextures(loadIndicator, shadow);
        releaseTextures(errorImages);
        if (pager != null) {
            pager.stop();
        }
        glHandler.handle(x -> gl = null);

        super.onPause();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        Logger.v(e);

        final BookLayout pager = this.pager;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPagerReady(pager) && !isScrollMode() && (pager.getBaseX() != 0 || pager.getBaseY() != 0)) {
                    scrollToPage(pager.getCurrentSheetIndex(), slideAnimationDuration);
                }
                break;
        }
        // Idle notifications are suppressed while a finger is down. On release they are allowed
        // again and fire at once if nothing is animating; otherwise computeScroll fires them when
        // the animation ends.
        final ManipulationNotifier notifier = manipulationNotifier;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                notifier.disabled = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                notifier.disabled = false;
                notifier.notifyIfIdle();
                break;
        }
        // The scale detector sees every event. In the slide modes the gesture detector is skipped
        // while a pinch is in progress, so a pinch does not also drag or fling the sheets.
        scaleGestureDetector.onTouchEvent(e);
        if (isScrollMode() || !scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(e);
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean performClick() {
        return true;
    }

    @Override
    public final void computeScroll() {
        final BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            isScrollingAnimation = true;
            if (isPagingFling) {
                pager.setScrollPosition(scroller.getCurrX(), scroller.getCurrY(), true);
                pager.setCenterSlotEnabled(false);
            } else {
                pager.dragBy(pager.originX - scroller.getCurrX(), pager.originY - scroller.getCurrY());
                pager.setSlotsEnabled(false);
            }
            requestRender();
            ViewUtils.postInvalidateOnAnimation(this);
            drawingAreaNotifier.notifyIfChanged();
        } else if (isScrollingAnimation) {
            isScrollingAnimation = false;
            Runnable action = pendingAction;
            pendingAction = null;
            if (action != null) {
                action.run();
            }
            manipulationNotifier.notifyIfIdle();
        }
    }

    @SuppressWarnings("unused")
    public final void refresh() {
        if (pager == null) {
            return;
        }
        // Sheets are reloaded before the layout refresh so the refresh works on the reloaded
        // sheets.
        pager.reloadSheets();
        pager.refresh(true);
    }

    @SuppressWarnings("UnusedReturnValue")
    @Nullable
    public final BookLayout createPager(@Nullable PageLayout content) {
        // Reset
        abortScroll();
        zoomAnimator.cancelPageTurn();
        stopPagerAnimation();

        // Clear
        synchronized (pendingGlTasks) {
            pendingGlTasks.clear();
        }
        drawingAreaNotifier.lastStatuses = null;
        manipulationNotifier.clear();
        scaleRequests.pendingScaleRequests.clear();

        if (content != null) {
            pager = new BookLayout(this, content);
        } else {
            pager = null;
        }

        return pager;
    }

    /**
     * Works on the given pager only and does not assign this.pager; setContent passes the pager
     * that createPager already stored. Without a surface size yet, onSurfaceChanged sizes and
     * refreshes the pager later.
     */
    public final void attachPager(@NonNull BookLayout pager, int pageIndex) {
        pager.setCurrentIndex(pageIndex);
        pager.start();
        if (surfaceSize != null) {
            pager.setViewSize(surfaceSize.width, surfaceSize.height);
            pager.refresh(true);
        }
    }

    public final void stopPagerAnimation() {
        // stop then reset, the same order createPager relies on before replacing the pager.
        if (pager != null) {
            pager.stop();
            pager.reset();
        }
    }

    // region Getters
    @SuppressWarnings("unused")
    @Nullable
    public PageLayout getBook() {
        return pager != null ? pager.source : null;
    }
    public int getCurrentPageIndex() {
        return pager == null ? 0 : pager.currentIndex;
    }
    @Nullable
    public List<Integer> getCurrentPageIndexes() {
        return pager == null? null : pager.getVisiblePageIndices();
    }
    public int getPageCount() {
        return pager == null ? 0 : pager.getItemCount();
    }
    @SuppressWarnings("unused")
    public int getPageCountWithoutBlankPage() {
        if (pager != null) {
            // Blank pages are counted in getItemCount, so they are subtracted; for example, 10
            // items with 2 blank pages give 8.
            return pager.getItemCount() - (pager.blankPages != null ? pager.blankPages.length : 0);
        }
        return 0;
    }
    // endregion

    // region Page settings
    public final void applySpreadAndScale(boolean spreadMode, @NonNull ScaleType scaleType) {
        if (scaleType == null) {
            throw new IllegalArgumentException("scaleType is null");
        }
        if (this.spreadMode != spreadMode || this.scaleType != scaleType) {
            this.spreadMode = spreadMode;
            this.scaleType = scaleType;
            if (pager != null) {
                pager.refresh(true);
            }
        }
    }

    public void setSpreadMode(boolean spreadMode) {
        applySpreadAndScale(spreadMode, scaleType);
    }

    /**
     * Requires spread mode, a stored scale type other than FIT_WIDTH, and either a non-scroll
     * transition or horizontal scrolling in a landscape view. For example, SCROLL on a 1920x1080
     * view gives true when horizontal and false when vertical. The stored scaleType is read, not
     * getScaleType().
     */
    public final boolean isSpreadActive() {
        return spreadMode && scaleType != ScaleType.FIT_WIDTH &&
                (!isScrollMode() || !verticalScroll && isLandscape());
    }

    @SuppressWarnings("unused")
    public void setVerticalScroll(boolean verticalScroll) {
        if (this.verticalScroll != verticalScroll) {
            this.verticalScroll = verticalScroll;
            if (pager != null) {
                pager.refresh(true);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    @NonNull
    public ProgressionDirection getProgressionDirection() {
        // Vertical scrolling takes precedence over a right-to-left source.
        if (verticalScroll) {
            return ProgressionDirection.TOP_TO_BOTTOM;
        } else if (pager != null && pager.source.isRightToLeft()) {
            return ProgressionDirection.RIGHT_TO_LEFT;
        } else {
            return ProgressionDirection.LEFT_TO_RIGHT;
        }
    }

    @SuppressWarnings("unused")
    public void setScaleType(@NonNull ScaleType scaleType) {
        applySpreadAndScale(spreadMode, scaleType);
    }

    @NonNull
    public ScaleType getScaleType() {
        // In scroll mode the stored type is ignored. Vertical scrolling gives FIT_WIDTH,
        // horizontal scrolling gives FIT_HEIGHT in landscape, and FIT_CENTER otherwise; for
        // example, a horizontal scroll on a 1080x1920 view gives FIT_CENTER.
        if (!isScrollMode()) {
            return scaleType;
        }
        if (verticalScroll) {
            return ScaleType.FIT_WIDTH;
        } else if (isLandscape()) {
            return ScaleType.FIT_HEIGHT;
        } else {
            return ScaleType.FIT_CENTER;
        }
    }

    public void setPageTransitionAnimation(@NonNull PageTransitionAnimation animation) {
        // Null is rejected with an exception; an actual change refreshes the pager because the
        // transition mode decides how drags, flings and turns move the sheets.
        if (animation == null) {
            throw new IllegalArgumentException("animation is null");
        }
        if (animation != pageTransitionAnimation) {
            pageTransitionAnimation = animation;
            if (pager != null) {
                pager.refresh(true);
            }
        }
    }

    @SuppressWarnings("unused")
    @NonNull
    public PageTransitionAnimation getPageTransitionAnimation() {
        return pageTransitionAnimation;
    }

    @SuppressWarnings("unused")
    public void setPageGap(int pageGap) {
        // Negative gaps throw; unlike the other setters, this one refreshes the pager with
        // refresh(false).
        if (pageGap < 0) {
            throw new IllegalArgumentException("page gap = " + pageGap);
        }
        if (pageGap != this.pageGap) {
            this.pageGap = pageGap;
            if (pager != null) {
                pager.refresh(false);
            }
        }
    }

    public int getPageGap() {
        return pageGap;
    }

    public void setBlankPageData(@Nullable SourceKey[] data) {
        this.blankPageData = data;
    }

    @Nullable
    public SourceKey[] getBlankPageData() {
        return blankPageData;
    }

    public final void jumpToPage(int pageIndex) {
        if (pager == null) {
            return;
        }
        // The scroller and page turn are stopped first, so a running animation cannot move the
        // pager away from the new page on a later computeScroll.
        abortScroll();
        zoomAnimator.cancelPageTurn();
        pager.goToPage(pageIndex);
        drawingAreaNotifier.notifyIfChanged();
    }

    public final void zoomAt(float cx, float cy, float scale, boolean noLimits) {
        // Unless noLimits is true, the call is ignored whenever the pager's isPageLoaded check is
        // true for the current page; centerOnPage passes true to bypass this.
        if (!noLimits && pager != null && pager.isPageLoaded(getCurrentPageIndex())) {
            return;
        }
        // The scale is clamped even with noLimits: with maxScale 5, a request for 7 becomes 5 and
        // a request for 0.5 becomes 1.
        if (scale < 1f) {
            scale = 1f;
        } else if (scale > maxScale) {
            scale = maxScale;
        }
        zoomAnimator.startPageTransition(cx, cy, scale);
    }

    public float getZoomScale() {
        // Reports 1.0 while there is no pager or it is not ready.
        return isPagerReady(pager) ? pager.getCenterScale() : 1.0f;
    }

    public final boolean isZoomed() {
        return isPagerReady(pager) && pager.getCenterScale() != 1.0f;
    }

    public void setMaxScale(@FloatRange(from = 1.0) float maxScale) {
        // Only bounds later zooms; a current scale above the new maximum is left as it is.
        if (maxScale < 1.0) {
            throw new IllegalArgumentException("scale=" + maxScale);
        }
        this.maxScale = maxScale;
    }

    public float getMaxScale() {
        return maxScale;
    }

    public void setKeepScale(boolean keepScale) {
        if (this.keepScale != keepScale) {
            this.keepScale = keepScale;
            if (pager != null) {
                pager.refresh(true);
            }
        }
    }

    public void setSlideAnimationDuration(@SuppressWarnings("SameParameterValue") @IntRange(from = 0) int slideAnimationDuration) {
        // Zero is accepted and makes slides finish on their first animation frame; negative values
        // throw.
        if (slideAnimationDuration < 0) {
            throw new IllegalArgumentException("duration=" + slideAnimationDuration);
        }
        this.slideAnimationDuration = slideAnimationDuration;
    }

    public int getSlideAnimationDuration() {
        return slideAnimationDuration;
    }

    @Nullable
    public final LinkHitTester.Link findAreaAt(float x, float y) {
        return pager == null ? null : pager.hitTest(x, y);
    }

    @Nullable
    public final PageStatus getPageStatusAt(float x, float y) {
        return pager == null ? null : pager.hitTestPage(x, y);
    }

    @Nullable
    public List<PageStatus> getCurrentPageStatuses() {
        return pager == null ? null : pager.getPageInfos();
    }
    // endregion

    // region OpenGL resource settings
    @Nullable
    FrameAtlas getLoadIndicator() {
        return loadIndicator;
    }

    /**
     * Always starts at page 0. A render is requested even for null content, so the view clears to
     * the background color and shows the load indicator if one is set.
     */
    public void setContent(@Nullable PageLayout content) {
        BookLayout newPager = createPager(content);
        if (newPager != null) {
            attachPager(newPager, 0);
        }
        requestRender();
    }

    public void setLoadIndicator(@Nullable Bitmap[] frames) throws IllegalArgumentException {
        // The old textures are queued for deletion before the field is replaced; new frames are
        // bound on the GL thread through glHandler because no GL10 is passed.
        releaseTextures(loadIndicator);
        if (frames == null) {
            loadIndicator = null;
            requestRenderIfReady();
        } else {
            loadIndicator = new FrameAtlas(frames);
            bindTextures(null, loadIndicator);
        }
    }

    /**
     * Each bitmap gets its own BitmapSprite, and indexOfErrorImage matches by identity against
     * this array. With a pager present, settle is called so pages pick up the new images, and then
     * a frame is requested.
     */
    public void setErrorImages(@Nullable Bitmap[] bitmaps) throws IllegalArgumentException {
        releaseTextures(errorImages);
        if (bitmaps == null) {
            errorImages = null;
            requestRenderIfReady();
        } else if (bitmaps.length == 0) {
            throw new IllegalArgumentException("length of bitmaps is 0");
        } else {
            BitmapSprite[] sprites = new BitmapSprite[bitmaps.length];
            for (int i = 0; i < bitmaps.length; i++) {
                sprites[i] = new BitmapSprite(bitmaps[i]);
            }
            errorImages = sprites;
            bindTextures(null, errorImages);
        }
        if (pager != null) {
            pager.settle();
            requestRenderIfReady();
        }
    }

    public void setErrorImage(int pageIndex) {
        applyErrorImage(pageIndex);
    }

    /**
     * Does nothing without a pager or for a negative index, throws when no error images are set,
     * and only ever uses the first image in the array.
     */
    public final void applyErrorImage(int pageIndex) throws IllegalArgumentException {
        if (pager == null || pageIndex < 0) {
            return;
        } else if (errorImages == null) {
            throw new IllegalArgumentException("ErrorImages=null");
        } else if (errorImages.length <= 0) {
            throw new IllegalArgumentException("ErrorImages.length=" + errorImages.length + ", imageIndex=" + 0);
        }

        pager.setPageDecoration(pageIndex, errorImages[0]);
        requestRenderIfReady();
    }

    public void setShadowSize(int shadowSize) throws IllegalArgumentException {
        // A size of 0 removes the shadow; any other value builds a new ShadowNinePatch and binds
        // it on the GL thread.
        releaseTextures(shadow);
        if (shadowSize == 0) {
            shadow = null;
            requestRenderIfReady();
        } else {
            shadow = new ShadowNinePatch(shadowSize);
            bindTextures(null, shadow);
        }
    }

    public int getShadowSize() {
        // Reports 0 when no shadow is set, the same value that removes it in setShadowSize.
        return shadow != null ? shadow.radius : 0;
    }

    @Nullable
    ShadowNinePatch getShadow() {
        return shadow;
    }

    public void setGutterScale(float scale) throws IllegalArgumentException {
        // 0 removes the gutter. EdgeShadow is built from the Context here and does not go through
        // bindTextures or releaseTextures.
        if (scale == 0) {
            gutter = null;
        } else {
            gutter = new EdgeShadow(getContext(), scale);
        }
        requestRenderIfReady();
    }

    public float getGutterScale() {
        return gutter != null ? gutter.scale : 0;
    }

    @Nullable EdgeShadow getGutter() {
        return gutter;
    }
    // endregion

    // region Event listener settings
    public void setOnErrorListener(@Nullable ErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setTapEventListener(@Nullable TapEventListener listener) {
        this.tapEventListener = listener;
    }

    public void setPinchGestureListener(@Nullable PinchGestureListener listener) {
        this.pinchGestureListener = listener;
    }

    public void setOnDrawListener(@Nullable DrawListener listener) {
        this.onDrawListener = listener;
    }

    public void setOnDrawingAreaChangedListener(@Nullable DrawingAreaListener listener) {
        this.drawingAreaChangedListener = listener;
        // Clearing the last statuses makes the next notifyIfChanged report to the new listener
        // even when nothing has moved.
        drawingAreaNotifier.lastStatuses = null;
    }

    public void setPageManipulationCompleteListener(@Nullable PageManipulationListener listener) {
        this.pageManipulationCompleteListener = listener;
        // clear() sets lastScale to 0, so the next notifyStatuses goes to onScaleChanged unless
        // the pager reports a scale of exactly 0.
        manipulationNotifier.clear();
    }

    public void setOnPageChangedListener(@Nullable PageChangedListener onPageChangedListener) {
        this.onPageChangedListener = onPageChangedListener;
    }

    public void setOnAccessScrollListener(@Nullable AccessScrollListener listener) {
        this.accessScrollListener = listener;
    }

    public void setViewerStageChangeListener(@Nullable StageChangeListener listener) {
        this.viewerStageChangeListener = listener;
    }
    // endregion

    // region Thread-safe settings
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Only stores the color for onDrawFrame's glClearColor; super is not called, so the base
        // View background is left unchanged.
        backgroundColor = color;
        requestRenderIfReady();
    }

    public void setPageLayoutAreaBackgroundColor(@ColorInt int color) {
        pageLayoutAreaBackgroundColor = color;
        requestRenderIfReady();
    }

    @ColorInt
    public int getPageLayoutAreaBackgroundColor() {
        return pageLayoutAreaBackgroundColor;
    }

    final boolean isAnimating() {
        // Covers scroller flings and slides as well as page-turn and zoom animations.
        return !scroller.isFinished() || zoomAnimator.isAnimating();
    }

    final void abortScroll() {
        // The pager keeps the last position computeScroll applied. After abortAnimation,
        // computeScrollOffset returns false, so the next computeScroll only runs its
        // end-of-animation branch.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    /**
     * Returns false without acting while there is no ready pager or an animation is running.
     * canScrollForward and canScrollBackward return true when the origin is already at the limit
     * in that direction, so at that limit a turn reports reach-end or reach-start instead of
     * scrolling. Example: 5 sheets, current 4 and next gives index 5, and onReachEnd fires.
     */
    public final boolean turnPage(boolean next) {
        final BookLayout pager = this.pager;
        if (!isPagerReady(pager) || isAnimating()) {
            return false;
        }
        boolean handled = false;

        final int current = pager.getCurrentSheetIndex();
        final int index = next ? current + 1 : current - 1;
        if (isScrollMode()) {
            if (index >= pager.getSheetCount() || (next && canScrollForward())) {
                notifyReachEnd();
            } else if (index < 0 || (!next && canScrollBackward())) {
                notifyReachStart();
            } else if (pager.isValidSheetIndex(index)) {
                // In scroll mode only the axis of travel changes: the other coordinate is kept at
                // the current origin.
                int sx = (int) pager.originX;
                int sy = (int) pager.originY;
                int dx = verticalScroll ? sx : (int) pager.getPageX(index, next);
                int dy = verticalScroll ? (int) pager.getPageY(index, next) : sy;
                startScrollAnimation(sx, sy, dx, dy, slideAnimationDuration);
                handled = true;
            }
        } else {
            if (index >= pager.getSheetCount()) {
                notifyReachEnd();
            } else if (index < 0) {
                notifyReachStart();
            } else if (handled = scrollToPage(index, isTransitionNone() ? 0 : slideAnimationDuration)) {
                if (verticalScroll) {
                    // The center scroll position is put at one end along the axis: a forward turn
                    // in normal order uses the maximum offset and a backward turn uses 0, and
                    // reversed order swaps the two.
                    pager.setScrollPosition(pager.getCenterOffsetX(), next ? pager.getMaxOffsetY() : 0, true);
                } else {
                    pager.setScrollPosition((next && !pager.reversed) || (!next && pager.reversed)
                                    ? pager.getMaxOffsetX() : 0, pager.getCenterOffsetY(), true);
                }
                pager.setCenterSlotEnabled(false);
                requestRender();
            }
        }

        return handled;
    }

    /**
     * Scroll mode flings the origin within the pager's min and max X and between min Y and 0. The
     * slide modes fling the center offset, passing getMaxOffsetX and getMaxOffsetY as the lower
     * bounds and 0 as the upper bounds.
     */
    final void startFling(float velocityX, float velocityY) {
        final BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return;
        }

        if (isScrollMode()) {
            isPagingFling = false;
            scroller.fling((int)pager.originX, (int)pager.originY,
                    (int)velocityX, (int)velocityY,
                    (int)pager.getMinX(), (int)pager.getMaxX(),
                    (int)pager.getMinY(), 0);
        } else {
            isPagingFling = true;
            scroller.fling((int)pager.getCenterOffsetX(), (int)pager.getCenterOffsetY(),
                    (int)velocityX, (int)velocityY,
                    (int)pager.getMaxOffsetX(), 0,
                    (int)pager.getMaxOffsetY(), 0);
        }
        // Starts the frame loop in computeScroll that applies the fling.
        ViewUtils.postInvalidateOnAnimation(this);
    }

    final void scrollBy(float dx, float dy) {
        final BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return;
        }

        // Slots are disabled during a drag; onScale enables them again.
        pager.dragBy(dx, dy);
        pager.setSlotsEnabled(false);
        requestRender();
    }

    final boolean scrollToPage(int pageIndex, int duration) {
        final BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return false;
        }

        // Animates the origin from where it is to the sheet's position and returns false only when
        // the pager is not ready.
        startScrollAnimation((int)pager.originX, (int)pager.originY,
                (int)pager.getSheetX(pageIndex),
                (int)pager.getSheetY(pageIndex), duration);

        return true;
    }
    // endregion

    // region Internal use only
    @NonNull
    BackgroundExecutor getLoadExecutor() {
        return loadExecutor;
    }

    @NonNull
    GlTaskHandler getGlHandler() {
        return glHandler;
    }

    @Nullable
    BookLayout getPager() {
        return pager;
    }

    @NonNull DrawingAreaNotifier getOnDrawingAreaChangedNotifier() {
        return drawingAreaNotifier;
    }

    @NonNull ManipulationNotifier getPageManipulationCompleteNotifier() {
        return manipulationNotifier;
    }

    public final boolean isScrollMode() {
        return pageTransitionAnimation == PageTransitionAnimation.SCROLL;
    }

    final boolean isFlingAlongAxis(float velocityX, float velocityY) {
        // True when the velocity is mostly along the scroll axis. With horizontal scrolling, vx
        // 800 and vy 300 give true; equal components give false.
        float vx = Math.abs(velocityX);
        float vy = Math.abs(velocityY);
        return verticalScroll ? vx < vy : vx > vy;
    }

    public final void requestRenderIfReady() {
        // While anything animates, computeScroll already requests a frame on every step, so no
        // extra request is made here.
        if (!isAnimating()) {
            requestRender();
        }
    }

    final int indexOfErrorImage(@Nullable BitmapSprite image) {
        // Matches by reference, not by bitmap content; returns -1 when the image or the array is
        // null or not found.
        if (image == null || errorImages == null) {
            return -1;
        }
        for (int i = 0; i < errorImages.length; i++) {
            if (image == errorImages[i]) {
                return i;
            }
        }
        return -1;
    }

    private void startScrollAnimation(int sx, int sy, int dx, int dy, int duration) {
        // Clears the paging flag so computeScroll applies the values to the origin. The absolute
        // target is turned into the deltas startScroll expects; for example, from (0, 0) to
        // (-1080, 0) the delta is (-1080, 0).
        isPagingFling = false;
        int vx = dx - sx;
        int vy = dy - sy;
        scroller.startScroll(sx, sy, vx, vy, duration);
        ViewUtils.postInvalidateOnAnimation(this);
    }
    // endregion

    // region Drawing Event notifications
    final void notifyDrawState(boolean isBegin) {
        if (onDrawListener == null) {
            return;
        }
        if (isBegin) {
            onDrawListener.onDrawStart();
        } else {
            onDrawListener.onDrawEnd();
        }
    }

    @SuppressWarnings("WeakerAccess")
    final void notifyPageChanged() {
        BookLayout pager = this.pager;
        PageChangedListener listener = this.onPageChangedListener;
        if (pager == null || listener == null) { return; }

        // isFirst and isLast come from the sheet index, not the page index; with 3 sheets, sheet 2
        // reports isLast.
        int sheetIndex = pager.getCurrentSheetIndex();
        listener.onPageChanged(getCurrentPageIndex(), pager.getVisiblePageIndices(),
                sheetIndex == 0, sheetIndex == pager.getSheetCount() - 1);

        // A scale request queued earlier for the page that just became current is delivered now.
        String key = pager.getPageUrl(getCurrentPageIndex());
        if (key != null) {
            scaleRequests.takeScaleRequest(key);
        }
    }

    @SuppressWarnings("WeakerAccess")
    final void onScrollStopped(boolean isZoomEnded) {
        // The drawing area is checked on every stop; manipulation statuses are sent only when a
        // zoom ended.
        drawingAreaNotifier.notifyIfChanged();
        if (isZoomEnded) {
            manipulationNotifier.notifyStatuses();
        }
    }

    final void requestScaleType(@NonNull String key, @NonNull ScaleType scaleType) {
        // Dispatched at once if the key is the current page's URL, otherwise held until
        // notifyPageChanged reaches that page.
        scaleRequests.enqueueScaleRequest(key, scaleType);
    }

    final void notifyViewerStage(@NonNull int stage) {
        // The listener is read when the posted task runs, so a listener set before then receives
        // the stage.
        handler.post(() -> {
            StageChangeListener listener = this.viewerStageChangeListener;
            if (listener != null) {
                listener.onStageChanged(stage);
            }
        });
    }

    private void notifyReachStart() {
        // notifyPageChanged()とは違い、contentsが無くてもイベント発火する
        PageChangedListener listener = this.onPageChangedListener;
        if (listener == null) { return; }

        getProgressionDirection();
        listener.onReachStart();
    }

    private void notifyReachEnd() {
        PageChangedListener listener = this.onPageChangedListener;
        if (listener == null) { return; }

        getProgressionDirection();
        listener.onReachEnd();
    }
    // endregion

    private void bindTextures(@Nullable GL10 gl, @Nullable GlTexture... textures) {
        if (textures == null) {
            return;
        }
        if (gl == null) {
            glHandler.handle(gl0 -> {
                GlTexture.ensureTextures(gl0, textures);
                requestRenderIfReady();
            });
        } else {
            GlTexture.ensureTextures(gl, textures);
            requestRenderIfReady();
        }
    }

    /**
     * Deletion runs on the GL thread and skips null entries and textures whose first id is 0.
     */
    private void releaseTextures(@Nullable GlTexture... textures) {
        if (textures == null) {
            return;
        }
        glHandler.handle(gl -> {
            for (GlTexture texture : textures) {
                if (texture != null && texture.textureId[0] != 0) {
                    TextureUtils.deleteTextures(gl, texture.textureId);
                }
            }
        });
    }

    /**
     * True when the origin is at or past the backward limit: originY at least 0 when vertical,
     * originX at or below min X when reversed, and otherwise originX at or above max X.
     */
    private boolean canScrollBackward() {
        BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return false;
        }
        if (verticalScroll) {
            return pager.originY >= 0;
        } else if (pager.reversed) {
            return pager.originX <= pager.getMinX();
        } else {
            return pager.originX >= pager.getMaxX();
        }
    }

    /**
     * True when the origin is at or past the forward limit: originY at or below min Y when
     * vertical, originX at or above max X when reversed, and otherwise originX at or below min X.
     */
    private boolean canScrollForward() {
        BookLayout pager = this.pager;
        if (!isPagerReady(pager)) {
            return false;
        }
        if (verticalScroll) {
            return pager.originY <= pager.getMinY();
        } else if (pager.reversed) {
            return pager.originX >= pager.getMaxX();
        } else {
            return pager.originX <= pager.getMinX();
        }
    }

    private boolean isTransitionNone() {
        return pageTransitionAnimation == PageTransitionAnimation.NONE;
    }

    private static boolean isPagerReady(@Nullable BookLayout pager) {
        return pager != null && pager.isReady();
    }

    final boolean isLandscape() {
        // A square view counts as not landscape.
        return getWidth() > getHeight();
    }

    // region Event listener classes
    final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(final MotionEvent e1, MotionEvent e2, float dx, float dy) {
            final BookLayout pager = BookView.this.pager;
            if (!isPagerReady(pager) || zoomAnimator.isAnimating()) {
                return true;
            }

            if (!isScrollMode()) {
                if (pager.isFlingAlongAxis(-dx, -dy)) {
                    pager.setScrollPosition(pager.getCenterOffsetX() - dx, pager.getCenterOffsetY() - dy, true);
                    pager.setCenterSlotEnabled(false);
                    requestRender();
                } else if (!isTransitionNone()) {
                    float baseOffset = pager.getBaseOffset();
                    float d;
                    if (verticalScroll) {
                        d = dy;
                    } else {
                        d = dx;
                    }
                    // Stop at the base position instead of crossing it
                    if ((baseOffset > 0 && baseOffset - d < 0) || (baseOffset < 0 && baseOffset - d > 0)) {
                        if (verticalScroll) {
                            dy = baseOffset;
                        } else {
                            dx = baseOffset;
                        }
                    }

                    scrollBy(dx, dy);
                }
            } else {
                scrollBy(dx, dy);
            }
            // Runs after every handled scroll, including the NONE case where nothing moved.
            drawingAreaNotifier.notifyIfChanged();

            return true;
        }

        @Override
        public boolean onFling(final MotionEvent e1, @SuppressWarnings("NullableProblems") MotionEvent e2, float vx, float vy) {
            final BookLayout pager = BookView.this.pager;
            if (!isPagerReady(pager) || zoomAnimator.isAnimating()) {
                return true;
            }

            if (isScrollMode()) {
                boolean returnStart = false;
                boolean returnEnd = false;
                if (isFlingAlongAxis(vx, vy)) {
                    if (verticalScroll) {
                        returnStart = vy > 0 && canScrollBackward();
                        returnEnd = vy < 0 && canScrollForward();
                    } else if (pager.reversed) {
                        returnStart = vx < 0 && canScrollBackward();
                        returnEnd = vx > 0 && canScrollForward();
                    } else {
                        returnStart = vx > 0 && canScrollBackward();
                        returnEnd = vx < 0 && canScrollForward();
                    }
                }
                if (returnStart) {
                    notifyReachStart();
                } else if (returnEnd) {
                    notifyReachEnd();
                } else {
                    startFling(vx, vy);
                }
            } else if (pager.isFlingAlongAxis(vx, vy)) {
                startFling(vx, vy);
            } else if (isFlingAlongAxis(vx, vy)) {
                float baseX = pager.getBaseX();
                float baseY = pager.getBaseY();
                int current = pager.getCurrentSheetIndex();
                if (baseX == 0 && baseY == 0) {
                    if (verticalScroll) {
                        if (vy > 0) {
                            current--;
                        } else {
                            current++;
                        }
                    } else if (pager.reversed) {
                        if (vx > 0) {
                            current++;
                        } else {
                            current--;
                        }
                    } else {
                        if (vx > 0) {
                            current--;
                        } else {
                            current++;
                        }
                    }
                } else if ((baseX > 0 && vx > 0) || (baseY > 0 && vy > 0)) {
                    if (verticalScroll || !pager.reversed) {
                        current--;
                    } else {
                        current++;
                    }
                } else if ((baseX < 0 && vx < 0) || (baseY < 0 && vy < 0)) {
                    if (verticalScroll || !pager.reversed) {
                        current++;
                    } else {
                        current--;
                    }
                }
                // Out-of-range targets become reach notifications, so the sheet is not moved back
                // here.
                if (current >= pager.getSheetCount()) {
                    notifyReachEnd();
                } else if (current < 0) {
                    notifyReachStart();
                } else {
                    int duration = isTransitionNone() ? 0 : slideAnimationDuration;
                    scrollToPage(current, duration);
                }
            }

            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            if (tapEventListener != null) {
                tapEventListener.onSingleTap(e);
            }
            return true;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            if (tapEventListener != null) {
                tapEventListener.onLongPress(e);
            }
        }

        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            if (tapEventListener != null) {
                tapEventListener.onDoubleTap(e);
            }
            return true;
        }
    }

    /**
     * In the slide modes each step is computed from the scale and offset recorded at pinch start
     * rather than from the previous step.
     */
    final class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        private final PointF startOffset = new PointF();
        private float startScale;

        @Override
        public boolean onScaleBegin(final ScaleGestureDetector d) {
            final BookLayout pager = BookView.this.pager;
            if (!isPagerReady(pager) || !pager.isCenterVisible() || pager.isPageLoaded(getCurrentPageIndex())
                    || zoomAnimator.isAnimating()) {
                return false;
            }

            if (!isScrollMode()) {
                float base = pager.getBaseOffset();
                if (base > 30 || base < -30) {
                    return false;
                }
                if (verticalScroll) {
                    scrollBy(0, base);
                } else {
                    scrollBy(base, 0);
                }

                startScale = pager.getCenterScale();
                // The offset is stored relative to the focus point, so it can be scaled about the
                // focus in onScale.
                startOffset.set(pager.getCenterOffsetX() - d.getFocusX(), pager.getCenterOffsetY() - d.getFocusY());
            }
            if (pinchGestureListener != null) {
                pinchGestureListener.onPinchStart(getZoomScale());
            }
            return true;
        }

        @Override
        public boolean onScale(final ScaleGestureDetector d) {
            final BookLayout pager = BookView.this.pager;
            if (!isPagerReady(pager) || !pager.isCenterVisible() || zoomAnimator.isAnimating()) {
                return true;
            }

            // A step that pushes past a limit the scale already sits at is skipped. Otherwise the
            // scale is clamped; for example, 4.8 × 1.1 = 5.28 becomes 5 with maxScale 5.
            float scale = pager.getCenterScale() * d.getScaleFactor();
            if ((scale > maxScale && pager.getCenterScale() == maxScale) ||
                    (scale < 1.0f && pager.getCenterScale() == 1.0f)) {
                return true;
            }

            if (scale > maxScale) {
                scale = maxScale;
            }
            if (scale < 1.0f) {
                scale = 1.0f;
            }

            // Scale, position and slot changes are made together while holding BookLayout.LOCK, so
            // other code that synchronizes on it never sees them half applied.
            synchronized (BookLayout.LOCK) {
                if (isScrollMode()) {
                    // The focus is turned into a position relative to the origin and adjusted by
                    // the page position along the scroll axis. dragBy then shifts by x − x·diff;
                    // for example, x −300 at diff 1.5 gives a shift of 150.
                    float x = pager.originX - d.getFocusX();
                    float y = pager.originY - d.getFocusY();
                    float index = pager.getPageIndexAt(x, y);
                    if (verticalScroll) {
                        y += index;
                    } else {
                        x = x - index + surfaceSize.width;
                    }

                    final float diff = scale / pager.getCenterScale();
                    pager.setScroll(scale);
                    pager.dragBy(x - (x * diff), y - (y * diff));
                    pager.setSlotsEnabled(true);
                } else {
                    final float diff = scale / startScale;
                    // Example: center offset 300 and focus 500 give a start offset of −200; a
                    // pinch from 1 to 2 gives diff 2, so the new origin X is −400 + 500 = 100.
                    final float originX = startOffset.x * diff + d.getFocusX();
                    final float originY = startOffset.y * diff + d.getFocusY();
                    pager.setScroll(scale);
                    pager.setScrollPosition(originX, originY, true);
                    pager.setCenterSlotEnabled(true);
                }
                pager.reattachSlots();
            }

            requestRender();
            drawingAreaNotifier.notifyIfChanged();
            if (pinchGestureListener != null) {
                pinchGestureListener.onPinchUpdate(getZoomScale());
            }
            return true;
        }

        @Override
        public void onScaleEnd(final ScaleGestureDetector d) {
            // Unlike notifyIfIdle, this ignores the touch-in-progress flag, so centering and
            // notification happen even with fingers still down.
            manipulationNotifier.forceNotify();
            if (pinchGestureListener != null) {
                pinchGestureListener.onPinchEnd(getZoomScale());
            }
        }
    }

    /**
     * Every callback runs on the GL thread.
     */
    final class Renderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // gl is stored first so the replayed tasks below execute when their queued events run
            // instead of being buffered again.
            BookView.this.gl = gl;
            BookView.this.textureId = TextureUtils.createQuadBuffer((GL11) gl);

            // テクスチャの透明表示を有効にする
            gl.glEnable(GL10.GL_BLEND);
            gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

            // Start pending glHandlers
            synchronized (pendingGlTasks) {
                for (GlTask task : pendingGlTasks) {
                    glHandler.handle(task);
                }
                pendingGlTasks.clear();
            }

            // Textures are bound again here because onPause queued their deletion.
            bindTextures(gl, loadIndicator, shadow);
            bindTextures(gl, errorImages);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // The pager is sized here on the GL thread. Its refresh is posted to the main thread
            // and skipped if createPager replaced the pager in the meantime.
            surfaceSize = new Size(width, height);
            gl.glViewport(0, 0, width, height);

            final BookLayout pager = BookView.this.pager;
            if (pager != null) {
                pager.setViewSize(width, height);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (BookView.this.pager == pager) {
                            pager.refresh(true);
                        }
                    }
                });
            } else {
                requestRender();
            }
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // The clear alpha is fixed at 1 whatever the color's own alpha is.
            gl.glClearColor(
                    Color.red(backgroundColor) / 255f,
                    Color.green(backgroundColor) / 255f,
                    Color.blue(backgroundColor) / 255f, 1);
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

            final BookLayout pager = BookView.this.pager;
            // Without a ready pager, the load indicator is drawn across the whole surface and
            // moved to its next frame. A new frame is requested unless something is animating,
            // which keeps the indicator running.
            if (!isPagerReady(pager)) {
                final FrameAtlas indicator = loadIndicator;
                if (indicator != null) {
                    GlUtil.resetColor(gl);
                    indicator.drawFrame(gl, surfaceSize, 0, 0, surfaceSize.width, surfaceSize.height);
                    indicator.advance();
                    requestRenderIfReady();
                }
                return;
            }
            // When draw returns false, another frame is requested.
            if (!pager.draw(gl)) {
                requestRenderIfReady();
            }
        }
    }

    /**
     * Tracks the statuses last seen, so the listener hears only about changes in page indices or
     * drawing rectangles.
     */
    final class DrawingAreaNotifier {
        List<PageStatus> lastStatuses = null;

        void notifyIfChanged() {
            BookLayout pager = BookView.this.pager;
            DrawingAreaListener listener = BookView.this.drawingAreaChangedListener;
            if (pager == null || listener == null) {
                return;
            }

            List<PageStatus> statuses = pager.getPageInfos();
            List<PageStatus> last = lastStatuses;
            // The first call, a different count, or any pair differing in pageIndex or drawingArea
            // counts as a change; shifting one page's area by one pixel is enough.
            boolean match = last != null && statuses.size() == last.size();
            for (int i = 0; match && i < statuses.size(); i++) {
                PageStatus a = statuses.get(i);
                PageStatus b = last.get(i);
                if (a.pageIndex != b.pageIndex || !a.drawingArea.equals(b.drawingArea)) {
                    match = false;
                }
            }
            if (!match) {
                listener.onDrawingAreaChanged(statuses);
            }
            // Updated even when nothing was reported, so each call compares against the previous
            // call.
            lastStatuses = statuses;
        }
    }

    final class ScaleRequests {
        /**
         * Keyed by page URL, so a newer request for the same page replaces an older one.
         */
        HashMap<String, ScaleRequest> pendingScaleRequests = new HashMap<>();

        final void enqueueScaleRequest(@NonNull String key, @NonNull ScaleType scaleType) {
            BookLayout pager = BookView.this.pager;
            if (pager == null) {
                return;
            }

            ScaleRequest request = new ScaleRequest(key, scaleType);
            if (key.equals(pager.getPageUrl(getCurrentPageIndex()))) {
                dispatchScaleRequest(request);
            } else {
                pendingScaleRequests.put(key, request);
            }
        }

        final void takeScaleRequest(@NonNull String key) {
            // The request is removed before dispatch, so it is dropped if no listener is set at
            // that moment.
            ScaleRequest request = pendingScaleRequests.remove(key);
            if (request != null) {
                dispatchScaleRequest(request);
            }
        }

        private void dispatchScaleRequest(@NonNull ScaleRequest request) {
            BookView.AccessScrollListener listener = BookView.this.accessScrollListener;
            if (listener == null) {
                return;
            }

            boolean isFitWidth = request.scaleType == ScaleType.FIT_WIDTH;
            boolean isFitHeight = request.scaleType == ScaleType.FIT_HEIGHT;
            listener.onAccessScroll(request.key, isFitWidth, isFitHeight);
        }
    }

    /**
     * Reports page statuses after a gesture or animation settles, snapping the view back to scale
     * 1 first when centerOnPage applies.
     */
    final class ManipulationNotifier {
        private List<PageStatus> lastStatuses;
        private float lastScale;

        // True while a touch is in progress
        boolean disabled;

        ManipulationNotifier() {
            clear();
        }

        final void notifyIfIdle() {
            // Requires no finger down and no running animation; otherwise the end of the touch or
            // animation calls this again.
            if (!disabled && !BookView.this.isAnimating()) {
                centerOnPage();
                notifyStatuses();
            }
        }

        final void forceNotify() {
            centerOnPage();
            notifyStatuses();
        }

        final void clear() {
            lastStatuses = null;
            lastScale = 0;
        }

        final void notifyStatuses() {
            BookLayout pager = BookView.this.pager;
            PageManipulationListener listener = BookView.this.pageManipulationCompleteListener;
            if (pager == null || listener == null) {
                return;
            }

            List<PageStatus> statuses = pager.getPageInfos();
            float scale = pager.getCenterScale();
            List<PageStatus> last = lastStatuses;
            // A scale change wins: only onScaleChanged fires, even if the statuses also differ.
            if (scale != lastScale) {
                listener.onScaleChanged(statuses);
            } else {
                boolean match = last != null && statuses.size() == last.size();
                for (int i = 0; match && i < statuses.size(); i++) {
                    PageStatus a = statuses.get(i);
                    PageStatus b = last.get(i);
                    if (a.pageIndex != b.pageIndex || !a.drawingArea.equals(b.drawingArea)) {
                        match = false;
                    }
                }
                if (!match) {
                    listener.onStatusesUpdated(statuses);
                }
            }
            // Both values are updated after every call with a pager and listener, whether or not
            // anything fired.
            lastStatuses = statuses;
            lastScale = scale;
        }

        private void centerOnPage() {
            BookLayout pager = BookView.this.pager;
            // Applies when the current page passes the pager's isPageLoaded check and is zoomed.
            // It animates back to scale 1 about the surface center, for example (540, 960) on a
            // 1080x1920 surface.
            if (pager != null && pager.isPageLoaded(getCurrentPageIndex()) && isZoomed()) {
                zoomAt(surfaceSize.width / 2f, surfaceSize.height / 2f, 1.0f, true);
            }
        }
    }
    // endregion

    // region Constants definition
    public enum ScaleType {
        FIT_CENTER,
        FIT_WIDTH,
        FIT_HEIGHT,
    }

    public enum ProgressionDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        TOP_TO_BOTTOM,
    }

    public enum PageTransitionAnimation {
        SLIDE,      /* スライドスクロールで次のページへ移動 */
        SCROLL,     /* スクロールで次のページへ移動 */
        NONE,       /* アニメーション無しで次ページへ移動 */
    }
    // endregion

    // region Constant class definition
    public static final class Mode {
        public static final int NOT_READY = 1;
        public static final int PREPARED = 2;
        public static final int READY = 3;

        private static final int[] VALUES = new int[]{NOT_READY, PREPARED, READY};

        protected Mode() {}

        public static int[] values() {
            // Returns a copy, so callers cannot change the shared array.
            return VALUES.clone();
        }
    }
    // endregion

    // region VO definition
    public static final class PageStatus {
        public final String key;
        public final int pageIndex;
        public final int errorImageIndex;

        private final Size surfaceSize;
        /** 画像のサイズ情報 */
        public final Size size;
        /** 描画領域 */
        public final RectF drawingArea;
        /** 画面の描画領域（百分率） */
        public final RectF displayedArea;
        /** 空白ページかどうか */
        public final boolean isBlankPage;

        PageStatus(@NonNull String key, int pageIndex, int errorImageIndex,
                   @NonNull Size surfaceSize, @NonNull Size size,
                   @NonNull RectF drawingArea, boolean isBlankPage) {
            this.key = key;
            this.pageIndex = pageIndex;
            this.errorImageIndex = errorImageIndex;
            this.surfaceSize = surfaceSize;
            this.size = size;
            this.drawingArea = drawingArea;

            // displayAreaを場合分けしつつ計算
            float drawingWidth = drawingArea.width();
            float drawingHeight = drawingArea.height();
            // Example: a drawing area from left −200 to right 800 (width 1000) on a 600-wide
            // surface gives areaLeft 200/1000×100 = 20 and areaRight (1000 − 200)/1000×100 = 80. A
            // zero width or height makes the float division give NaN or infinity.
            float areaLeft =
                    (drawingArea.left < 0 ? -drawingArea.left : 0) / drawingWidth * 100F;
            float areaTop =
                    (drawingArea.top < 0 ? -drawingArea.top : 0) / drawingHeight * 100F;
            float areaRight =
                    (drawingArea.right > surfaceSize.width ? (drawingWidth - (drawingArea.right - surfaceSize.width)) : drawingWidth)
                            / drawingWidth * 100F;
            float areaBottom =
                    (drawingArea.bottom > surfaceSize.height ? (drawingHeight - (drawingArea.bottom - surfaceSize.height)) : drawingHeight)
                            / drawingHeight * 100F;
            this.displayedArea = new RectF(areaLeft, areaTop, areaRight, areaBottom);
            this.isBlankPage = isBlankPage;
        }

        @NonNull
        @Override
        public String toString() {
            return "PageStatus(key=" + key + ", pageIndex=" + pageIndex + ", errorImageIndex=" + errorImageIndex + ", surfaceSize=" + surfaceSize + ", size=" + size + ", drawingArea=" + drawingArea + ", displayedArea=" + displayedArea + ", isBlankPage=" + isBlankPage + ")";
        }

        public final float getWidthRatio() {
            // Drawn width per source pixel; for example, a 540-wide area for a 1080-wide image
            // gives 0.5.
            return drawingArea.width() / size.width;
        }
    }

    /**
     * Pairs a page URL key with the scale type requested for it.
     */
    static final class ScaleRequest {
        final String key;
        final ScaleType scaleType;

        ScaleRequest(@NonNull String key, @NonNull ScaleType scaleType) {
            this.key = key;
            this.scaleType = scaleType;
        }
    }

    public static final class Highlight {
        private String id;
        int pageIndex;
        int color;
        RectF rect;
        int errorImageIndex;

        @Override
        public final boolean equals(Object o) {
            // Equality and hash use only the id string, so highlights with the same id count as
            // one in sets and maps, whatever their page, color or rect.
            return o instanceof Highlight && id.equals(((Highlight) o).id);
        }

        @Override
        public final int hashCode() {
            return id.hashCode();
        }

        @Override
        @NonNull
        public final String toString() {
            return "Highlight(" +
                    "id=" + id + ", " +
                    "pageIndex=" + pageIndex + ", " +
                    "color=" + color + ", " +
                    "rect=" + rect + ", " +
                    "errorImageIndex=" + errorImageIndex +
                    ")";
        }
    }
    // endregion

    public interface ErrorListener {
        void onError(@NonNull CgvError error, int errorCode);
    }
}
