package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.DoneCallback

object SyncSuccessCallback : DoneCallback<Any?> {
    /**
     * The success value is ignored; only a debug line is logged.
     */
    override fun onDone(result: Any?) {
        LogUtils.logDebug("book sync success")
    }
}
