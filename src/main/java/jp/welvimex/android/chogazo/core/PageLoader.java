/*
 * Collects the pixel size of each page image and turns those sizes into per-scale-type lists of
 * display sizes. load() installs the page list, and updateContentSize() queues one background size
 * request for each page whose size is unknown. Each accepted result fills its bitmaps slot and
 * calls notifyProgress(). Once every slot is filled and the view size is non-zero, computeSizes()
 * rebuilds the lists and markReady() lets the getters run. Most state changes are posted to a
 * main-looper handler.
 */
package jp.welvimex.android.chogazo.core;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.welvimex.android.texture.Size;
import jp.welvimex.android.texture.SizeF;

/** Loads page image sizes and computes their scaled sizes. */
final class PageLoader {

    final TileDecoder imageSource;
    final BackgroundExecutor taskQueue;

    List<PageSpec> pageSpecs;
    /**
     * Pixel size per page, indexed like pageSpecs, where null means not known yet; each load()
     * replaces the array, and callbacks use that to spot stale results.
     */
    Size[] bitmaps;
    final HashMap<BookView.ScaleType, ArrayList<SizeF>> singleSizes = new HashMap<>();
    final HashMap<BookView.ScaleType, ArrayList<SizeF>> spreadSizes = new HashMap<>();
    /**
     * Keyed by page index, with at most one live task per page, so rescheduling a page cancels its
     * previous task.
     */
    final SparseArray<BackgroundExecutor.CallbackTask> pendingTasks = new SparseArray<>();

    final Handler handler;
    int viewWidth, viewHeight;
    /**
     * allLoaded means every bitmaps slot is filled; ready means the size lists are computed, which
     * checkReady() requires of the getters.
     */
    boolean allLoaded, ready;

    @Nullable
    ReadyListener readyListener;
    @Nullable
    ProgressListener progressListener;

    PageLoader(@NonNull TileDecoder imageSource, @NonNull BackgroundExecutor taskQueue) {
        this.handler = new Handler(Looper.getMainLooper());

        this.imageSource = imageSource;
        this.taskQueue = taskQueue;

        // Only these four combinations get lists; getSizeList() throws IllegalStateException for
        // any other, such as spread with FIT_CENTER.
        singleSizes.put(BookView.ScaleType.FIT_CENTER, new ArrayList<>());
        singleSizes.put(BookView.ScaleType.FIT_WIDTH, new ArrayList<>());
        singleSizes.put(BookView.ScaleType.FIT_HEIGHT, new ArrayList<>());
        spreadSizes.put(BookView.ScaleType.FIT_HEIGHT, new ArrayList<>());
    }

    final void load(@NonNull final List<PageSpec> pages,
                        final boolean reload) {
        // Cleared at once, not only in the posted runnable, so the getters fail until the new
        // pages are measured.
        ready = false;

        handler.post(new Runnable() {
            @Override
            public void run() {
                allLoaded = false;
                ready = false;

                pageSpecs = pages;
                bitmaps = new Size[pageSpecs.size()];

                // Cancel all scheduled jobs.
                for (int i = 0, n = pendingTasks.size(); i < n; ++i)
                    pendingTasks.valueAt(i).cancelled = true;
                pendingTasks.clear();

                // Spread pages take the view size once it is known.
                if (pageSpecs != null && bitmaps != null && viewWidth != 0 && viewHeight != 0) {
                    boolean updateProgress = false;
                    Size view = new Size(viewWidth, viewHeight);
                    for (int i = 0, n = pageSpecs.size(); i < n; ++i) {
                        if (pageSpecs.get(i).isSpread()) { // Pre-specify the spread size.
                            updateProgress = true;
                            // Spread pages are never decoded; they take the view size as their
                            // image size, all sharing one Size instance.
                            bitmaps[i] = view;
                        }
                    }

                    if (updateProgress)
                        notifyProgress();
                }

                // Without reload, sizes are requested only when updateContentSize() is called
                // later.
                if (reload) updateContentSize();
            }
        });
    }

