package com.talbeza.adlime.core.internal.visibility;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.utils.LogUtil;
import com.talbeza.adlime.core.api.utils.ViewUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A class that gives the publisher a custom visibility tracker. Used to determine when an item is
 * truly visible to the user based on height/width and movement.
 */
public final class VisibilityTracker {

    private final static String TAG = "VisibilityTracker";

    /**
     * Debounce visibility polling.
     */
    private static final int POLL_DELAY_MS = 100;

    @NonNull
    private final ArrayList<View> removalQueue;

    @NonNull
    private final Handler handler;

    @NonNull
    private final VisibilityTracker.VisibilityCheckTask checkRunnable;

    @NonNull
    final Map<View, VisibilityTracker.TrackedViewState> trackedViews;

    /**
     * Weak, so the tracker does not keep the root's observer alive; a collected or dead observer
     * causes a new attach.
     */
    @NonNull
    private WeakReference<ViewTreeObserver> treeObserverRef;

    @NonNull
    private final ViewTreeObserver.OnPreDrawListener preDrawListener;

    @NonNull
    final VisibilityChecker checker;

    @Nullable
    VisibilityTracker.VisibilityListener listener;

    /**
     * True from posting a check until it runs; cleared at the start of the run so later draws can
     * schedule the next check.
     */
    boolean scheduled;

    /**
     * Ticks once per view tracked, in order to track views least recently visible.
     */
    private long sequence = 0L;

    /**
     * The interface Visibility listener.
     */
    public interface VisibilityListener {
        /**
         * On visibility changed.
         *
         * @param visibleViews   the visible views
         * @param invisibleViews the invisible views
         */
        void onVisibilityChanged(List<View> visibleViews,  List<View> invisibleViews);
    }

    private VisibilityTracker(
        @NonNull Context context,
        @NonNull Map<View, TrackedViewState> trackedViews,
        @NonNull VisibilityChecker checker,
        @NonNull Handler handler) {

        // We store the views in a WeakHashMap where the keys (remember, views are the keys)
        // are stored with weak references to the views. If the view is ever garbage collected,
        // its entry will be automatically removed from the map. This solves the memory leak problems
        // that come from keeping a HashMap of views.
        this.trackedViews = trackedViews;
        this.checker = checker;
        this.handler = handler;

        checkRunnable = new VisibilityCheckTask();
        // Initial capacity matches the eviction batch of 50 used in track.
        int CLEANUP_INTERVAL = 50;
        removalQueue = new ArrayList<>(CLEANUP_INTERVAL);

        preDrawListener =
            new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public final boolean onPreDraw() {
                    scheduleCheck();
                    // Returning true lets the draw go ahead; this listener only schedules a check.
                    return true;
                }
            };

