/*
 * Builds a purchase record serialized by Moshi under the keys receipt, signature, price and
 * currency.
 */
package com.talbeza.android.ebook.cashier.entity

import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import com.squareup.moshi.Json
import java.math.BigDecimal

/**
 * サーバに登録する購入情報です.
 */
data class BookReceipt private constructor(@field:Json(name = "receipt") private var receipt: String?,
                       @field:Json(name = "signature") private var signature: String?,
                       @field:Json(name = "price") private val price: BigDecimal?,
                       @field:Json(name = "currency") private val currency: String?) {

    /**
     * Receipt JSON and signature come from the signed purchase; price and currency come from the
     * detail and stay null when it is null.
     */
    constructor(purchase: SignedPurchase, detail: BookProductDetail?) : this(
        receipt = purchase.rawJson,
        signature = purchase.signature,
        price = detail?.priceAmount,
        currency = detail?.priceCurrencyCode
    )
}
