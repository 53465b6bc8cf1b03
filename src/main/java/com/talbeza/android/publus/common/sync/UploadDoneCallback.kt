package com.talbeza.android.publus.common.sync

import org.jdeferred.DoneCallback

/**
 * A stateless singleton, so one instance can serve every promise.
 */
object UploadDoneCallback : DoneCallback<Any> {
    override fun onDone(result: Any) {
        SyncThread.TAG
    }
}
