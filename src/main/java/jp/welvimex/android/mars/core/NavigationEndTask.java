package jp.welvimex.android.mars.core;

import java.util.ArrayList;

/**
 * Finishes a navigation once its animation ends. It unregisters itself, applies the navigation
 * event to the view, updates the viewer core and pages, and then runs the actions the view queued
 * meanwhile.
 */
public final class NavigationEndTask extends AnimationEndTask {
    final MarsView view;
    final MarsView.NavigationEvent event;

    public NavigationEndTask(MarsView view, MarsView.NavigationEvent event) {
        this.view = view;
        this.event = event;
    }

    @Override
    public final void onFinished() {
        view.awaitingInvalidCfi = true;

        // Removed first so this task runs once per animation.
        view.removeEventListener(this);

        view.handleNavigationEvent(event, false);

        view.viewerCore.update();

        view.page();

        // 実行キューの処理
        ArrayList<Runnable> pendingActions = new ArrayList<>(view.pendingActions);
        view.pendingActions.clear();
        for (Runnable action : pendingActions) {
            action.run();
        }
    }
}
