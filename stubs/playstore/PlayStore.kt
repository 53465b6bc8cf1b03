// Stand-in for Google Play Billing, which can't be had here: it holds no purchase and answers every
// purchase unpaid.
package playstore

/** A purchase as the store reports it: its product, the signed receipt and the signature. */
class PlayPurchase(val productId: String, val receipt: String, val signature: String)

object PlayStore {
    /** The purchases (or, with subscriptions, the running subscriptions) of this account: none. */
    fun queryPurchases(subscriptions: Boolean): List<PlayPurchase> = emptyList()

    /** Asks the store to buy a product; the stand-in never takes payment, so the answer is null (unpaid). */
    fun purchase(productId: String): PlayPurchase? = null
}
