/*
 * Draws one end of a text selection, a START or END handle plus a thin line along the selection
 * edge, as a layer of an overlay view, and hit-tests touches against that handle. The constructor
 * looks up the handle and line drawables by resource name in the app package; any that cannot be
 * found stay null and the matching part is skipped. draw and hitTest both take their geometry from
 * the target's bounds and orientation and share computeHandleBounds, so the touch area matches
 * where the handle is painted.
 */
package com.talbeza.bookreader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

final class SelectionHandle implements OverlayLayer {

    /**
     * Int constants for the two handle ends; values() returns a copy holding START and END.
     */
    public static final class HandleType {
        public static final int START = 1;
        public static final int END   = 2;

        private static final int[] VALUES = new int[] {START, END};

        public static int[] values() {
            return VALUES.clone();
        }

        protected HandleType() { /* DO NOTHING */ }
    }

    // ==========================================================================================
    //region Fields
    // ==========================================================================================
    @NonNull
    private final int handleType;
    @NonNull
    private final OverlayView overlayView;
    /**
     * Either drawable is null when its resource is missing; every use checks for that.
     */
    private final Drawable handleDrawable;
    private final Drawable lineDrawable;
    // endregion

    // ==========================================================================================
    //region Constructors and Initializers
    // ==========================================================================================
    SelectionHandle(@NonNull OverlayView overlayView, @NonNull int type) {
        this.overlayView = overlayView;
        this.handleType  = type;

        final Context context  = overlayView.getContext();
        final Resources res    = context.getResources();
        final String packageName = context.getPackageName();

        final String handleName;
        // Any type other than START or END fails with AssertionError, so later switches only see
        // these two.
        switch (type) {
            case HandleType.START:
                handleName = "publus_select_handle_start";
                break;
            case HandleType.END:
                handleName = "publus_select_handle_end";
                break;
            default:
                throw new AssertionError();
        }

        // getIdentifier gives 0 for an unknown name, and getDrawable then throws
        // NotFoundException, which loadDrawable turns into null.
        handleDrawable = loadDrawable(res,
                res.getIdentifier(handleName, "drawable", packageName));
        lineDrawable = loadDrawable(res,
                res.getIdentifier("publus_select_handle_line", "drawable", packageName));
    }
    //endregion

    private static Drawable loadDrawable(Resources res, int resId) {
        try {
            return res.getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    // ==========================================================================================
    //region Implements OverlayLayer
    // ==========================================================================================
    private Rect computeHandleBounds(OverlayTarget target) {
        // Needs handleDrawable non-null, so callers check it first. In portrait the handle hangs
        // below the bottom-left corner for START, or the bottom-right corner for END, centred on
        // it. For example, a 40x40 START handle with left 100 and bottom 200 gives (80,200)-(120,240).
        RectF bounds = target.bounds;
        Rect handleRect = new Rect(0, 0,
                handleDrawable.getIntrinsicWidth(), handleDrawable.getIntrinsicHeight());

        if (target.orientation == Orientation.PORTRAIT) {
            handleRect.offsetTo(Math.round(handleType == HandleType.START ? bounds.left : bounds.right),
                    Math.round(bounds.bottom)); // PORTRAIT
            handleRect.offset(-handleRect.width() / 2, 0); // SPEC be aligned to the center of handle
        } else if (handleType == HandleType.START) {
            // Landscape START: the handle sits right of the top-right corner, centred vertically
            // on the top edge; a 40x40 handle with right 300 and top 50 gives (300,30)-(340,70).
            handleRect.offsetTo(Math.round(bounds.right), Math.round(bounds.top)); // LANDSCAPE
            handleRect.offset(0, -handleRect.height() / 2); // SPEC be aligned to the center of handle
        } else {
            // Landscape END: the handle sits left of the top-left corner, also centred on the top
            // edge; a 40x40 handle with left 100 and top 50 gives (60,30)-(100,70).
            handleRect.offsetTo(Math.round(bounds.left), Math.round(bounds.top)); // LANDSCAPE
            handleRect.offset(-handleRect.width(), -handleRect.height() / 2); // SPEC be aligned to the center of handle
        }
        return handleRect;
    }

    @Override
    public boolean hitTest(@NonNull PointF location, @NonNull OverlayTarget target) {
        // Without a handle drawable there is nothing to hit.
        if (handleDrawable == null) {
            return false;
        }
        Rect bounds = computeHandleBounds(target);
        // The touch point is truncated to ints, and Rect.contains excludes the right and bottom
        // edges.
        return bounds.contains((int) location.x, (int) location.y);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull OverlayTarget target) {
        // The line is drawn first so the handle is painted over it.
        if (lineDrawable != null) {
            RectF bounds = target.bounds;
            final float pixelDensity = overlayView.getContext()
                    .getResources().getDisplayMetrics().density;
            Rect lineBounds = new Rect(Math.round(bounds.left),
                    Math.round(bounds.top),
                    Math.round(bounds.right),
                    Math.round(bounds.bottom));

            // Portrait: collapse the selection rectangle to its left edge for START or its right
            // edge for END, widen it by the density on each side and stretch it by an eighth of
            // the handle height at both ends. With density 2, a 40 px handle and bounds from
            // (100,50) to bottom 90, START gives (98,45)-(102,95).
            if (target.orientation == Orientation.PORTRAIT) {
                // line width
                switch (handleType) {
                    case HandleType.START:
                        lineBounds.right = lineBounds.left;
                        break;
                    case HandleType.END:
                        lineBounds.left = lineBounds.right;
                        break;
                    // Unreachable, as the constructor accepts only START and END.
                    default:
                        // DO NOTHING
                        break;
                }

                // The cast truncates, so a density of 1.5 widens the line by 1 px per side.
                lineBounds.inset(-(int) pixelDensity, 0);
                if (handleDrawable != null) {
                    lineBounds.inset(0, -handleDrawable.getIntrinsicHeight() / 8);
                }

            } else if (target.orientation == Orientation.LANDSCAPE) {
                // Landscape mirrors portrait: the line collapses to the top edge for START or the
                // bottom edge for END, thickens vertically by the density and extends an eighth of
                // the handle width left and right.
                switch (handleType) {
                    case HandleType.START:
                        lineBounds.bottom = lineBounds.top;
                        break;
                    case HandleType.END:
                        lineBounds.top = lineBounds.bottom;
                        break;
                    default:
                        // DO NOTHING
                        break;
                }

                lineBounds.inset(0, -(int) pixelDensity);
                if (handleDrawable != null) {
                    lineBounds.inset(-handleDrawable.getIntrinsicWidth() / 8, 0);
                }

            } else {
                // Orientations other than portrait and landscape fail with AssertionError.
                throw new AssertionError();
            }

            lineDrawable.setBounds(lineBounds);
            lineDrawable.draw(canvas);
        }

        if (handleDrawable != null) {
            // Same bounds as hitTest, so the touch area matches the drawn handle.
            Rect bounds = computeHandleBounds(target);
            handleDrawable.setBounds(bounds);
            handleDrawable.draw(canvas);
        }
    }
    // endregion
}
