/*
 * Static view helpers: a unique view id that works on every API level, detaching a view from its
 * ViewGroup parent, and finding the top-level content view for a context or a view. The helpers
 * share only the id counter, and only the id path below API 17 uses it. None of them needs a
 * particular call order.
 */
package com.talbeza.adlime.core.api.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewUtil {

    /**
     * Next id for the fallback path. It starts at 1 and is advanced atomically, so callers on
     * different threads never get the same value.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);

    public static int generateViewIdCompat() {
        // From API 17 the platform generator is used and the counter is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        // Compare-and-set loop: if another thread changes the counter between get and
        // compareAndSet, the swap fails and the loop retries with the fresh value. Example: with
        // the counter at 0x00FFFFFF, this call returns 0x00FFFFFF and leaves 1 for the next
        // caller.
        for (; ; ) {
            final int result = nextViewId.get();
            // Keep generated ids within 0x00FFFFFF.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (nextViewId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    /**
     * Does nothing for a null view, or for a view whose parent is not a ViewGroup, such as one
     * with no parent.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    /**
     * Return TopmostView: the content view of the Activity if there is one,
     * otherwise the content view (or the root view) of the given view's hierarchy.
     *
     * @param context  of application.
     * @param currentView current view.
     * @return TopmostView
     */
    @Nullable
    public static View getTopmostView(@Nullable final Context context, @Nullable final View currentView) {
        // An Activity context wins. Its window's android.R.id.content view is returned whenever it
        // is found, even if currentView sits in another window.
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        View rootView = null;
        if (currentView != null) {
            if (!ViewCompat.isAttachedToWindow(currentView)) {
                LogUtil.d("ViewUtil", "Attempting to call View#getRootView() on an unattached View.");
            }
            // On a detached view this gives the top of its own detached tree, so the result may
            // not be in any window.
            rootView = currentView.getRootView();
            if (rootView != null) {
                final View rootContentView = rootView.findViewById(android.R.id.content);
                rootView = (rootContentView != null ? rootContentView : rootView);
            }
        }
        // Null when neither source yields a view, for example with a non-Activity context and a
        // null currentView.
        return (contentView != null ? contentView : rootView);
    }

}
