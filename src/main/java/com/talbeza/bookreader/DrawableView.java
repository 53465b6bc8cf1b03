/*
 * Custom view that keeps up to two drawables and draws at most one of them, centred in the view.
 * Drawables arrive through the two setters, and loadPage records a page id, stores both visibility
 * flags, lays the drawables out and requests a redraw. The view registers itself as each
 * drawable's callback, and boundsApplied stops repeated layout once a loaded, visible drawable has
 * been positioned.
 */
package com.talbeza.bookreader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.Set;

/**
 * 最大2枚の Drawable を保持し、表示対象の1枚をビュー中央に描画する View。
 */
final class DrawableView extends View {
    private @Nullable Drawable primaryDrawable;
    private @Nullable Drawable secondaryDrawable;

    /**
     * Page ids seen since the last reset; loadPage keeps the result of add, so loaded is true only
     * for an id not yet recorded.
     */
    private final Set<String> loadedPages = new HashSet<>();
    boolean loaded = false;

    int viewWidth;
    int viewHeight;
    private boolean boundsApplied = false;
    private boolean secondaryVisible = false;
    private boolean primaryVisible = false;

    DrawableView(Context context) {
        super(context);
        reset();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until loadPage has accepted a new page id.
        if (!loaded) {
            return;
        }
        // The primary wins whenever primaryVisible is set, even when it is null; the secondary is
        // drawn only when the primary is not flagged visible.
        if (primaryVisible) {
            if (primaryDrawable != null) {
                primaryDrawable.draw(canvas);
            }
        } else if (secondaryVisible && secondaryDrawable != null) {
            secondaryDrawable.draw(canvas);
        }
    }

    @Override
    protected final boolean verifyDrawable(Drawable who) {
        if (who != null) {
            if (who.equals(primaryDrawable)) {
                return true;
            } else if (who.equals(secondaryDrawable)) {
                return true;
            }
        }
        return super.verifyDrawable(who);
    }

    final void setPrimaryDrawable(@Nullable Drawable drawable) {
        boundsApplied = false;
        detachDrawable(primaryDrawable);
        primaryDrawable = drawable;
        if (primaryDrawable != null) {
            primaryDrawable.setCallback(this);
        }
        applyDrawables();
    }

    final void setSecondaryDrawable(@Nullable Drawable drawable) {
        boundsApplied = false;
        detachDrawable(secondaryDrawable);
        secondaryDrawable = drawable;
        if (secondaryDrawable != null) {
            secondaryDrawable.setCallback(this);
        }
        applyDrawables();
    }

    final void loadPage(String rupId, boolean secondaryVisible, boolean primaryVisible) {
        boundsApplied = false;
        // Example: after reset, loadPage("a", ...) gives loaded true, and a second loadPage("a",
        // ...) gives false until reset clears the set.
        loaded = loadedPages.add(rupId);
        this.secondaryVisible = secondaryVisible;
        this.primaryVisible = primaryVisible;
        applyDrawables();
        invalidate();
    }

    final void reset() {
        loadedPages.clear();
        // Recording null here means loadPage(null, ...) gives loaded false.
        loadedPages.add(null);
        boundsApplied = false;
    }

    private void detachDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        drawable.setCallback(null);
        unscheduleDrawable(drawable);
    }

    private void applyDrawables() {
        // Skipped once a loaded, visible drawable has been laid out; each setter and loadPage
        // clear the flag first.
        if (boundsApplied)
            return;
        updateDrawable(primaryDrawable, primaryVisible);
        updateDrawable(secondaryDrawable, secondaryVisible);
    }

    private void updateDrawable(Drawable drawable, boolean visible) {
        if (drawable == null) {
            return;
        }
        layoutDrawable(drawable);
        // Bounds are set even for hidden drawables, but only a loaded, visible one is made
        // visible, restarting its animation, and marks layout as done.
        if (loaded && visible) {
            drawable.setVisible((loaded && visible), true);
            boundsApplied = true;
        }
    }

    private void layoutDrawable(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A negative intrinsic size means the drawable has none, so it is stretched over the whole
        // view.
        if (width < 0 || height < 0) {
            drawable.setBounds(0, 0, viewWidth, viewHeight);
            return;
        }
        // Example: view 1080x1920 and drawable 800x1200 give offsets 140 and 360 and bounds (140,
        // 360, 940, 1560); a drawable larger than the view gets negative offsets.
        int offsetX = (viewWidth - width) / 2;
        int offsetY = (viewHeight - height) / 2;
        drawable.setBounds(offsetX, offsetY, offsetX + width, offsetY + height);
    }
}
