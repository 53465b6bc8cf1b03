package com.talbeza.android.publus.common.sync

import org.jdeferred.FailCallback

/**
 * A stateless singleton, so one instance can serve every promise.
 */
object UploadFailCallback : FailCallback<Any> {
    override fun onFail(result: Any?) {
        SyncThread.TAG
    }
}
