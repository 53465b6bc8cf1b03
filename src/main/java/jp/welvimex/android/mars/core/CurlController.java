/*
 * Drives a page-turn animation in normalized coordinates, where x runs from -1 at the left edge to
 * 1 at the right and y from 1 at the top to -1 at the bottom. A turn starts either from touch
 * scrolls handled by GestureHandler or from start(), which sets up a timed linear move from
 * fromPoint to toPoint. update() must then be called each frame to advance it. Both paths end in
 * applyPoints, which feeds highlightAnimator and calls the listener's onTurnStart. The
 * controller's direction and the handler's direction together mark a turn in progress, and reset()
 * clears both and reports onTurnEnd.
 */
package jp.welvimex.android.mars.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * ページカール制御クラス
 */
public final class CurlController {
    private static final int HIGHLIGHT_COLOR = Color.argb(230, 255, 255, 255);
    private final PageTurnListener listener;
    /**
     * Of these, only highlightAnimator receives points here; curlAnimator and foldAnimator get
     * fixed sides in the constructor.
     */
    final PageCurl cornerAnimator = new PageCurl(1);
    final PageCurl curlAnimator = new PageCurl(1);
    final PageCurl foldAnimator = new PageCurl(1);
    final PageCurl highlightAnimator = new PageCurl(12);

    /**
     * Endpoints of the timed move, in normalized coordinates.
     */
    private final PointF fromPoint = new PointF();
    private final PointF toPoint = new PointF();
    private final PointF currentPoint = new PointF();
    /**
     * Second point passed to applyPoints on each timed frame: the last drag offset, or a fixed
     * small value for taps.
     */
    private final PointF currentDirectionPoint = new PointF();
    ReadingDirection readingDirection;
    private long startTime;
    private int duration;
    private Side direction;
    /**
     * Last points given to applyPoints; getProgress reads startPoint, and start() continues from
     * it when not aligning.
     */
    private final PointF startPoint = new PointF();
    private final PointF endPoint = new PointF();

    /**
     * View size in pixels; the normalization helpers divide by these, so they must be non-zero
     * before any gesture or start.
     */
    int width, height;
    /**
     * Starts at 0, so the constructor's setMode(MODE_NORMAL) is not skipped by the equality check.
     */
    int mode;
    final GestureHandler gestureHandler;
    final ViewerCore viewerCore;

    CurlController(@NonNull Context context, @NonNull ViewerCore viewerCore, @NonNull PageTurnListener listener) {
        this.viewerCore = viewerCore;
        this.listener = listener;
        this.readingDirection = ReadingDirection.RIGHT_TO_LEFT;
        this.gestureHandler = new GestureHandler(context.getApplicationContext());

        curlAnimator.setCurlMode(PageCurl.CurlSide.LEFT);
        foldAnimator.setCurlMode(PageCurl.CurlSide.RIGHT);

        setMode(Mode.MODE_NORMAL); // default mode
    }

    /**
     * Does nothing for the current mode. In normal mode the highlight covers both sides with
     * HIGHLIGHT_COLOR; otherwise its back colour is 0 and canStart later picks its side. Any
     * running turn is ended by reset().
     */
    final void setMode(@NonNull int id) {
        if (id == mode) {
            return;
        }
        mode = id;
        if (mode == Mode.MODE_NORMAL) {
            highlightAnimator.setCurlMode(PageCurl.CurlSide.BOTH);
            highlightAnimator.backColor = HIGHLIGHT_COLOR;
        } else {
            highlightAnimator.backColor = 0;
        }
        reset();
    }

    /**
     * Draws only while a turn is underway, from either a timed start or a scroll that chose a
     * direction.
     */
    final void runAnimation(@NonNull PageCurl animator, @NonNull RectProvider rects, @Nullable RectProvider nextRects) {
        if (this.direction != null || gestureHandler.direction != null) {
            animator.draw(rects, nextRects);
        }
    }

    /**
     * onTurnEnd fires only if a turn was in progress, so repeated resets notify once. Clearing
     * startTime and duration makes isAnimating false.
     */
    final void reset() {
        if (this.direction != null || gestureHandler.direction != null) {
            listener.onTurnEnd();
        }
        this.direction = null;
        this.startTime = 0;
        this.duration = 0;
        this.startPoint.set(0,0);
        this.endPoint.set(0,0);
        this.highlightAnimator.reset();
        this.gestureHandler.reset();
    }

