package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.util.LogUtils
import org.jdeferred.FailCallback

/**
 * 書籍の同期に失敗したときのコールバック
 */
object SyncErrorCallback : FailCallback<Any?> {

    override fun onFail(result: Any?) {
        // Any failure value that is not an EbookException throws ClassCastException here.
        val e = result as EbookException
        LogUtils.logWarnStack("エラー $e")
    }
}
