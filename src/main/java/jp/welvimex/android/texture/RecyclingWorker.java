/*
 * A worker thread that decodes tiles into square bitmaps taken from a pool with one queue per
 * power-of-two side. Each bitmap is cleared, filled by the loader, edge-extended and then
 * delivered. It returns to the pool through the Completion callback, or at once if the request was
 * cancelled. The pool is shared with TextureManager, which clears it on shutdown.
 */
package jp.welvimex.android.texture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Process;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

import jp.welvimex.android.texture.TextureManager.TextureLoader;

public final class RecyclingWorker extends TextureWorker<DecodeRequest> {

    @NonNull
    private final TextureLoader loader;

    @NonNull
    private final SparseArray<Queue<Bitmap>> bitmapPool;

    public RecyclingWorker(
        @NonNull final TextureLoader loader,
        @NonNull final BlockingQueue<DecodeRequest> queue,
        @NonNull final SparseArray<Queue<Bitmap>> bitmapPool) {
        super(queue, Process.THREAD_PRIORITY_BACKGROUND);
        this.loader = loader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final void process(@NonNull final DecodeRequest request) throws Throwable {
        final RequestKey k = request.key;
        final Queue<Bitmap> queue;
        // SparseArray has no internal locking, so lookup-or-create runs under the pool's lock.
        // Each per-size queue is concurrent, so poll and add happen outside the lock.
        synchronized (bitmapPool) {
            if (bitmapPool.get(k.size) == null) {
                queue = new ConcurrentLinkedQueue<>();
                bitmapPool.put(k.size, queue);
            } else {
                queue = bitmapPool.get(k.size);
            }
        }

        final Bitmap pooled = queue.poll();
        final Bitmap bitmap = pooled == null
            ? Bitmap.createBitmap(k.size, k.size, Bitmap.Config.ARGB_8888)
            : pooled;
        // A pooled bitmap still holds its previous tile, and clearing it to transparent keeps
        // stale pixels out of areas the loader does not draw.
        new Canvas(bitmap).drawColor(0, PorterDuff.Mode.CLEAR);
        loader.loadInto(
            k.key,
            k.region,
            k.target,
            bitmap,
            k.reuse,
            new CancelSignal(request));
        // A cancelled request never reaches deliver, so nothing would call onDone; the bitmap goes
        // straight back to the pool.
        if (!request.cancelled) {
            // The last row and column are copied past the target so linear filtering at tile
            // borders does not blend with cleared pixels.
            TextureUtils.extendEdges(bitmap, k.target);
            request.deliver(
                bitmap,
                () -> {
                    queue.add(bitmap);
                });
        } else {
            queue.add(bitmap);
        }
    }
}
