package com.talbeza.adlime.core.internal.visibility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A custom implementation of Publisher-defined visibility tracker. It ensures that the item 'viewed'
 * can only be viewed once by the publisher.
 */
public final class ViewTrackingManager {

    @NonNull
    private final VisibilityTracker.VisibilityChecker visibilityChecker;

    @NonNull
    private final VisibilityTracker visibilityTracker;

    /**
     * Keeps track of views and the item tracked for each of them.
     */
    @NonNull
    final Map<View, TrackedItem> trackedItems;

    /**
     * Keeps track of visible views whose {@code TrackedItem#onExpired()} callback is still pending.
     */
    @NonNull
    final Map<View, TimedEntry<TrackedItem>> pendingViews;

    /**
     * Delay between polls of pending views, and the minimum gap between two polls.
     */
    private final long DEBOUNCE_MS = 250L;

    @Nullable
    private VisibilityTracker.VisibilityListener listener;

    @NonNull
    private final Handler handler;

    @NonNull
    private final PollRunnable pollRunnable;

    /**
     * Instantiates a new View tracking manager.
     *
     * @param context the context
     */
    public ViewTrackingManager(@NonNull Context context) {
        // WeakHashMaps let garbage-collected views drop out by themselves; the main-looper handler
        // runs polls on the UI thread, where views are read.
        this(
            new WeakHashMap<View, TrackedItem>(),
            new WeakHashMap<View, TimedEntry<TrackedItem>>(),
            new VisibilityTracker.VisibilityChecker(),
            new VisibilityTracker(context),
            new Handler(Looper.getMainLooper()));
    }

    private ViewTrackingManager(
        @NonNull Map<View, TrackedItem> trackedItems,
        @NonNull Map<View, TimedEntry<TrackedItem>> pendingViews,
        @NonNull VisibilityTracker.VisibilityChecker visibilityChecker,
        @NonNull VisibilityTracker visibilityTracker,
        @NonNull Handler handler) {
        this.trackedItems = trackedItems;
        this.pendingViews = pendingViews;
        this.visibilityChecker = visibilityChecker;
        this.visibilityTracker = visibilityTracker;
        this.listener =
            new VisibilityTracker.VisibilityListener() {
                @Override
                public void onVisibilityChanged(
                    @NonNull List<View> visibleViews, @NonNull List<View> invisibleViews) {
                    // Track visible items so that they can be expired later.
                    for (View visibleView : visibleViews) {
                        final TrackedItem trackedItem = trackedItems.get(visibleView);

                        // The item is no longer tracked.
                        if (trackedItem == null) {
                            // A view reported visible but no longer mapped to an item is dropped
                            // from the tracker as well, so it stops being reported.
                            untrack(visibleView);
                            continue;
                        }

                        final TimedEntry<TrackedItem> pendingTrackedItem = pendingViews.get(visibleView);
                        // The same item already pending keeps its first timestamp; replacing the
                        // entry would restart its timer on every visibility report.
                        if (pendingTrackedItem != null && trackedItem.equals(pendingTrackedItem.item)) {
                            continue;
                        }

                        pendingViews.put(visibleView, new TimedEntry<>(trackedItem));
                    }

                    // Remove views that have been hidden.
                    for (View invisibleView : invisibleViews) {
                        removePending(invisibleView);
                    }

                    schedulePoll();
                }
            };
        // The tracker reports only to this listener, so its results reach this manager alone.
        this.visibilityTracker.listener = this.listener;
        this.handler = handler;
        this.pollRunnable = new PollRunnable();
    }

    /**
     * Begin a tracking session for a view.
     *
     * @param view     the view being tracked.
     * @param trackedItem the method that should be called to determine if the current
     *                 visibility parameters is met.
     */
    public final void track(View view, @NonNull TrackedItem trackedItem) {
        final TrackedItem old = trackedItems.get(view);
        // Identity check: tracking the same instance again changes nothing and keeps any pending
        // timer. A different instance, even an equal one, starts a new session.
        if (old == trackedItem) {
            return;
        }

        // Clears the old item and its pending entry first, so the old item's onExpired cannot fire
        // for the new session.
        untrack(view);

        trackedItems.put(view, trackedItem);
        // The view is passed as both root and target, so the detachment check looks at the view's
        // own parent.
        visibilityTracker.track(view, view, trackedItem.getMinVisibleArea());
    }

    /**
     * End a tracking session. This is similar to the onPause method in the activity life cycle
     *
     * @param view the view that is being paused.
     */
    public final void untrack(View view) {
        trackedItems.remove(view);
        removePending(view);
        visibilityTracker.untrack(view);
    }

    final void schedulePoll() {
        // A posted Runnable is a message with what 0, so this sees a pending poll and avoids
        // stacking a second one.
        if (handler.hasMessages(0)) {
            return;
        }

        handler.postDelayed(pollRunnable, DEBOUNCE_MS);
    }

    private void removePending(View view) {
        pendingViews.remove(view);
    }

    /**
     * The type Poll runnable.
     */
    final class PollRunnable implements Runnable {
        @NonNull
        private final ArrayList<View> expiredViews = new ArrayList<>();

        @Override
        public final void run() {
            // Elapsed uptime since a past timestamp is never negative, so every pending entry
            // expires on the first poll that sees it; the effective delay is the poll delay.
            for (Map.Entry<View, TimedEntry<TrackedItem>> entry : pendingViews.entrySet()) {
                final View view = entry.getKey();
                final TimedEntry<TrackedItem> timedEntry = entry.getValue();

                final long timestamp = timedEntry.timestamp;
                final boolean hasMetCustomerDefinedVisibilityTimer =
                    SystemClock.uptimeMillis() - timestamp >= 0;

                if (hasMetCustomerDefinedVisibilityTimer) {
                    // onExpired runs before untrack removes the item, so it fires once per
                    // tracking session; the view must be tracked again to expire again.
                    timedEntry.item.onExpired();
                    // Collected and removed after the loop; untracking while iterating
                    // pendingViews would throw ConcurrentModificationException.
                    expiredViews.add(view);
                }
            }

            for (View expiredView : expiredViews) {
                untrack(expiredView);
            }
            // The list is reused across runs, so it must be empty before the next one.
            expiredViews.clear();

            // Polling stops once nothing is pending; a later visibility report schedules it again.
            if (!pendingViews.isEmpty()) {
                schedulePoll();
            }
        }
    }
}