    /**
     * Returns false when no timed move is running, and ends a turn whose time has run out.
     * Otherwise the position is interpolated linearly: from x -0.5 to 1, half the duration gives
     * -0.5 + 1.5 × 0.5 = 0.25.
     */
    final boolean update() {
        if (!isAnimating()) {
            if (this.direction != null) {
                this.reset();
            }
            return false;
        }
        float progressRaw = (float) (System.currentTimeMillis() - startTime) / (float) duration;
        // Clamps in case the clock moved past duration since the isAnimating check.
        float progress = progressRaw > 1 ? 1 : progressRaw;
        float distanceX = (toPoint.x - fromPoint.x) * progress;
        float distanceY = (toPoint.y - fromPoint.y) * progress;
        currentPoint.set(fromPoint.x + distanceX, fromPoint.y + distanceY);
        applyPoints(currentPoint, currentDirectionPoint);
        return true;
    }

    /**
     * A scroll's direction wins over a timed one. LEFT maps x -1..1 to 0..1 and RIGHT maps 1..-1
     * to 0..1; with startPoint.x = 0.5, LEFT gives 0.75 and RIGHT gives 0.25.
     */
    public final float getProgress() {
        Side direction = this.gestureHandler.direction != null ? this.gestureHandler.direction : this.direction;
        if (direction == null) {
            return 0F;
        }
        switch (direction) {
            case LEFT:  return (this.startPoint.x + 1F) / 2F;
            case RIGHT: return -((this.startPoint.x - 1F) / 2F);
            default:    throw new IllegalStateException("direction=" + direction);
        }
    }

    final boolean isAnimating() {
        return this.direction != null && startTime != 0 && duration != 0 && (System.currentTimeMillis() - startTime) < duration;
    }

    /**
     * Refuses while a timed move runs. An active gesture already passed canStart in onScroll, so
     * it is not asked again.
     */
    final boolean start(@NonNull Side direction, boolean aligning, @NonNull int action) {
        if (isAnimating()) {
            return false;
        }
        if (this.gestureHandler.isActive() || canStart(direction, action)) {
            this.direction = direction;
            this.startTime = System.currentTimeMillis();
            // An aligned start in a new direction begins at the page edge one sixth down: x = -1
            // for LEFT, 1 for RIGHT, and y = 1 - 1/3 ≈ 0.67.
            if (aligning && direction != this.gestureHandler.direction) {
                this.fromPoint.set(toNormalizedX(direction == Side.LEFT ? 0 : width), toNormalizedY(height / 6F));
            } else {
                this.fromPoint.set(this.startPoint.x, this.startPoint.y);
            }
            // Curl mode moves to x = 1 or 0 for right-to-left and -1 or 0 for left-to-right.
            // Normal mode moves LEFT to x = 1 and RIGHT to x = -1. canStart must run first, since
            // in curl mode getReadingDirection depends on the side it sets.
            if (this.mode == Mode.MODE_CURL) {
                float x;
                if (getReadingDirection() == ReadingDirection.RIGHT_TO_LEFT) {
                    x = direction != Side.RIGHT ? 1 : 0;
                } else {
                    x = direction == Side.RIGHT ? -1 : 0;
                }
                this.toPoint.set(x, this.fromPoint.y);
            } else {
                this.toPoint.set(toNormalizedX(direction == Side.LEFT ? width : 0), this.fromPoint.y);
            }
            if (this.gestureHandler.isActive()) {
                this.currentDirectionPoint.set(endPoint.x, endPoint.y);
            } else {
                this.currentDirectionPoint.set(0, 0.03F);
            }
            this.duration = calculateDuration(this.fromPoint, this.toPoint);

            // direction is already set, so a refused turn here makes reset() report onTurnEnd.
            if (aligning) {
                if (listener.canTurn(direction)) {
                    listener.onCurlStart(direction == Side.LEFT ? PageRects.TransitionMode.CURL_LEFT : PageRects.TransitionMode.CURL_RIGHT);
                } else {
                    reset();
                    return false;
                }
            }

            // Applies the first frame. If duration came out 0, because fromPoint already sits at
            // the target, this ends the turn at once. Disabling the handler afterwards makes the
            // rest of the touch's scroll and fling events ignored.
            update();
            gestureHandler.reset();
            listener.onTurnCancel();
            return true;
        }
        return false;
    }

    final boolean start(@NonNull Side direction) {
        return start(direction, true, Action.ACTION_TAP);
    }

