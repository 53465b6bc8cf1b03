/*
 * Takes a BuyingView callback and is told of each loaded coin product.
 */
package com.talbeza.android.ebook.cashier.buying

import com.talbeza.android.ebook.cashier.entity.CoinProductDetail

interface PaymentService {
    fun setCallback(callback: BuyingView)
    fun onProductLoaded(product: CoinProductDetail)
}
