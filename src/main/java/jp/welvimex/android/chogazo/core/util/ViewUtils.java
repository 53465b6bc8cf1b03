package jp.welvimex.android.chogazo.core.util;

import android.view.View;

public final class ViewUtils {

    private ViewUtils() {
    }

    /** Invalidates the view on the next animation frame. */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
