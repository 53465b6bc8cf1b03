/*
 * A worker thread that asks the loader for each pending request's full image size. It hands the
 * size to the request unless the request was cancelled meanwhile.
 */
package jp.welvimex.android.texture;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;

import jp.welvimex.android.texture.TextureManager.TextureLoader;

public final class LoadTask extends TextureWorker<PendingRequest> {

    @NonNull
    private final TextureLoader loader;

    public LoadTask(
        @NonNull final TextureLoader loader,
        @NonNull final BlockingQueue<PendingRequest> queue) {
        // This priority is one step more favorable than background, so size lookups are scheduled
        // slightly ahead of RecyclingWorker's background-priority decodes.
        super(queue, Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
        this.loader = loader;
    }

    @Override
    public final void process(@NonNull final PendingRequest p) throws Throwable {
        new CancelSignal(p);
        final Size size = loader.loadSize(p.key);
        // Cancellation is checked after loadSize, so a request cancelled during the lookup is
        // dropped silently. A null size on a live request throws, and TextureWorker routes the
        // exception to onError.
        if (!p.cancelled) {
            if (size == null) {
                throw new NullPointerException("size is null");
            }
            p.onSizeResolved(size);
        }
    }
}
