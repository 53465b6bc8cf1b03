package com.talbeza.android.publus.common.sync

import org.jdeferred.FailCallback

/**
 * A stateless singleton, so one instance can serve every promise.
 */
object SyncFailCallback : FailCallback<Any> {
    override fun onFail(result: Any?) {
        // 同期失敗時の処理
        SyncThread.TAG
    }
}
