/*
 * Pairs a signed purchase with its CoinProductDetail price to form a purchase record; unlike
 * BookReceipt it carries no Moshi key annotations.
 */
package com.talbeza.android.ebook.cashier.entity

import com.talbeza.android.ebook.cashier.iab.model.SignedPurchase
import java.math.BigDecimal

/**
 * サーバに登録する購入情報です.
 */
data class Receipt private constructor(val rawData: String?,
                   val signature: String?,
                   val price: BigDecimal?,
                   val currency: String?) {

    /**
     * A null detail leaves price and currency null.
     */
    constructor(purchase: SignedPurchase, detail: CoinProductDetail?) : this(
        rawData = purchase.rawJson,
        signature = purchase.signature,
        price = detail?.priceAmount,
        currency = detail?.priceCurrencyCode
    )
}
