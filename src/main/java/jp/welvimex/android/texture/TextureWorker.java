/*
 * A thread base that blocks on a shared queue and skips requests already cancelled. It passes the
 * rest to process and routes any Throwable to the request's onError, so one failure does not end
 * the loop. An interrupt without the cancel flag is ignored, so the thread ends only through
 * cancel.
 */
package jp.welvimex.android.texture;

import androidx.annotation.NonNull;

import java.util.concurrent.BlockingQueue;

public abstract class TextureWorker<T extends Request> extends Thread {

    @NonNull
    private final BlockingQueue<T> queue;

    private final int priority;

    private volatile boolean cancelled = false;

    public TextureWorker(@NonNull final BlockingQueue<T> queue, final int priority) {
        this.queue = queue;
        this.priority = priority;
    }

    /**
     * The flag is set before the interrupt, so the catch in run sees it.
     */
    public final void cancel() {
        cancelled = true;
        interrupt();
    }

    @Override
    public void run() {
        // The priority is applied inside run, so it affects this worker's thread and not the
        // thread that created it.
        android.os.Process.setThreadPriority(priority);
        while (true) {
            final T request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // If cancel lands while process is running, the pending interrupt status normally
                // makes the next take throw, which ends the loop here.
                if (cancelled) {
                    break;
                }
                continue;
            }
            try {
                // Requests cancelled while queued are dropped without any callback.
                if (request.cancelled) {
                    continue;
                }
                process(request);
            } catch (Throwable t) {
                request.onError(t);
            }
        }
    }

    public abstract void process(@NonNull T request) throws Throwable;
}
