package com.talbeza.android.publus.store.activity

import org.jdeferred.FailCallback

/**
 * 商品詳細の取得に失敗した場合
 */
class BillingFailureCallback(private val parent: BillingSupportCallback) : FailCallback<Any?> {

    override fun onFail(result: Any?) {
        // The error message is shown before the progress indicator is hidden.
        parent.serverFailureAction.showServerFailure()
        StoreWebViewActivitySeries.hideProgress()
    }
}
