/*
 * Failure handler that first shows the connection error through the shared action and then calls
 * trace(). The exception is never inspected, so every failure, including a null one, gives the
 * same message.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException

import org.jdeferred.FailCallback

/**
 * サーバエラー時に呼ばれるコールバック
 */
class ServerErrorFailCallback(
        private val favorite: StoreWebViewActivityFavorite,
        private val action: ServerConnectionErrorAction
): FailCallback<EbookException> {
    override fun onFail(p1: EbookException?) {
        action.showConnectionError()
        StoreWebViewActivityFavorite.trace()
    }
}
