package com.talbeza.adlime.core.internal.manager;

/**
 * Dismisses the popup of a {@link PopupPresenter} while it is showing.
 */
public final class ShowingDismissTask implements Runnable {

    /**
     * Dismisses only while the popup is showing. isShowing also covers a null popupWindow.
     */
    final PopupPresenter presenter;

    /**
     * @param presenter An instance of PopupPresenter
     */
    public ShowingDismissTask(PopupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.isShowing()) {
            presenter.popupWindow.dismiss();
        }
    }
}