    /**
     * The duration depends on from.x and on which side of it `to` lies, not on to.x itself. The
     * target x follows the same mode and reading-direction rules as the end points. In normal mode
     * the distance is halved because the page spans 2 units. Example: normal mode from 0.5 moving
     * right gives |1 - 0.5| / 2 × 250 = 62 ms, and a full -1 to 1 move gives 250 ms.
     */
    private int calculateDuration(@NonNull PointF from, @NonNull PointF to) {
        Side direction = from.x > to.x ? Side.LEFT : Side.RIGHT;
        int targetX = 0;
        if (this.mode == Mode.MODE_NORMAL) {
            targetX = direction == Side.RIGHT ? 1 : -1;
        } else {
            if (this.getReadingDirection() == ReadingDirection.RIGHT_TO_LEFT) {
                targetX = direction == Side.RIGHT ? 1 : 0;
            } else {
                targetX = direction == Side.RIGHT ? 0 : -1;
            }
        }
        double distanceX = targetX - from.x;
        distanceX = Math.abs(this.mode == Mode.MODE_NORMAL ? (distanceX / 2F) : distanceX);
        return (int) (distanceX * 250);
    }

    /**
     * Runs on every timed frame and every scroll step, so onTurnStart fires repeatedly during one
     * turn.
     */
    private void applyPoints(@NonNull PointF from, @NonNull PointF to) {
        this.startPoint.set(from.x, from.y);
        this.endPoint.set(to.x, to.y);
        this.highlightAnimator.updateCurl(getReadingDirection(), from, to);
        listener.onTurnStart();
    }

    /**
     * Normal mode uses the configured field. Curl mode derives the direction from the highlight
     * side, and any side but LEFT or RIGHT, such as the BOTH left by normal mode, throws.
     */
    @NonNull
    private ReadingDirection getReadingDirection() {
        if (this.mode == Mode.MODE_NORMAL) {
            return this.readingDirection;
        }
        switch (this.highlightAnimator.curlMode) {
            case PageCurl.CurlSide.LEFT:  return ReadingDirection.LEFT_TO_RIGHT;
            case PageCurl.CurlSide.RIGHT: return ReadingDirection.RIGHT_TO_LEFT;
            default: throw new IllegalStateException();
        }
    }

    /**
     * Besides asking the listener, in curl mode this fixes the highlight side, which later decides
     * the reading direction.
     */
    private boolean canStart(@NonNull Side direction, @NonNull int action) {
        if (listener.canTurnWith(direction, action)) {
            if (this.mode == Mode.MODE_CURL) {
                this.highlightAnimator.setCurlMode(direction == Side.LEFT ? PageCurl.CurlSide.LEFT : PageCurl.CurlSide.RIGHT);
            }
            return true;
        }
        return false;
    }

    /**
     * 0 maps to -1, width/2 to 0, and width to 1.
     */
    private float toNormalizedX(float x) {
        return (x * 2F) / width + -1F;
    }

    /**
     * 0 maps to 1 (top) and height to -1 (bottom).
     */
    private float toNormalizedY(float y) {
        return 1F - (y * 2F) / height;
    }

    static final class Mode {
        public static final int MODE_NORMAL      = 1;
        public static final int MODE_CURL        = 2;
        private static final int[] VALUES = {
                MODE_NORMAL,
                MODE_CURL
        };
    }

    /**
     * The caller must feed touch events to detector. downPoint is where the touch began, curlPoint
     * the moving curl position, and dragPoint the displacement from downPoint, all normalized.
     */
    final class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        final GestureDetector detector;
        Side direction;
        private boolean enabled;
        private Boolean reverse; // down -> up or up -> down
        private final PointF downPoint = new PointF();
        final PointF curlPoint = new PointF();
        private final PointF dragPoint = new PointF();
        GestureHandler(@NonNull Context context) {
            detector = new GestureDetector(context, this);
        }

