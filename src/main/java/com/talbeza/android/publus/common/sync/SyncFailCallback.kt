/*
 * Fail handler for SyncThread.syncBook's directory deletion; its EbookException argument may be
 * null.
 */
package com.talbeza.android.publus.common.sync

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

object SyncFailCallback : FailCallback<EbookException> {
    override fun onFail(result: EbookException?) {
        // 同期失敗時の処理
        SyncThread.TAG
    }
}
