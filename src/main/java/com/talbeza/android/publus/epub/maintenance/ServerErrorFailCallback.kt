package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.FailCallback

/**
* 通信エラー時は、通信エラーを表示するラムダ式を呼び出す
 */
internal class ServerErrorFailCallback<F>(private val fragment: MiniStoreWebViewFragment, private val serverErrorLambda: ServerErrorLambda) : FailCallback<Throwable> {

    /**
     * The error is shown first, and the indicator is hidden only after that call returns.
     */
    override fun onFail(throwable: Throwable) {
        serverErrorLambda.showServerError()
        // プログレスバー非表示
        fragment.hideLoadingIndicator()
    }
}
