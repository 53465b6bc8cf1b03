/*
 * Receives the array of viewer states once they are loaded.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

public interface ViewerStateListener {
    void onStatesLoaded(@NonNull ViewerState[] states);
}
