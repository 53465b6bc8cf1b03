/*
 * Shared fail callback that logs a book sync error at warning level; the private constructor
 * leaves the companion instance as the only one.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

internal class BookSyncErrorLogger private constructor() : FailCallback<EbookException> {

    override fun onFail(e: EbookException?) {
        // A null exception still logs, with "null" in the message text.
        LogUtils.logWarnStack("エラー $e")
    }

    companion object {
        val instance = BookSyncErrorLogger()
    }
}
