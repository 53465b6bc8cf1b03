/*
 * Fail callback that shows the store server connection failure error through its fallback,
 * whatever exception arrives.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

internal class ServerFailureFailCallback(private val fallback: ServerFailureFallback) : FailCallback<EbookException> {
    override fun onFail(o: EbookException?) {
        fallback.showServerFailureError()
    }
}
