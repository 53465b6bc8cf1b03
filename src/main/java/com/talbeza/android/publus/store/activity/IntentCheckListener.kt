package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.ConfirmDialogFragment

internal class IntentCheckListener(private val activity: StoreWebViewActivityFavorite) : ConfirmDialogFragment.DismissListener {
    /**
     * Handles the launch intent once the dialog is dismissed, unless the tutorial is required
     * or the one-time URL has already been opened.
     */
    override fun onDismissed() {
        if (!!activity.tutorialTopRepository.isPassed() && !activity.loggedIn) {
            // A false result means the intent was not handled, so the one-time URL action runs
            // instead.
            if (!activity.isStoreHostIntent(activity.intent)) {
                StoreWebViewActivityFavorite.isStorePushNotification(activity.intent)
            }
        }
    }
}
