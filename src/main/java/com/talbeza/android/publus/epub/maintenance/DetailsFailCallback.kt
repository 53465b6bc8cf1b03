package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.FailCallback

class DetailsFailCallback internal constructor(
    private val callback: StoreSupportCallback,
) : FailCallback<Throwable> {
    override fun onFail(e: Throwable?) {
        // The error is shown first, and then the store refreshes anyway.
        callback.serverFailure.invoke()
        MiniStoreWebViewFragment.onStoreRefresh(callback.fragment)
    }
}
