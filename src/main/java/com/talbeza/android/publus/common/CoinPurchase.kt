/*
 * A mutable holder for a coin purchase's content ID, title, currency and price, where every field
 * may be null.
 */
package com.talbeza.android.publus.common

import java.math.BigDecimal

data class CoinPurchase(var contentId: String?,var contentTitle: String?, var currency: String?,var price: BigDecimal?) {
    override fun toString(): String {
        // The text is labeled SaveCoinAppflyer, not the class name.
        return "SaveCoinAppflyer(contentId=$contentId, contentTitle=$contentTitle, currency=$currency, price=$price)"
    }
}
