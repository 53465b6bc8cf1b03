/*
 * For one book id, starts an asynchronous content removal and an asynchronous content-directory
 * deletion in the storage directory without chaining them, each reporting to its own done and fail
 * callback objects.
 */
package com.talbeza.android.publus.common.sync

import android.content.Context
import com.talbeza.android.ebook.content.deleteContentDirAsync
import com.talbeza.android.ebook.content.removeContentsAsync
import com.talbeza.android.publus.common.util.StorageUtils

class SyncThread(private val context:Context) : Thread() {

    fun syncBook(id: Long){
        // 処理する本のIdをリストで渡す
        removeContentsAsync(context.applicationContext, StorageUtils.getStorageDirectory(context), listOf(id.toLong())).done (UploadDoneCallback).fail(UploadFailCallback)
        deleteContentDirAsync(StorageUtils.getStorageDirectory(context)).done(SyncDoneCallback).fail(SyncFailCallback)
    }

    companion object {
        val TAG = SyncThread::class.java.simpleName
    }
}
