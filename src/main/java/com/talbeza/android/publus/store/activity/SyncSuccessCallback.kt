/*
 * A shared done callback that only writes a debug log line when a book sync succeeds and ignores
 * the result value.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.DoneCallback

/**
 * Log sync success.
 */
internal class SyncSuccessCallback<D> : DoneCallback<D> {
    companion object {
        /**
         * One instance is enough because the callback holds no state.
         */
        val instance = SyncSuccessCallback<Any>()
    }

    override fun onDone(result: D) {
        LogUtils.logDebug("book sync success")
    }
}
