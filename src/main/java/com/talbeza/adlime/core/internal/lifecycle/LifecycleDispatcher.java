/*
 * Fans Activity lifecycle callbacks out to every listener in one shared set. getInstance lazily
 * creates the single dispatcher, and callers register by adding to the public listeners set. Each
 * on* method then calls the matching method on every registered listener. A listener that throws
 * any Exception or Error is logged with printStackTrace and the loop moves on, so one failure does
 * not keep the remaining listeners from being notified.
 */
package com.talbeza.adlime.core.internal.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talbeza.adlime.core.api.ad.lifecycle.LifecycleListener;

import java.util.HashSet;
import java.util.Set;

public final class LifecycleDispatcher implements LifecycleListener {
    @Nullable
    private static LifecycleDispatcher instance;

    /**
     * Adding a listener already present (by equals and hashCode) has no effect, and a HashSet
     * gives no call order, so listeners must not rely on running before or after each other.
     */
    @NonNull
    public final Set<LifecycleListener> listeners = new HashSet<>();

    private LifecycleDispatcher() {
    }

    /**
     * synchronized makes concurrent first calls still create just one instance.
     */
    @NonNull
    public synchronized static LifecycleDispatcher getInstance() {
        if (instance == null) {
            instance = new LifecycleDispatcher();
        }
        return instance;
    }

    @Override
    public final void onCreate(@NonNull Activity activity) {
        // A listener must not add to or remove from the set during dispatch, because the iterator
        // would then throw ConcurrentModificationException outside the try and end the dispatch
        // for the remaining listeners.
        for (LifecycleListener listener : listeners) {
            try {
                listener.onCreate(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onStart(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onPause(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onResume(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onRestart(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onRestart(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStop(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onStop(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onDestroy(@NonNull Activity activity) {
        for (LifecycleListener listener : listeners) {
            try {
                listener.onDestroy(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onBackPressed(@NonNull Activity activity) {
        // Every listener gets the back press; none can consume it to stop the others.
        for (LifecycleListener listener : listeners) {
            try {
                listener.onBackPressed(activity);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
    }

}
