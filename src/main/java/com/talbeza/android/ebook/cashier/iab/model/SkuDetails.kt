/*
 * Moshi-mapped product details. price is display text, while price_amount_micros holds the amount
 * in millionths of the currency unit, so 1990000 means 1.99.
 */
package com.talbeza.android.ebook.cashier.iab.model

import com.squareup.moshi.Json

data class SkuDetails(
        @field:Json(name = "productId") var productId: String?,
        private @field:Json(name = "type") var type: String?,
        @field:Json(name = "price") var price: String?,
        @field:Json(name = "price_amount_micros") var priceAmountMicros: Long,
        @field:Json(name = "price_currency_code") var priceCurrencyCode: String?,
        @field:Json(name = "title") var title: String?,
        @field:Json(name = "description") var description: String?)
