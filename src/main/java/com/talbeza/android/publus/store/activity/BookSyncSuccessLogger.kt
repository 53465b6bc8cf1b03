/*
 * Shared done callback that writes a debug line when book sync succeeds; the private constructor
 * leaves only the companion instance.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.DoneCallback

internal class BookSyncSuccessLogger private constructor() : DoneCallback<Unit> {

    override fun onDone(o: Unit?) {
        LogUtils.logDebug("book sync success")
    }

    companion object {
        val instance = BookSyncSuccessLogger()
    }
}
