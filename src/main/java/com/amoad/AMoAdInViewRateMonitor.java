/*
 * Measures what fraction of a view is visible, from 0 to 1, and tells listeners when that fraction
 * changes. Monitors are shared per view through a static map with weak keys and weak values. A
 * pre-draw hook is attached to the view tree only while listeners exist, and it recomputes the
 * fraction before each draw. A new listener always hears the current fraction once.
 */
package com.amoad;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Watches how much of a view is on screen (0 to 1) and tells its listeners when that changes,
 * each time the view's window draws.
 */
final class AMoAdInViewRateMonitor {

    interface Listener {
        void didUpdateInViewRate(float visibilityRate);
    }

    /**
     * Weak keys and values let both the view and the monitor be collected. A monitor lives only
     * while something else holds it.
     */
    private static final WeakHashMap<View, WeakReference<AMoAdInViewRateMonitor>> MONITORS = new WeakHashMap<>();

    private final View view;
    private final List<Listener> listeners = new ArrayList<>();
    private final Rect visible = new Rect();
    /**
     * -1 lies outside 0 to 1, so the first update always notifies.
     */
    private float lastRate = -1f;
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            update();
            // Returning true lets the draw go ahead.
            return true;
        }
    };

    private AMoAdInViewRateMonitor(View view) {
        this.view = view;
    }

    /**
     * A collected monitor is replaced with a new one. The method is synchronized, which guards
     * access to the shared map.
     */
    static synchronized AMoAdInViewRateMonitor sharedInstanceForView(View view) {
        WeakReference<AMoAdInViewRateMonitor> ref = MONITORS.get(view);
        AMoAdInViewRateMonitor monitor = ref != null ? ref.get() : null;
        if (monitor == null) {
            monitor = new AMoAdInViewRateMonitor(view);
            MONITORS.put(view, new WeakReference<>(monitor));
        }
        return monitor;
    }

    void addListener(Listener listener) {
        if (listeners.isEmpty()) {
            view.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        listeners.add(listener);
        // If update changes the rate, every listener is told, the new one included. Otherwise the
        // new listener alone gets the unchanged rate, so it hears exactly once either way.
        float previous = lastRate;
        update();
        if (lastRate == previous) {
            listener.didUpdateInViewRate(lastRate);
        }
    }

    void removeListener(Listener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
    }

    private void update() {
        // For example, a 200x100 view with a 200x50 visible rect gives 0.5. min caps the result at
        // 1.
        float area = (float) view.getWidth() * view.getHeight();
        float rate = 0f;
        if (area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)) {
            rate = Math.min(1f, visible.width() * (float) visible.height() / area);
        }
        if (rate != lastRate) {
            lastRate = rate;
            // Iterating over a copy lets a listener remove itself during its callback.
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.didUpdateInViewRate(rate);
            }
        }
    }
}
