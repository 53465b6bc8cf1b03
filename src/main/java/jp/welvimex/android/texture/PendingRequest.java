/*
 * A request keyed by an image string; LoadTask resolves the image's full size and passes it to
 * onSizeResolved.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

public abstract class PendingRequest extends Request {

    final String key;

    PendingRequest(@NonNull final String key) {
        this.key = key;
    }

    abstract void onSizeResolved(@NonNull final Size size);
}
