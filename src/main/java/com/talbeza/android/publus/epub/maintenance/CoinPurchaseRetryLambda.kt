/*
 * Callable wrapper whose invocation resets the held fragment's buying state.
 */
package com.talbeza.android.publus.epub.maintenance

class CoinPurchaseRetryLambda internal constructor(
    val fragment: MiniStoreWebViewFragment,
) {
    operator fun invoke() {
        fragment.resetBuyingState()
    }
}
