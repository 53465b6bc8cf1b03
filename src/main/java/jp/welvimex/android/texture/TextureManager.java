/*
 * Holds the shared state for texture loading: the loader, a FIFO queue of size lookups, a priority
 * queue of decode requests, worker slots and the bitmap pool. Decode requests enter through
 * submitDraw and are taken by workers in RequestComparator order. shutdown cancels every non-null
 * worker slot and empties the pool.
 */
package jp.welvimex.android.texture;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Comparator;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public final class TextureManager {

    /**
     * Called from LoadTask and RecyclingWorker threads. loadInto receives a Cancellable backed by
     * the request's flag, which it can poll to return early.
     */
    public interface TextureLoader {

        /**
         * Returns the full size of the image identified by the key, or null.
         */
        @Nullable
        Size loadSize(@NonNull final String key)
            throws Throwable;

        /**
         * Loads a region of the image identified by the key into the supplied,
         * already cleared bitmap.
         */
        void loadInto(
            @NonNull final String key,
            @NonNull final Rect region,
            @NonNull final Rect targetBounds,
            @NonNull final Bitmap out,
            final boolean reuse,
            @NonNull final Cancellable cancelled)
            throws Throwable;
    }

    /**
     * Lower priority values come first, and equal priorities fall back to sequence. For example,
     * priority 1 with sequence 9 precedes priority 2 with sequence 3.
     */
    static final class RequestComparator implements Comparator<DecodeRequest> {

        @Override
        public final int compare(final DecodeRequest a, final DecodeRequest b) {
            final int pd = a.priority - b.priority;
            return (pd != 0) ? pd : (int) (a.sequence - b.sequence);
        }
    }

    @NonNull
    public final TextureLoader loader;

    @NonNull
    public final BlockingQueue<PendingRequest> loadQueue;

    @NonNull
    public final BlockingQueue<DecodeRequest> drawQueue;

    @NonNull
    public final TextureWorker[] workers;

    public final int workerCount;

    public final int loaderCount;

    @NonNull
    public final SparseArray<Queue<Bitmap>> bitmapPool;

    public TextureManager(@NonNull final TextureLoader textureLoader) {
        if ((textureLoader == null)) {
            throw new IllegalArgumentException();
        }
        loader = textureLoader;
        loadQueue = new LinkedBlockingQueue<>();
        // 512 is only the initial capacity; PriorityBlockingQueue grows as needed.
        drawQueue = new PriorityBlockingQueue<>(512, new RequestComparator());
        // The six slots match workerCount plus loaderCount, which is 4 plus 2.
        workers = new TextureWorker[6];
        workerCount = 4;
        loaderCount = 2;
        bitmapPool = new SparseArray<>();
    }

    public final void shutdown() {
        for (final TextureWorker worker : workers) {
            if (worker != null) {
                worker.cancel();
            }
        }
        // The pool is cleared under its lock so it does not interleave with RecyclingWorker's
        // lookup-or-create.
        synchronized (bitmapPool) {
            bitmapPool.clear();
        }
    }

    final void submitDraw(@NonNull final DecodeRequest request) {
        // The queue is unbounded, so add does not block, and a worker waiting in take is woken.
        drawQueue.add(request);
    }
}
