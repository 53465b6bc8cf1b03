/*
 * Moshi model for the body of the coin product listing, mapping the product_coins array onto a
 * nullable list.
 */
package com.talbeza.android.ebook.cashier.api

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.squareup.moshi.Json

@VisibleForTesting
data class CoinProductResponse(
        @field:Json(name = "product_coins")
        var coinProducts: List<CoinProduct>?)
