/*
 * View lifecycle callbacks: ready, layout with book size, viewer type, version and script message,
 * then pause, resume, destroy and refresh.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

public interface MarsViewListener {
    void onReady();
    void onLayout(int bookWidth, int bookHeight, @NonNull String viewerType, @NonNull String viewerVersion, @NonNull MarsView.ScriptMessage message);
    void onPause();
    void onResume();
    void onDestroy();
    void onRefresh();
}
