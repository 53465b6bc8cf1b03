/*
 * Receives viewer events: title changes, messages, link URIs, loading state, page load success or
 * error code with reason, and script calls with a ScriptBuffer.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

import jp.welvimex.android.mars.core.script.ScriptBuffer;

public interface ViewerListener {
    void onTitleChanged(String title);
    void onMessage(String message);
    void onLink(String uri);
    void onLoadingChanged(boolean loading);
    void onPageLoaded(String title);
    void onPageError(int code, @NonNull String reason);
    void onScriptCall(@NonNull String script, @NonNull ScriptBuffer buffer);
}
