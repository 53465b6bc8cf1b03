/*
 * Drives a zoom-to-point page transition on a BookView's BookLayout, either as a one-step jump in
 * scroll mode or as a frame-by-frame animation otherwise. startPageTransition refuses while a
 * transition is held in the animation field or while the pager is missing or busy, then builds a
 * runnable and runs its first step at once. AnimatedPageTurn reposts itself each frame until its
 * time budget runs out or it is cancelled, then clears the shared animation field; JumpPageTurn
 * applies the whole change in one run and clears the field at its end. Pager changes are made
 * while holding BookLayout.LOCK.
 */
package jp.welvimex.android.chogazo.core;

import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.NonNull;

final class PageTurnController {

    final BookView bookView;
    /**
     * Non-null while a transition is in progress; each runnable resets it to null when it finishes
     * or aborts, and isAnimating reports exactly this.
     */
    CancellableRunnable animation;

    PageTurnController(@NonNull BookView bookView) {
        this.bookView = bookView;
    }

    interface CancellableRunnable extends Runnable {
        void cancel();
    }

    /**
     * minX and minY are the tapped point in view coordinates and scale is the zoom to reach;
     * returns true only when a transition was built and its first step has run.
     */
    final boolean startPageTransition(float minX, float minY, float scale) {
        if (isAnimating()) {
            return false;
        }
        BookLayout dragLayout = bookView.getPager();
        if (dragLayout == null || !dragLayout.isIdle()) {
            return false;
        }
        if (bookView.isScrollMode()) {
            animation = new JumpPageTurn(
                    dragLayout,
                    minX,
                    minY,
                    scale);
        } else {
            // The AnimatedPageTurn constructor briefly switches the pager to the target scale to
            // measure it, so it is built under the lock to keep that temporary scale from being
            // seen elsewhere.
            synchronized (BookLayout.LOCK) {
                animation = new AnimatedPageTurn(
                        dragLayout,
                        minX,
                        minY,
                        scale);
            }
        }
        // Runs the first step on the calling thread; the animated variant schedules its own later
        // frames.
        animation.run();
        return true;
    }

    final boolean isAnimating() {
        return (animation != null);
    }

    /**
     * Only raises a flag: AnimatedPageTurn notices it on its next frame and clears animation then,
     * so isAnimating stays true until that frame, while JumpPageTurn ignores it.
     */
    final void cancelPageTurn() {
        CancellableRunnable current = animation;
        if (current != null) {
            current.cancel();
        }
    }

    final class AnimatedPageTurn implements CancellableRunnable {

        private final BookLayout pager;
        private final float initialX;
        private final float initialY;
        private final float targetX;
        private final float targetY;
        private final float ratioX;
        private final float ratioY;
        private final float targetScale;
        private final float scaleStep;
        private final float duration;
        private float currentX;
        private float currentY;
        private float currentScale;
        private float remaining;
        private boolean cancelled;

        AnimatedPageTurn(@NonNull BookLayout pager,
                         float clickedX,
                         float clickedY,
                         float targetScale) {

            this.pager = pager;

            // Snapshot taken before the temporary scale change below, after which getMinOffsetX
            // and getMinOffsetY return values for the target scale.
            float currentScale = pager.getCenterScale();
            float currentX = pager.getCenterOffsetX();
            float currentY = pager.getCenterOffsetY();

            float currentMinX = pager.getMinOffsetX();
            float currentMinY = pager.getMinOffsetY();

            float viewWidth = bookView.getWidth();
            float viewHeight = bookView.getHeight();

            this.initialX = pager.getCenterOffsetX();
            this.initialY = pager.getCenterOffsetY();

            // Compute the target position at the target scale, then restore the current scale.
            pager.setScroll(targetScale);

            // Maps the tapped point to the view centre at the new scale: with currentX 0, clickedX
            // 200, ratio 2 and a view width of 1080, targetX = -400 + 540 = 140, then clamped by
            // limitX.
            float ratio = targetScale / currentScale;
            float targetX = (currentX - clickedX) * ratio + viewWidth / 2f;
            targetX = pager.limitX(targetX);
            float targetY = (currentY - clickedY) * ratio + viewHeight / 2f;
            targetY = pager.limitY(targetY);
            this.targetX = targetX;
            this.targetY = targetY;

            float diffX = currentX - targetX;
            // Simplifies to (target-scale minimum offset minus current minimum offset) minus
            // diffX, so widthX is just the change in minimum offset and ratioX = diffX / that
            // change; the per-frame minimum-offset shifts in run then add up to exactly targetX -
            // currentX by the last frame.
            float marginDiffX = viewWidth - currentMinX - currentX - (viewWidth - pager.getMinOffsetX() - targetX);
            float widthX = marginDiffX + diffX;
            // When the minimum offset does not change with the scale there is nothing to divide
            // by, so the ratio falls back to 1.
            if (widthX == 0f) {
                ratioX = 1f;
            } else {
                ratioX = diffX / widthX;
            }

            float diffY = currentY - targetY;
            float marginDiffY = viewHeight - currentMinY - currentY - (viewHeight - pager.getMinOffsetY() - targetY);
            float widthY = marginDiffY + diffY;
            if (widthY == 0f) {
                ratioY = 1f;
            } else {
                ratioY = diffY / widthY;
            }

            pager.zoomSlot(targetX, targetY, targetScale, currentScale < targetScale);

            // Restores the starting scale so the first frame begins from what is currently shown.
            pager.setScroll(currentScale);

            this.targetScale = targetScale;
            // Ten equal scale steps: remaining 300 minus a duration of 30 per frame hits 0 on the
            // tenth run, so scale 1 to 2 moves by 0.1 a frame.
            this.scaleStep = (targetScale - currentScale) / 10;
            this.duration = 30f;
            this.currentX = currentX;
            this.currentY = currentY;
            this.currentScale = currentScale;
            this.remaining = 300;
            this.cancelled = false;
        }

