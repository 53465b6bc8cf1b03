/*
 * Wraps UnityWindowView.hide() in a Runnable so hiding can be handed to a handler or to
 * runOnMainThread.
 */
package com.talbeza.adlime.core.internal.manager;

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
