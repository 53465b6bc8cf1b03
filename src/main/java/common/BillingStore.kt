package common

import androidx.lifecycle.MutableLiveData
import playstore.PlayPurchase
import playstore.PlayStore

/** The store's purchases and subscriptions, as the billing screens observe them. */
object BillingStore {
    val purchases = MutableLiveData(PlayStore.queryPurchases(false))
    val subscriptions = MutableLiveData(PlayStore.queryPurchases(true))

    /** Buys a product; false when the store answers unpaid. */
    fun purchase(productId: String): Boolean {
        val bought = PlayStore.purchase(productId) ?: return false
        purchases.value = purchases.value.orEmpty() + bought
        return true
    }
}