        /**
         * Enables the handler and clears per-touch state, so each new touch decides its direction
         * afresh.
         */
        @Override
        public final boolean onDown(MotionEvent event) {
            downPoint.set(toNormalizedX(event.getX()), toNormalizedY(event.getY()));
            dragPoint.set(0,0);
            direction = null;
            reverse = null;
            enabled = true;
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!enabled) {
                return true;
            }
            if (reverse == null) { // 左右のスクロールを判定
                Side direction = distanceX < 0 ? Side.LEFT : Side.RIGHT;
                // On refusal reverse stays null, so the next scroll event tries again.
                if (!canStart(direction, Action.ACTION_SCROLL)) {
                    return true;
                }
                listener.onCurlStart(direction == Side.LEFT ? PageRects.TransitionMode.CURL_LEFT : PageRects.TransitionMode.CURL_RIGHT);
                this.direction = direction;
                this.reverse = distanceY < 0; // upscrolling(true) or downscrolling(false)
                this.curlPoint.set(toNormalizedX(direction == Side.LEFT ? 0 : width), downPoint.y);
            }
            // The offset comes to -4·distanceX/width and 4·distanceY/height, twice the finger's
            // normalized movement. A 10 px move right on a 400 px width moves the curl by 0.1.
            curlPoint.offset(toNormalizedX((width / 2F) - (distanceX * 2F)), toNormalizedY((height / 2F) - (distanceY * 2F)));
            dragPoint.set(toNormalizedX(e2.getX()) - downPoint.x, toNormalizedY(e2.getY()) - downPoint.y);

            ReadingDirection readingDirection = getReadingDirection();
            float maxPositionX;
            float minPositionX;
            // The curl point is limited to [-1, 1] in normal mode, or to the half of the page on
            // the reading side in curl mode.
            if (mode == Mode.MODE_NORMAL) {
                maxPositionX = 1F;
                minPositionX = -1F;
            } else {
                if (readingDirection == ReadingDirection.RIGHT_TO_LEFT) {
                    maxPositionX = 1F;
                    minPositionX = 0F;
                } else {
                    maxPositionX = 0F;
                    minPositionX = -1F;
                }
            }

            if (this.curlPoint.x < minPositionX) {
                this.curlPoint.x = minPositionX;
            } else if (this.curlPoint.x > maxPositionX) {
                this.curlPoint.x = maxPositionX;
            }
            if (this.curlPoint.y < -1F) {
                this.curlPoint.y = -1F;
            } else if (this.curlPoint.y > 1F) {
                this.curlPoint.y =  1F;
            }
            if (this.dragPoint.x < -1F) {
                this.dragPoint.x = -1F;
            } else if (this.dragPoint.x > 1F) {
                this.dragPoint.x =  1F;
            }
            if (this.dragPoint.y < -1F) {
                this.dragPoint.y = -1F;
            } else if (this.dragPoint.y > 1F) {
                this.dragPoint.y =  1F;
            }
            // reverse is non-null here. This keeps dragPoint.y strictly on the sign chosen by the
            // first scroll and never zero.
            if (this.reverse && this.dragPoint.y > -0.000001F) { // 上スクロールなのに下の方へシフトした場合の修正
                this.dragPoint.y = -0.000001F;
            } else if (!this.reverse && this.dragPoint.y < 0.000001F) {
                this.dragPoint.y = 0.000001F;
            }
            applyPoints(curlPoint, dragPoint);
            return true;
        }

        @Override
        public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (!enabled) {
                return true;
            }
            Side direction = velocityX > 0 ? Side.LEFT : Side.RIGHT;
            CurlController.this.start(direction, this.direction == null || direction == this.direction, Action.ACTION_FLING);
            return true;
        }

        /**
         * Stays disabled until the next onDown.
         */
        final void reset() {
            direction = null;
            reverse = null;
            enabled = false;
        }

        /**
         * True only after a scroll has passed canStart in the current touch.
         */
        final boolean isActive() {
            return enabled && this.direction != null;
        }
    }

    /**
     * Set directly in normal mode; in curl mode it is derived from the highlight side.
     */
    enum ReadingDirection {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT
    }

    static final class Action {
        public static final int ACTION_TAP = 1;
        public static final int ACTION_SCROLL = 2;
        public static final int ACTION_FLING = 3;
        public static final int ACTION_CANCEL = 4;
        private static final int[] VALUES = {
                ACTION_TAP,
                ACTION_SCROLL,
                ACTION_FLING,
                ACTION_CANCEL
        };
    }

    /**
     * canTurnWith gates every new turn and canTurn gates aligned starts. onCurlStart marks a
     * turn's beginning, onTurnStart each applied frame, onTurnCancel each successful start(), and
     * onTurnEnd each reset of an active turn.
     */
    interface PageTurnListener {
        void onTurnStart();
        void onCurlStart(@NonNull PageRects.TransitionMode curlMode);
        boolean canTurn(@NonNull Side direction);
        boolean canTurnWith(@NonNull Side direction, @NonNull int action);
        void onTurnEnd();
        void onTurnCancel();
    }
}