        // The tree observer is used for the scrolling, and the movement of the ads on the screen.
        treeObserverRef = new WeakReference<>(null);
        // May find no root yet; each track call tries attaching again.
        attachToRoot(context, null);
    }

    /**
     * Instantiates a new Visibility tracker.
     *
     * @param context the context
     */
    public VisibilityTracker(@NonNull Context context) {
        // new Handler() binds to the calling thread's looper, so construct this on a thread that
        // has one; it throws otherwise.
        this(context, new WeakHashMap<View, VisibilityTracker.TrackedViewState>(10), new VisibilityChecker(), new Handler());
    }

    private void attachToRoot(@Nullable Context context, @Nullable View view) {
        ViewTreeObserver currentViewTreeObserver = treeObserverRef.get();
        // Attach only once per live observer; observers die when the view hierarchy is detached,
        // and then a new one is fetched.
        if (currentViewTreeObserver != null && currentViewTreeObserver.isAlive()) {
            return;
        }

        final View rootView = ViewUtil.getTopmostView(context, view);
        // Without a root, no pre-draw checks are scheduled; only track still schedules checks, for
        // newly added views.
        if (rootView == null) {
            LogUtil.d(TAG, "Unable to set Visibility Tracker due to no available root view.");
            return;
        }

        // The tree observer is used for the scrolling, and the movement of the ads on the screen.
        final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();

        if (!viewTreeObserver.isAlive()) {
            LogUtil.d(TAG,
                "Visibility Tracker was unable to track views because the root view tree observer " +
                    "was not alive");
            return;
        }

        // Stored only after the alive check, so a failed attach is retried on the next track.
        treeObserverRef = new WeakReference<>(viewTreeObserver);
        // This allows us to track when a view in a view tree is about to get drawn.
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
    }

    void track(
        @NonNull View rootView,
        @NonNull View view,
        @Nullable Integer minVisibleArea) {
        // Make sure we have something to add a VisibilityCheck tree observer to.
        attachToRoot(view.getContext(), view);

        VisibilityTracker.TrackedViewState viewState = trackedViews.get(view);
        // Re-tracking a known view updates its state in place without scheduling a check; only new
        // views trigger one.
        if (viewState == null) {
            // All information in the tracked view state is initialized a few lines down.
            viewState = new VisibilityTracker.TrackedViewState();
            trackedViews.put(view, viewState);

            scheduleCheck();
        }

        // Both thresholds come out as 0, so any view with a non-empty visible rectangle passes the
        // percentage check.
        int minPercentageViewed = Math.min(0, 0);
        int minPercentageViewedPartial = Math.min(minPercentageViewed, 0);

        viewState.view = rootView;
        viewState.visibleThreshold = minPercentageViewed;
        viewState.partialThreshold = minPercentageViewedPartial;
        // Refreshed on every track, so views tracked recently survive eviction.
        viewState.order = sequence;
        viewState.requiredArea = minVisibleArea;

        sequence++;
        int CLEANUP_INTERVAL = 50;
        // Every 50th call drops views not tracked in the last 50 calls: when sequence reaches 100,
        // views with order below 50 are removed.
        if (sequence % CLEANUP_INTERVAL == 0L) {
            evictStale(sequence - CLEANUP_INTERVAL);
        }
    }

    private void evictStale(long earliestKeptSequence) {
        // Collected first and removed afterwards; removing inside the loop would throw
        // ConcurrentModificationException.
        for (Map.Entry<View, VisibilityTracker.TrackedViewState> entry : trackedViews.entrySet()) {
            if (entry.getValue().order < earliestKeptSequence) {
                removalQueue.add(entry.getKey());
            }
        }
        for (View view : removalQueue) {
            untrack(view);
        }
        removalQueue.clear();
    }

    /**
     * Stop tracking the view.
     *
     * @param view the view that is to be removed from the Tracker.
     */
    public final void untrack(@NonNull View view) {
        // Removes only the view's state; the next check detaches the pre-draw listener once no
        // views remain.
        trackedViews.remove(view);
    }

    /**
     * Schedule check.
     */
    public final void scheduleCheck() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.postDelayed(checkRunnable, POLL_DELAY_MS);
    }

    /**
     * A runnable that checks the current visibility of the views.
     */
    final class VisibilityCheckTask implements Runnable {
        @NonNull
        private final ArrayList<View> visibleViews;

        @NonNull
        private final ArrayList<View> invisibleViews;

        /**
         * Instantiates a new Visibility check task.
         */
        VisibilityCheckTask() {
            this.invisibleViews = new ArrayList<>();
            this.visibleViews = new ArrayList<>();
        }

        @Override
        public final void run() {
            scheduled = false;

            for (Map.Entry<View, VisibilityTracker.TrackedViewState> entry : trackedViews.entrySet()) {
                final View view = entry.getKey();
                final int minVisiblePercent = entry.getValue().visibleThreshold;
                final int minVisiblePercentPartial = entry.getValue().partialThreshold;
                final Integer minVisibleArea = entry.getValue().requiredArea;
                final View rootView = entry.getValue().view;

                // Visible needs the full threshold and the required area; invisible needs failing
                // even the partial check without an area. Views in between appear in neither list.
                if (checker.isVisibleEnough(rootView, view, minVisiblePercent, minVisibleArea)) {
                    visibleViews.add(view);
                } else if (!checker.isVisibleEnough(rootView, view, minVisiblePercentPartial, null)) {
                    invisibleViews.add(view);
                }
            }

            if (listener != null) {
                // Both lists are reused and cleared after this call, so the listener must not keep
                // references to them.
                listener.onVisibilityChanged(visibleViews, invisibleViews);
            }

            visibleViews.clear();
            invisibleViews.clear();

            if (trackedViews.isEmpty()) {
                detachFromRoot();
            }
        }
    }

    private void detachFromRoot() {
        ViewTreeObserver observer = treeObserverRef.get();
        if (observer != null && observer.isAlive()) {
            observer.removeOnPreDrawListener(preDrawListener);
        }
        // Cleared so the next track attaches again.
        treeObserverRef = new WeakReference<>(null);
        handler.removeCallbacks(checkRunnable);
        scheduled = false;
    }

    /**
     * Holds all the relevant data for a tracked view, which includes knowing at what intervals
     * the view can be counted as visible, as well as the visible portion of the view.
     */
    static final class TrackedViewState {
        @Nullable
        Integer requiredArea;
        long order;
        int visibleThreshold;
        int partialThreshold;
        /**
         * The root passed to isVisibleEnough; only its parent is checked.
         */
        View view;
    }

    /**
     * The type Visibility checker.
     */
    public static final class VisibilityChecker {

        /**
         * Reused by every call to avoid allocation, so calls must not overlap.
         */
        private final Rect visibleRect = new Rect();

        /**
         * Returns true if the view is visible enough. "Visible enough" means that the view meets the
         * specified threshold.
         *
         * @param view the view
         * @param minPercentage the minimum percentage needed to meet the specification of being viewed
         * @return the boolean
         */
        public final boolean isVisibleEnough(
            @Nullable View rootView,
            @Nullable View view,
            int minPercentage,
            @Nullable Integer minVisibleArea) {
            // A root with no parent counts as detached, so the view is not visible.
            if (view == null
                || view.getVisibility() != View.VISIBLE
                || rootView.getParent() == null) {
                return false;
            }

            // Returns false when the view is entirely clipped or off screen.
            if (!view.getGlobalVisibleRect(visibleRect)) {
                return false;
            }

            // Long multiplication keeps large views from overflowing int: 50000 x 50000 exceeds
            // the int range.
            final long totalViewArea = (long) visibleRect.height() * visibleRect.width();
            final long viewArea = (long) view.getHeight() * view.getWidth();
            // A zero-size view never counts as visible, even when the required percentage is 0.
            if (viewArea <= 0) {
                return false;
            }

            // When a minimum visible area is set, the visible pixel count is compared against it.
            if (minVisibleArea == null || minVisibleArea <= 0) {
                // Cross-multiplied to stay in integers: a 100x50 view with 100x25 showing gives
                // 2500*100 = 250000 >= 50*5000, so it passes at 50%.
                return totalViewArea * 100L >= minPercentage * viewArea;
            } else {
                // Absolute pixel count; the view's full size is ignored here.
                return totalViewArea >= minVisibleArea;
            }
        }
    }
}
