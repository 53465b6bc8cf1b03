/*
 * Fail callback that ignores the exception, null or not, and shows the Play services unavailable
 * dialog through the held lambda.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

class GooglePlayFailCallback<F>(
    private val playServicesError: GooglePlayErrorLambda,
) : FailCallback<EbookException> {
    // GooglePlayServicesの確認に失敗した場合
    override fun onFail(throwable: EbookException?) {
        // GooglePlayServicesが使えない旨を表示する
        playServicesError.invoke()
    }
}
