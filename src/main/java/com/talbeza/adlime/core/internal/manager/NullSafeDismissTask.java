package com.talbeza.adlime.core.internal.manager;

/**
 * Dismisses the popup of a {@link PopupPresenter} if it is not null.
 */
final class NullSafeDismissTask implements Runnable {
    
    final PopupPresenter presenter;

    /**
     * @param presenter An instance of PopupPresenter
     */
    NullSafeDismissTask(PopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // Dismisses whenever a PopupWindow exists, whether or not it is currently showing.
        if (presenter.popupWindow != null) {
            presenter.popupWindow.dismiss();
        }
    }
}
