/*
 * Exposes a request's volatile cancelled flag as a Cancellable, so a loader can poll it during
 * work.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

final class CancelSignal implements Cancellable {

    private final Request request;

    CancelSignal(@NonNull final Request request) {
        this.request = request;
    }

    @Override
    public final boolean isCancelled() {
        return request.cancelled;
    }
}
