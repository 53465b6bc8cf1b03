/*
 * Branches on Play services support. When supported, it loads coin products and routes the result
 * to DetailsLoadedCallback or DetailsFailCallback, which read this object's fields. Otherwise it
 * shows the unavailable error. A null flag throws.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.publus.common.CoinProductLoader
import org.jdeferred.DoneCallback

internal class StoreSupportCallback(
    val fragment: MiniStoreWebViewFragment,
    val detailsToMap: DetailsToMapLambda,
    val serverFailure: ServerFailureLambda,
    val playServicesError: PlayServicesErrorNotifier,
) : DoneCallback<Boolean> {
    override fun onDone(isSupported: Boolean?) {
        if (isSupported!!) {
            CoinProductLoader.loadCoinProducts(fragment.context!!)
                .done(DetailsLoadedCallback(this))
                .fail(DetailsFailCallback(this))
        } else {
            playServicesError.invoke()
            fragment.hideProgressBar()
        }
    }
}
