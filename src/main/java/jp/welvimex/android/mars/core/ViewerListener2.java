package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

/**
 * Callbacks for readiness, per-page events and closing.
 */
interface ViewerListener2 {
    void onReady();

    void onPageEvent(@NonNull Renderer p);

    void onClose();
}
