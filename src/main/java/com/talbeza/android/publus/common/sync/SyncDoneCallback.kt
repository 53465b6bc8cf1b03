/*
 * Shared done handler for the content-directory deletion started by SyncThread.syncBook.
 */
package com.talbeza.android.publus.common.sync

import org.jdeferred.DoneCallback

object SyncDoneCallback : DoneCallback<Unit> {
    override fun onDone(result: Unit) {
        // 同期成功時の処理
        SyncThread.TAG
    }
}
