// Stand-in for Google Play's in-app billing service (the Play store can't be had): a store in
// which nothing can be paid. It lists the products it is given, reports no purchases, and answers
// every buy request with BILLING_UNAVAILABLE, so no purchase is ever made or consumed.
package com.android.vending.billing

import android.os.Bundle
import com.google.gson.JsonObject

class UnpaidBillingService(private val products: List<Product>) : IInAppBillingService.Stub() {
    class Product(val sku: String, val type: String, val priceMicros: Long, val currency: String, val title: String)

    override fun isBillingSupported(apiVersion: Int, packageName: String?, type: String?): Int =
        if (type == "inapp" || type == "subs") RESULT_OK else BILLING_UNAVAILABLE

    override fun getSkuDetails(apiVersion: Int, packageName: String?, type: String?, skusBundle: Bundle?): Bundle {
        val wanted = skusBundle?.getStringArrayList("ITEM_ID_LIST").orEmpty()
        val details = products.filter { it.type == type && it.sku in wanted }.map { p ->
            JsonObject().apply {
                addProperty("productId", p.sku); addProperty("type", p.type)
                addProperty("price", "${p.currency} ${p.priceMicros / 1_000_000}")
                addProperty("price_amount_micros", p.priceMicros); addProperty("price_currency_code", p.currency)
                addProperty("title", p.title); addProperty("description", p.title)
            }.toString()
        }
        return Bundle().apply {
            putInt("RESPONSE_CODE", RESULT_OK)
            putStringArrayList("DETAILS_LIST", ArrayList(details))
        }
    }

    override fun getBuyIntent(apiVersion: Int, packageName: String?, sku: String?, type: String?, developerPayload: String?): Bundle =
        Bundle().apply { putInt("RESPONSE_CODE", BILLING_UNAVAILABLE) }

    override fun getPurchases(apiVersion: Int, packageName: String?, type: String?, continuationToken: String?): Bundle =
        Bundle().apply {
            putInt("RESPONSE_CODE", RESULT_OK)
            putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList())
            putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList())
            putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList())
        }

    override fun consumePurchase(apiVersion: Int, packageName: String?, purchaseToken: String?): Int = ITEM_NOT_OWNED

    companion object {
        const val RESULT_OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }
}
