/*
 * On a failed coin product load, shows the server failure message through the shared callback,
 * then hides the fragment's progress bar.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

class DetailsFailCallback internal constructor(
    private val callback: StoreSupportCallback,
) : FailCallback<EbookException> {
    override fun onFail(e: EbookException?) {
        callback.serverFailure.invoke()
        callback.fragment.hideProgressBar()
    }
}
