/*
 * Runs when the confirm dialog closes: once the tutorial is passed and login is not yet checked, a
 * launch intent that the store-host check rejects goes to isPushNotificationIntent.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.ConfirmDialogFragment

class IntentCheckCallback(private val series: StoreWebViewActivitySeries) : ConfirmDialogFragment.DismissListener {

    override fun onDismissed() {
        if (!series.tutorialTopRepository.isPassed() || series.isLoginChecked) {
            return
        }
        val intent = series.intent
        // 起動 Intent が処理されなかった場合のみ呼び出す
        if (!series.isStoreHostIntent(intent)) {
            StoreWebViewActivitySeries.isPushNotificationIntent(intent)
        }
    }
}
