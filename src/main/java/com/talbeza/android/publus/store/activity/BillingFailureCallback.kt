/*
 * On a failed details load, shows the parent's server-failure message, then closes the progress
 * dialog; the exception, which may be null, is not read.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

/**
 * 商品詳細の取得に失敗した場合
 */
class BillingFailureCallback(private val parent: SeriesBillingSupportCallback) : FailCallback<EbookException> {

    override fun onFail(result: EbookException?) {
        parent.serverFailureAction.showServerFailure()
        parent.series.dismissProgressDialog()
    }
}
