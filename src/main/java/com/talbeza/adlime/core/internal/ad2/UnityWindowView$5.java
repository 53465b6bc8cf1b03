package com.talbeza.adlime.core.internal.ad2;

/**
 * Runnable that hides the given window view when run.
 */
public final class UnityWindowView$5 implements Runnable {
    final UnityWindowView windowView;

    public UnityWindowView$5(UnityWindowView windowView) {
        this.windowView = windowView;
    }

    @Override
    public final void run() {
        this.windowView.hide();
    }
}
