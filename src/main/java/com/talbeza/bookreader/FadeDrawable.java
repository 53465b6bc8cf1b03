/*
 * Wraps another drawable and animates its alpha over a fixed timeline: no start delay, a 300 ms
 * fade-in, a 3000 ms hold at full alpha and a 1000 ms fade-out, after which nothing is drawn.
 * setVisible(true, true) stamps the timeline from SystemClock.uptimeMillis and schedules the first
 * frame. draw then picks the phase from the current time and either invalidates every frame while
 * fading or schedules one redraw for the next phase boundary. Bounds, state, level, color filter
 * and visibility go to the wrapped drawable, and its invalidate and schedule requests come back
 * through this drawable's own callback.
 */
package com.talbeza.bookreader;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Wraps a drawable and, once made visible, fades it in, holds it, then fades it out.
 */
final class FadeDrawable extends Drawable {

    private final Drawable drawable;
    private final int startDelay;
    private final int fadeInDuration;
    private final int holdDuration;
    private final int fadeOutDuration;
    /**
     * Maximum alpha set through setAlpha; draw scales it by the phase progress instead of passing
     * it straight to the wrapped drawable.
     */
    private int           alpha = 0xFF;
    /**
     * Phase boundaries in uptime milliseconds, set together by setVisible. Until setVisible(true,
     * true) runs they are all zero, so draw matches no branch and paints nothing.
     */
    private long          startTime;
    private long          fadeInEnd;
    private long          holdEnd;
    private long          fadeOutEnd;
    /**
     * Earliest frame already requested; scheduleFrame ignores requests at or after it, and draw
     * resets it to Long.MAX_VALUE.
     */
    private long          scheduledFrame = Long.MAX_VALUE;

    FadeDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new NullPointerException();
        }
        this.drawable       = drawable;
        this.startDelay     = 0;
        this.fadeInDuration = 300;  // 0.3sec
        this.holdDuration   = 3000; // 3.0sec
        this.fadeOutDuration = 1000; // 1.0sec
        // Routes the child's invalidations and scheduled callbacks through this wrapper, so
        // whoever holds this drawable's callback receives them.
        this.drawable.setCallback(new DrawableCallbackProxy());
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() | drawable.getChangingConfigurations();
    }

    @Override
    public Drawable getCurrent() {
        return drawable;
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the fade changes alpha over time.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect paddingRect) {
        return drawable.getPadding(paddingRect);
    }

    @Override
    public boolean isStateful() {
        return drawable.isStateful();
    }

    @Override
    public Drawable mutate() {
        drawable.mutate();
        return this;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        drawable.setColorFilter(cf);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    protected boolean onLevelChange(int level) {
        return drawable.setLevel(level);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return drawable.setState(state);
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        // Before the start time nothing is drawn; only a redraw at the start time is requested.
        if (now < startTime) {
            scheduleFrame(startTime);
        } else if (now <= fadeInEnd && fadeInDuration > 0) {
            float t = (now - startTime) / (float) fadeInDuration;
            drawable.setAlpha((int) (alpha * t));
            drawable.draw(canvas);
            invalidateSelf();
        } else if (now < holdEnd) {
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
            scheduleFrame(holdEnd);
        } else if (now <= fadeOutEnd && fadeOutDuration > 0) {
            float t = (fadeOutEnd - now) / (float) fadeOutDuration;
            drawable.setAlpha((int) (alpha * t));
            drawable.draw(canvas);
            invalidateSelf();
        }
        // Cleared after every draw, so the next scheduleFrame call is accepted whatever frame was
        // requested before.
        scheduledFrame = Long.MAX_VALUE;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // Only a visible restart resets the timeline; other calls just forward visibility and
        // leave the current phase as it is.
        if (visible && restart) {
            startTime = SystemClock.uptimeMillis() + startDelay;
            fadeInEnd = startTime + fadeInDuration;
            holdEnd = fadeInEnd + holdDuration;
            fadeOutEnd = holdEnd + fadeOutDuration;
            scheduleFrame(startTime);
        }
        drawable.setVisible(visible, restart);
        return super.setVisible(visible, restart);
    }

    private void scheduleFrame(long frame) {
        // A request no earlier than the pending one is dropped, so the same boundary is not posted
        // twice.
        if (frame >= scheduledFrame) {
            return;
        }
        scheduledFrame = frame;
        scheduleSelf(new Runnable() {
            @Override
            public void run() {
                invalidateSelf();
            }
        }, frame);
    }

    final class DrawableCallbackProxy implements Callback {
        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    }
}
