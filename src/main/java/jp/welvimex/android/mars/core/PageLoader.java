/*
 * Records the page path and selection data for a page and forwards load, source and touch
 * notifications to optional MarsView listeners. load stores its arguments, calls onLoaded only
 * while the loaded flag is still false, and then always dispatches the source. Every dispatch
 * first checks that it runs on the main looper thread and throws IllegalStateException otherwise,
 * so load and dispatchTouch must be called from the UI thread.
 */
package jp.welvimex.android.mars.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class PageLoader {

    /**
     * Holds int stage constants rather than an enum; values() returns a clone so callers cannot
     * change the shared array.
     */
    static final class LoadStage {
        public static final int NONE = 0x1;
        public static final int LOADING = 0x2;
        public static final int LOADED = 0x3;
        private static final int[] VALUES = new int[] {
            NONE, LOADING, LOADED
        };

        public static int[] values() {
            return VALUES.clone();
        }

        protected LoadStage() {
        }
    }

    int state = LoadStage.NONE;
    String pagePath;
    MarsView.SelectionData source;
    Rect bounds;
    @Nullable
    MarsView.SelectionEventListener loadListener;
    @Nullable
    MarsView.TouchWithSelectingListener touchListener;
    /**
     * Set by onLoaded and never reset here, so every later load call skips onLoaded.
     */
    boolean loaded = false;

    final void load(
            @NonNull String pagePath,
            @NonNull MarsView.SelectionData source) {

        this.pagePath = pagePath;
        this.source = source;

        if (!loaded) {
            onLoaded();
        }

        dispatchSource(source);
    }

    private void onLoaded() {
        checkUiThread();

        // The listener is read into a local once so the null check and the call use the same
        // reference.
        MarsView.SelectionEventListener listener = loadListener;
        // The flag is set before the listener runs, so a listener that calls load again does not
        // re-enter onLoaded.
        loaded = true;
        if (listener != null) {
            listener.onLoaded();
        }
    }

    private void dispatchSource(@NonNull MarsView.SelectionData source) {
        checkUiThread();

        MarsView.SelectionEventListener listener = loadListener;
        if (listener != null) {
            listener.onSourceDispatched(source);
        }
    }

    final boolean dispatchTouch(@NonNull MotionEvent event) {
        checkUiThread();

        MarsView.TouchWithSelectingListener listener = touchListener;
        if (listener != null) {
            // Only the event's x, y and action reach the listener; its answer is returned, or
            // false when no listener is set.
            return listener.onTouch(new PointF(event.getX(), event.getY()), event.getAction());
        }
        return false;
    }

    /**
     * Compares the calling thread's looper with the main looper; a thread with no looper gets null
     * and also fails the check.
     */
    static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be invoked from the ui thread.");
        }
    }
}