    /** Schedules size loading for every page whose size is not known yet. */
    final void updateContentSize() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Skipped while ready, since every size is known then, and before any load() has
                // installed pages.
                if (pageSpecs == null || ready) return;
                for (int i = 0, n = bitmaps.length; i < n; ++i) {
                    // Captured on each iteration so the callback can tell whether a later load()
                    // has replaced the array.
                    final Size[] bitmaps = PageLoader.this.bitmaps;
                    if (bitmaps[i] != null)
                        continue;

                    final PageSpec spec = pageSpecs.get(i);
                    if (spec.isSpread())
                        continue;

                    { // Schedule the decode job.
                        // A page that is already being measured has its old task cancelled and
                        // replaced, keeping one task per index.
                        BackgroundExecutor.CallbackTask task = pendingTasks.get(i);
                        if (task != null) {
                            task.cancelled = true;
                            pendingTasks.delete(i);
                        }

                        final int index = i;
                        BackgroundExecutor.ResultCallback<Size> callback = new BackgroundExecutor.ResultCallback<Size>() {
                            @Override
                            public void onResult(@Nullable Size result) {
                                // A null size, or an array swapped out by a later load(), means
                                // the result belongs to no current page list, so it is dropped.
                                if (result == null || bitmaps != PageLoader.this.bitmaps)
                                    return; // Invalid result, do nothing

                                bitmaps[index] = result;
                                pendingTasks.delete(index);
                                notifyProgress();
                            }
                        };

                        // Requested by the image source's key; the task is built with the
                        // main-looper handler alongside the callback.
                        task = new LoadTask(callback, spec.page.getKey());
                        pendingTasks.put(i, task);
                        taskQueue.taskQueue.add(task);
                    }
                }
            }
        });
    }

    /** Sets the view size on the main looper; see {@link ViewSizeTask}. */
    final void updateLayerSize(int width, int height) {
        handler.post(new ViewSizeTask(this, width, height));
    }

    /** Cancels the pending size loads on the main looper; see {@link CancelPendingTask}. */
    final void release() {
        handler.post(new CancelPendingTask(this));
    }

    /** Returns the loaded image size at a given index. */
    @NonNull
    final Size getBitmap(int index) {
        // Throws IllegalStateException until markReady() has run.
        checkReady();
        return bitmaps[index];
    }

    /** Returns the scaled size at a given index for the given scale type. */
    @NonNull
    final SizeF getSizeAt(int index, boolean pair, @NonNull BookView.ScaleType smode) {
        checkReady();
        ArrayList<SizeF> sizes = getSizeList(pair, smode);
        // For spread lists the index counts screens, not pages, because paired pages share one
        // entry.
        return sizes.get(index);
    }

    final float getWidthSum(int index, boolean showPair, @NonNull BookView.ScaleType smode, boolean rtl) {
        checkReady();
        ArrayList<SizeF> sizes = getSizeList(showPair, smode);

        // With rtl the sum runs from the last entry down to index. For example, widths 300, 400
        // and 500 with index 1 give 900 for rtl and 700 otherwise.
        int pos = 0;
        if (rtl) {
            for (int i = sizes.size() - 1; i >= index; --i)
                pos += sizes.get(i).width;
        } else {
            for (int i = 0; i <= index; ++i)
                pos += sizes.get(i).width;
        }

        return pos;
    }

    final float getEndOffset(int ix, boolean showPairs, @NonNull BookView.ScaleType fit) {
        checkReady();
        ArrayList<SizeF> sizes = getSizeList(showPairs, fit);

        // Sums the heights of entries 0 through ix inclusive, which is the bottom edge of entry ix
        // when the entries are stacked; heights 800 and 900 with ix 1 give 1700.
        int pos = 0;
        for (int i = 0; i <= ix; ++i)
            pos += sizes.get(i).height;

        return pos;
    }

    /* Utility methods */
    @NonNull
    private ArrayList<SizeF> getSizeList(boolean pair, @NonNull BookView.ScaleType smode) {
        ArrayList<SizeF> sizes = pair
            ? spreadSizes.get(smode)
            : singleSizes.get(smode);
        if (sizes == null) throw new IllegalStateException();
        return sizes;
    }

    @MainThread
    final void computeSizes() {
        computeSizeList(false, BookView.ScaleType.FIT_CENTER);
        computeSizeList(false, BookView.ScaleType.FIT_WIDTH);
        computeSizeList(false, BookView.ScaleType.FIT_HEIGHT);
        computeSizeList(true, BookView.ScaleType.FIT_HEIGHT);
    }

    @NonNull
    private static SizeF computeDisplaySize(@NonNull Size source, @NonNull SizeF child,
                                            @NonNull BookView.ScaleType smode) {
        // Each ratio compares the image to the target size, and FIT_CENTER divides by the larger
        // one so the result fits both ways. A 1000x2000 image in a 500x800 target has ratios 2 and
        // 2.5, so FIT_CENTER yields 400x800, while FIT_WIDTH yields 500x1000.
        float ratioX = source.width / child.width;
        float ratioY = source.height / child.height;

        float ratio;
        switch (smode) {
            case FIT_WIDTH:
                ratio = ratioX;
                break;
            case FIT_HEIGHT:
                ratio = ratioY;
                break;
            case FIT_CENTER:
                ratio = Math.max(ratioX, ratioY);
                break;
            default:
                throw new IllegalArgumentException();
        }

        return new SizeF(source.width / ratio, source.height / ratio);
    }

    /* Recalculation */
    private void computeSizeList(boolean spread, @NonNull BookView.ScaleType smode) {
        // Spread lists exist only for FIT_HEIGHT, as set up in the constructor; FIT_WIDTH is
        // rejected outright.
        if (spread && smode == BookView.ScaleType.FIT_WIDTH)
            throw new IllegalArgumentException();

        ArrayList<SizeF> sizes = getSizeList(spread, smode);
        sizes.clear();

        float spreadWidth = viewWidth;
        // Each half of a FIT_CENTER spread would get half the view width.
        if (spread && smode == BookView.ScaleType.FIT_CENTER)
            spreadWidth /= 2;

        SizeF size = new SizeF(spreadWidth, viewHeight);
        for (int i = 0, n = bitmaps.length; i < n; ++i) {
            Size source = bitmaps[i];
            Size pair = null;
            // Consecutive specs with the same screen index form a pair. The partner's width is
            // added and ++i skips it, so the spread list holds one entry per screen; halves scaled
            // to 400 and 300 wide give one 700-wide entry with the left half's height.
            if (spread && pageSpecs.size() > i + 1 && pageSpecs.get(i).index == pageSpecs.get(i + 1).index)
                pair = bitmaps[i + 1];

            SizeF left = computeDisplaySize(source, size, smode);
            SizeF right = pair != null
                ? computeDisplaySize(pair, size, smode)
                : null;

            float finalSize = left.width;
            if (right != null) {
                finalSize += right.width;
                ++i;
            }

            sizes.add(new SizeF(finalSize, left.height));
        }
    }

    private void checkReady() {
        if (!ready) throw new IllegalStateException();
    }

    /* Interfaces */
    interface ReadyListener {
        void onReady();
    }

    interface ProgressListener {
        void onProgress(int loaded, int total);
    }

    @MainThread
    final void notifyProgress() {
        // Counts the filled slots; with 3 of 5 known it reports onProgress(3, 5).
        int total = 0;
        for (Size b : bitmaps) {
            if (b != null) ++total;
        }

        if (progressListener != null)
            progressListener.onProgress(total, bitmaps.length);
        if (total == bitmaps.length) {
            allLoaded = true;
            // Without a view size nothing can be scaled, so ViewSizeTask finishes the job once the
            // size arrives.
            if (viewWidth != 0 && viewHeight != 0) {
                computeSizes();
                markReady();
            }
        }
    }

    @MainThread
    final void markReady() {
        ready = true;
        if (readyListener != null)
            readyListener.onReady();
    }

    /**
     * Runs on the executor; deliver() hands the measured size back through the callback given at
     * construction.
     */
    final class LoadTask extends BackgroundExecutor.CallbackTask<Size> {
        private final String path;

        LoadTask(@NonNull BackgroundExecutor.ResultCallback<Size> callback, @NonNull String path) {
            super(handler, callback);
            this.path = path;
        }

        @Override
        protected final void compute() throws Throwable {
            Size size = imageSource.requestSize(path);
            deliver(size);
        }
    }
}
