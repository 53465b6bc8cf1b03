/*
 * Fail handler for SyncThread.syncBook's content removal; its EbookException argument may be null.
 */
package com.talbeza.android.publus.common.sync

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

object UploadFailCallback : FailCallback<EbookException> {
    override fun onFail(result: EbookException?) {
        SyncThread.TAG
    }
}
