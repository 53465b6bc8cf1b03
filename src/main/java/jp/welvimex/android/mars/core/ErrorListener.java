/*
 * Receives each reported viewer error, declared non-null.
 */
package jp.welvimex.android.mars.core;

import androidx.annotation.NonNull;

public interface ErrorListener {
    void onError(@NonNull ViewerError error);
}
