/*
 * Keeps two lists of page rectangles, primary and secondary, exposed through two RectProvider
 * objects and paired with two animation listeners taken from ViewerCore. setMode resets all three
 * page slots, hands the slots used by the chosen transition to the matching renderer, and then
 * rebuilds the lists through updateRects. updateRects fills the lists from ViewerCore page states
 * with the same slot-to-list mapping as setMode, so the two switches must stay in step. The lists
 * are copy-on-write, so a reader iterating one keeps a stable snapshot while it is cleared and
 * refilled.
 */
package jp.welvimex.android.mars.core;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PageRects {
    /**
     * Indexes of the three ViewerCore page slots; collectPageRect accepts only 0 to 2.
     */
    private static final int PAGE_LEFT = 0;
    private static final int PAGE_CENTER = 1;
    private static final int PAGE_RIGHT = 2;

    /**
     * SLIDE puts all three slots in one list; the curl modes use the center slot alone or split
     * two slots across the primary and secondary lists.
     */
    enum TransitionMode {
        SLIDE,
        CURL_CENTER, CURL_LEFT, CURL_RIGHT
    }

    final ViewerCore core;
    /**
     * Refilled in place on every updateRects call; getRects hands out the current list object
     * itself.
     */
    CopyOnWriteArrayList<Rect> primaryRects = new CopyOnWriteArrayList<Rect>();
    CopyOnWriteArrayList<Rect> secondaryRects = new CopyOnWriteArrayList<Rect>();
    public final AnimationListener primaryRenderer;
    public final AnimationListener secondaryRenderer;
    final RectProvider primarySource;
    final RectProvider secondarySource;
    /**
     * Starts null, so the first setMode call always goes through, and updateRects leaves both
     * lists empty until then.
     */
    private TransitionMode mode;
    /**
     * Both providers report this value as their height.
     */
    float scale = 1;
    /**
     * Chooses how collectPageRect filters pages.
     */
    ShowMode viewMode = ShowMode.SHOW_IF_BOTH_REFLOWABLE;

    PageRects(@NonNull ViewerCore core) {
        this.core = core;

        primaryRenderer = core.getAnimationListener(true);
        secondaryRenderer = core.getAnimationListener(false);

        // Both providers read core.width and scale on every call, so later changes show without
        // rebuilding them; reset ends the paired renderer's animation.
        primarySource = new RectProvider() {
            @Override
            public final void reset() {
                primaryRenderer.onAnimationEnd();
            }

            @Override
            public final float getWidth() {
                return core.width;
            }

            @Override
            public final float getHeight() {
                return scale;
            }

            @NonNull
            @Override
            public final List<Rect> getRects() {
                return primaryRects;
            }
        };

        secondarySource = new RectProvider() {
            @Override
            public final void reset() {
                secondaryRenderer.onAnimationEnd();
            }

            @Override
            public final float getWidth() {
                return core.width;
            }

            @Override
            public final float getHeight() {
                return scale;
            }

            @NonNull
            @Override
            public final List<Rect> getRects() {
                return secondaryRects;
            }
        };
    }

    /**
     * true maps to CURL_CENTER and false to SLIDE; CURL_LEFT and CURL_RIGHT are reached only
     * through setMode.
     */
    final void setCurlMode(boolean value) {
        setMode(value ? TransitionMode.CURL_CENTER : TransitionMode.SLIDE);
    }

    final void setMode(@NonNull TransitionMode mode) {
        // Setting the current mode again is a no-op, with no page reset and no rect rebuild.
        if (mode == this.mode) {
            return;
        }

        // Debug log of the new mode.
        (new Object[1])[0] = mode;
        Diagnostics.Log.debug();

        this.mode = mode;
        // Every slot is reset first, then only the slots used by the new mode are handed to a
        // renderer.
        core.resetPage(PAGE_LEFT);
        core.resetPage(PAGE_CENTER);
        core.resetPage(PAGE_RIGHT);

        switch (mode) {
            case SLIDE:
                // Right-to-left drives the primary renderer and left-to-right the secondary one;
                // SLIDE hands it all three slots.
                if (core.isRightToLeft()) {
                    primaryRenderer.onAnimationProgress(PAGE_LEFT);
                    primaryRenderer.onAnimationProgress(PAGE_CENTER);
                    primaryRenderer.onAnimationProgress(PAGE_RIGHT);
                } else {
                    secondaryRenderer.onAnimationProgress(PAGE_LEFT);
                    secondaryRenderer.onAnimationProgress(PAGE_CENTER);
                    secondaryRenderer.onAnimationProgress(PAGE_RIGHT);
                }
                break;
            case CURL_CENTER:
                if (core.isRightToLeft()) {
                    primaryRenderer.onAnimationProgress(PAGE_CENTER);
                } else {
                    secondaryRenderer.onAnimationProgress(PAGE_CENTER);
                }
                break;
            // The side curls split the pair: CURL_LEFT gives the left slot to primary and the
            // center to secondary, CURL_RIGHT gives the center to primary and the right slot to
            // secondary.
            case CURL_LEFT:
                primaryRenderer.onAnimationProgress(PAGE_LEFT);
                secondaryRenderer.onAnimationProgress(PAGE_CENTER);
                break;
            case CURL_RIGHT:
                primaryRenderer.onAnimationProgress(PAGE_CENTER);
                secondaryRenderer.onAnimationProgress(PAGE_RIGHT);
                break;
            default:
                throw new IllegalArgumentException("mode=" + mode);
        }

        // Rects are rebuilt last so they match the mode just stored.
        updateRects();
    }

    /**
     * Adds the ViewerCore rect of one slot when viewMode lets it show and adds nothing otherwise;
     * an index outside 0 to 2 throws IllegalArgumentException after checkState.
     */
    private void collectPageRect(@NonNull List<Rect> rectList, int page) {
        ViewerCore viewerCore = core;
        viewerCore.checkState();
        if (page < 0 || 3 <= page) {
            throw new IllegalArgumentException();
        }
        boolean visible = false;
        // Flag 8 marks pages that can carry a rect; flag 4 is checked for SHOW_IF_BOTH_REFLOWABLE.
        if ((viewerCore.pageStates[page].flags & 8) != 0) {
            // NONE hides every page, SHOW shows every page with flag 8, and
            // SHOW_IF_BOTH_REFLOWABLE also needs flag 4 clear; for example flags 8 yields a rect
            // while flags 12 does not.
            switch (viewMode) {
                case NONE:
                    break;
                case SHOW_IF_BOTH_REFLOWABLE: {
                    // The state and index checks run again before the flag 4 lookup.
                    ViewerCore checkedCore = core;
                    checkedCore.checkState();
                    if (page < 0 || 3 <= page) {
                        throw new IllegalArgumentException();
                    }
                    if ((checkedCore.pageStates[page].flags & 4) == 0) {
                        visible = true;
                    }
                    break;
                }
                case SHOW:
                    visible = true;
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

        if (visible) {
            rectList.add(core.getPageRect(page));
        }
    }

    final void updateRects() {
        // Both lists are cleared first, so with a null mode they stay empty.
        primaryRects.clear();
        secondaryRects.clear();

        if (mode == null) {
            return;
        }

        switch (mode) {
            // SLIDE picks its list by the same direction rule as setMode; up to three rects are
            // added in left, center, right order.
            case SLIDE: {
                CopyOnWriteArrayList<Rect> rects;
                if (core.isRightToLeft()) {
                    rects = primaryRects;
                } else {
                    rects = secondaryRects;
                }

                collectPageRect(rects, PAGE_LEFT);
                collectPageRect(rects, PAGE_CENTER);
                collectPageRect(rects, PAGE_RIGHT);
                break;
            }
            case CURL_CENTER:
                if (core.isRightToLeft()) {
                    collectPageRect(primaryRects, PAGE_CENTER);
                } else {
                    collectPageRect(secondaryRects, PAGE_CENTER);
                }
                break;
            case CURL_LEFT:
                collectPageRect(primaryRects, PAGE_LEFT);
                collectPageRect(secondaryRects, PAGE_CENTER);
                break;
            case CURL_RIGHT:
                collectPageRect(primaryRects, PAGE_CENTER);
                collectPageRect(secondaryRects, PAGE_RIGHT);
                break;
            default:
                throw new IllegalStateException();
        }
    }
}
