/*
 * Reads a retry count off the main thread, then acts on it on the main thread. A zero count marks
 * the store settings as passed. Otherwise the count is shown in a CoinDialog kept on the activity,
 * which is created only when none is stored yet.
 */
package com.talbeza.android.publus.store.activity

import android.os.AsyncTask
import com.talbeza.android.publus.common.view.CoinDialog

/** 件数を取得し、0件でなければダイアログで表示する */
internal class ErrorCountAsyncTask(
        private val callback: StoreWebViewActivityComics.FragmentCallbacks
) : AsyncTask<Void, Void, Int?>() {

    override fun doInBackground(vararg voids: Void): Int? {
        return StoreWebViewActivityComics.getRetryCount(callback.comics)
    }

    override fun onPostExecute(args: Int?) {
        super.onPostExecute(args)

        // A null count is treated like zero: the reward is marked as shown, with no dialog.
        if (args == null || args == 0) {
            // 件数が0の場合はダイアログを表示しない
            StoreWebViewActivityComics.getStoreSettings(callback.comics).setPassed()
            return
        }

        if (StoreWebViewActivityComics.getAdViewOrNull(callback.comics) == null) {
            // ダイアログが未作成なら作成する
            val adView = CoinDialog(
                    callback.comics, callback.comics)
            StoreWebViewActivityComics.setAdView(callback.comics, adView)
        }
        // The dialog is read back from the activity rather than kept locally, so one made by an
        // earlier run is reused.
        val adView = StoreWebViewActivityComics.getAdViewOrNull(callback.comics)
        if (adView != null) {
            // 件数を設定
            adView.coinText = args.toString()
            // An already visible dialog only gets its text updated; show is called only when it is
            // hidden.
            if (!adView.isShowing) {
                adView.show()
            }
        }
    }
}
