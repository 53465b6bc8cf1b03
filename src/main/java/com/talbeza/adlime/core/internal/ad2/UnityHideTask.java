package com.talbeza.adlime.core.internal.ad2;

/**
 * Runnable that hides the given window view when run.
 */
public final class UnityHideTask implements Runnable {
    final UnityWindowView windowView;

    public UnityHideTask(UnityWindowView windowView) {
        this.windowView = windowView;
    }

    @Override
    public final void run() {
        this.windowView.hide();
    }
}