        @Override
        public final void cancel() {
            cancelled = true;
        }

        @Override
        public final void run() {
            // Aborts without sending a completion notice if the view switched to another pager,
            // the pager is busy, or cancel was called.
            if (pager != bookView.getPager() ||
                    !pager.isIdle() ||
                    cancelled) {
                animation = null;
                return;
            }

            remaining -= duration;

            currentScale += scaleStep;
            // Last frame: snap to the exact scale and set cancelled so no further frame is
            // scheduled.
            if (remaining <= 0f) {
                currentScale = targetScale;
                cancelled = true;
            }

            synchronized (BookLayout.LOCK) {
                // Without a scale change the minimum offsets never move, so the offsets advance
                // linearly instead: 300 / 30 = 10, each frame adding a tenth of the total travel.
                if (scaleStep == 0) {
                    float animationRatio = 300f / duration;
                    currentX += (targetX - initialX) / animationRatio;
                    currentY += (targetY - initialY) / animationRatio;
                } else {
                    // Read before setScroll so the difference below measures only this frame's
                    // change.
                    float minLeft = pager.getMinOffsetX();
                    float minTop = pager.getMinOffsetY();

                    pager.setScroll(currentScale);

                    // Follow the shift of the minimum offsets caused by the new scale.
                    currentX += ((minLeft - pager.getMinOffsetX()) * ratioX);
                    currentY += ((minTop - pager.getMinOffsetY()) * ratioY);
                }
                // Snaps to the exact target to absorb rounding left by the incremental steps.
                if (remaining <= 0f) {
                    currentX = targetX;
                    currentY = targetY;
                }

                pager.setScrollPosition(currentX, currentY, false);

                pager.reattachSlots();
            }

            bookView.requestRender();
            bookView.getOnDrawingAreaChangedNotifier().notifyIfChanged();

            // A finished run fires the completion notice and frees the controller; otherwise the
            // next frame is posted with postOnAnimation on API 16 and later, or postDelayed with
            // the animator frame delay on older releases.
            if (cancelled) {
                bookView.getPageManipulationCompleteNotifier().forceNotify();
                animation = null;
            } else {
                bookView.postInvalidate();
                if (Build.VERSION.SDK_INT >= 16) {
                    bookView.postOnAnimation(this);
                } else {
                    bookView.postDelayed(this, ValueAnimator.getFrameDelay());
                }
            }
        }
    }

    final class JumpPageTurn implements CancellableRunnable {

        private final BookLayout pager;
        private final float clickedX;
        private final float clickedY;
        private final float scale;
        private final float originX;
        private final float originY;

        JumpPageTurn(
                @NonNull BookLayout pager,
                float clickedX,
                float clickedY,
                float scale) {
            this.pager = pager;
            this.clickedX = clickedX;
            this.clickedY = clickedY;
            this.scale = scale;

            // Tap-relative origin, read from the pager when the runnable is constructed.
            this.originX = this.pager.originX - this.clickedX;
            this.originY = this.pager.originY - this.clickedY;
        }

        @Override
        public final void cancel() {
            // Do nothing.
        }

        @Override
        public final void run() {
            synchronized (BookLayout.LOCK) {
                // The value returned for the position under that origin is applied along the
                // scroll axis only: added to Y when scrolling vertically, subtracted from X (plus
                // the view width) when horizontal.
                float slotPosition = pager.getPageIndexAt(originX, originY);

                float blockX;
                float blockY;
                if (bookView.verticalScroll) {
                    blockX = originX;
                    blockY = originY + slotPosition;
                } else {
                    blockX = originX - slotPosition + bookView.getWidth();
                    blockY = originY;
                }

                float SclF = scale / pager.getCenterScale();
                // With blockX 100, SclF 2, clickedX 300 and a view width of 1080: 100 - 200 + 300
                // - 540 = -340.
                float offsetX = blockX - ((blockX * SclF)) + clickedX;
                offsetX -= bookView.getWidth() / 2f;
                float offsetY = blockY - ((blockY * SclF)) + clickedY;
                offsetY -= bookView.getHeight() / 2f;

                pager.setScroll(scale);
                pager.dragBy(offsetX, offsetY);
                pager.setSlotsEnabled(false);
                pager.reattachSlots();
            }

            bookView.requestRender();
            bookView.getOnDrawingAreaChangedNotifier().notifyIfChanged();
            // There is no per-frame loop, so completion is reported and the field cleared within
            // this single run.
            bookView.getPageManipulationCompleteNotifier().forceNotify();
            animation = null;
        }
    }
}
