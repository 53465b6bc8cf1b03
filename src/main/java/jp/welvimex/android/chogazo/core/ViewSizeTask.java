package jp.welvimex.android.chogazo.core;

import jp.welvimex.android.texture.Size;

/**
 * 画面のサイズが設定された。
 */
final class ViewSizeTask implements Runnable {

    final PageLoader loader;
    final int width;
    final int height;

    ViewSizeTask(PageLoader loader, int width, int height) {
        this.loader = loader;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        loader.viewWidth = width;
        loader.viewHeight = height;

        // Spread pages take the view size directly; otherwise recompute the sizes once all images are loaded.
        boolean recompute = false;
        // Filling spread slots can complete the set, and then notifyProgress computes sizes and
        // marks the loader ready itself.
        if (loader.pageSpecs != null && loader.bitmaps != null && loader.viewWidth != 0 && loader.viewHeight != 0) {
            Size view;
            boolean updateProgress = false;
            view = new Size(loader.viewWidth, loader.viewHeight);

            for (int i = 0, n = loader.pageSpecs.size(); i < n; ++i) {
                if (loader.pageSpecs.get(i).isSpread()) { // We can only pre-fill the spread size.
                    updateProgress = true;
                    loader.bitmaps[i] = view;
                    recompute = true;
                }
            }

            if (updateProgress)
                loader.notifyProgress();
        }

        // Once any spread was filled, the method returns and leaves readiness to notifyProgress.
        // Otherwise it recomputes only if every size is already known.
        if (recompute || !loader.allLoaded) { // Drop the request if all the images aren't loaded yet.
            return;
        }

        loader.computeSizes();
        loader.markReady();
    }
}
