/*
 * Callbacks for viewer readiness, per-renderer page events and closing.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

interface ViewerLifecycleListener {
    void onReady();

    void onPageEvent(@NonNull Renderer renderer);

    void onClose();
}
