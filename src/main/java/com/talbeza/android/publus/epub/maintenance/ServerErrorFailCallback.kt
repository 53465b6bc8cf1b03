/*
 * On a failed request, invokes serverErrorLambda and then hides the fragment's progress bar.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

/**
* 通信エラー時は、通信エラーを表示するラムダ式を呼び出す
 */
internal class ServerErrorFailCallback<F>(private val fragment: MiniStoreWebViewFragment, private val serverErrorLambda: ServerErrorLambda) : FailCallback<EbookException> {

    /**
     * The exception itself is not inspected, so every failure triggers the same lambda.
     */
    override fun onFail(throwable: EbookException) {
        serverErrorLambda()
        // プログレスバー非表示
        fragment.hideProgressBar()
    }
}
