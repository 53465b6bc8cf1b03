/*
 * Accepts GlTask instances; when and on which thread they run is up to the implementation.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

public interface GlTaskHandler {

    void handle(@NonNull final GlTask task);
}
