package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.FailCallback

/**
 * Any failure of the check is reported as unavailable Play services.
 */
class GooglePlayFailCallback<F>(
    private val playServicesError: GooglePlayErrorLambda,
) : FailCallback<Throwable> {
    // GooglePlayServicesの確認に失敗した場合
    override fun onFail(throwable: Throwable?) {
        // GooglePlayServicesが使えない旨を表示する
        playServicesError.invoke()
    }
}
