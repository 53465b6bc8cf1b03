/*
 * Sends a loaded coin product list to the callback's price-map step, then hides the progress bar;
 * a null list throws first.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail
import org.jdeferred.DoneCallback

class DetailsLoadedCallback internal constructor(
    private val callback: StoreSupportCallback,
) : DoneCallback<List<CoinProductDetail>> {
    override fun onDone(details: List<CoinProductDetail>?) {
        callback.detailsToMap.invoke(details!!)
        callback.fragment.hideProgressBar()
    }
}
