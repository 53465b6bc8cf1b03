/*
 * Posted to the main looper by PageLoader.release(), it flags each pending size-load task as
 * cancelled, then empties the loader's task map.
 */
package jp.welvimex.android.chogazo.core;

final class CancelPendingTask implements Runnable {
    final PageLoader loader;

    CancelPendingTask(PageLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // Cancel all pending load jobs.
        for (int i = 0, n = loader.pendingTasks.size(); i < n; ++i)
            loader.pendingTasks.valueAt(i).cancelled = true;
        loader.pendingTasks.clear();
    }
}
