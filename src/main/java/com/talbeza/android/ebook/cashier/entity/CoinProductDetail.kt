/*
 * Builds an immutable product detail from a billing SKU detail, holding the price both as its
 * string and as a decimal amount converted from micro units.
 */
package com.talbeza.android.ebook.cashier.entity

import com.talbeza.android.ebook.cashier.iab.model.SkuDetails
import java.math.BigDecimal

/**
 * 商品の詳細情報です.
 */
data class CoinProductDetail private constructor(val productId: String?,
                             val price: String?,
                             val priceAmount: BigDecimal?,
                             val priceCurrencyCode: String?,
                             val title: String?,
                             private val description: String?) {

    /**
     * Same conversion as BookProductDetail: dividing micros by one million always terminates, so
     * the division cannot throw; 2500000 micros gives 2.5.
     */
    constructor(detail: SkuDetails) : this(
        productId = detail.productId,
        price = detail.price,
        priceAmount = BigDecimal(detail.priceAmountMicros).divide(BigDecimal(1_000_000)),
        priceCurrencyCode = detail.priceCurrencyCode,
        title = detail.title,
        description = detail.description)
}
