/*
 * Done handler for the content removal started by SyncThread.syncBook.
 */
package com.talbeza.android.publus.common.sync

import org.jdeferred.DoneCallback

object UploadDoneCallback : DoneCallback<Unit> {
    override fun onDone(result: Unit) {
        SyncThread.TAG
    }
}
