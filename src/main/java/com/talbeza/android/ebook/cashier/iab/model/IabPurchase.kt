/*
 * Moshi-mapped form of one purchase JSON object from the billing service; each field reads the
 * JSON key named in its annotation.
 */
package com.talbeza.android.ebook.cashier.iab.model

import com.squareup.moshi.Json

data class IabPurchase(
        /**
         * 自動更新するか、しないかのフラグ。
         */
        private @field:Json(name = "autoRenewing") var autoRenewing: Boolean,
        @field:Json(name = "orderId") var orderId: String?,
        private @field:Json(name = "packageName") var packageName: String?,
        @field:Json(name = "productId") var productId: String?,
        private @field:Json(name = "purchaseTime") var purchaseTime: Long,
        private @field:Json(name = "purchaseState") var purchaseState: Int,
        @field:Json(name = "developerPayload") var developerPayload: String?,
        @field:Json(name = "purchaseToken") var purchaseToken: String?
) {
    /**
     * Prints every field, private ones included, under the label Purchase instead of the class
     * name.
     */
    override fun toString(): String =
            "Purchase(autoRenewing=$autoRenewing, orderId=$orderId, packageName=$packageName, productId=$productId, purchaseTime=$purchaseTime, purchaseState=$purchaseState, developerPayload=$developerPayload, purchaseToken=$purchaseToken)"
}
