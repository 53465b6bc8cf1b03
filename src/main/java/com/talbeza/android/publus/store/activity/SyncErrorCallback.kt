/*
 * A shared fail callback that logs a sync error as a warning with a stack trace.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

/**
 * Log sync error.
 */
internal class SyncErrorCallback<F> : FailCallback<F> {
    companion object {
        val instance = SyncErrorCallback<Any>()
    }

    override fun onFail(result: F) {
        // Failures that are not EbookException throw ClassCastException here, and nothing is
        // logged.
        val error = result as EbookException
        LogUtils.logWarnStack("エラー $error")
    }
}
