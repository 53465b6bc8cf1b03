/*
 * Starts a purchase when the Play services check reports support, and shows the unavailable error
 * otherwise; both actions come from the held objects.
 */
package com.talbeza.android.publus.epub.maintenance

import org.jdeferred.DoneCallback

internal class SupportCheckCallback(
    private val purchaseLauncher: PurchaseLauncher,
    private val playServicesError: GooglePlayErrorLambda,
) : DoneCallback<Boolean> {
    // GooglePlayServicesの可用性に関する応答
    override fun onDone(isGooglePlayServicesSupported: Boolean?) {
        // A null result throws before either branch runs.
        if (isGooglePlayServicesSupported!!) {
            // GooglePlayServicesがサポートしている機種で行う処理
            // このフラグメントから購入処理を開始する
            purchaseLauncher.invoke()
        } else {
            // GooglePlayServicesがサポートしていない機種で行う処理
            playServicesError.invoke()
        }
    }
}
