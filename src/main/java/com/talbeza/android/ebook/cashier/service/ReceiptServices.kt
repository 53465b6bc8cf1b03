/*
 * Holds two CoinProductStore clients and a pipe step that writes coin products looked up elsewhere
 * into the fallback store.
 */
package com.talbeza.android.ebook.cashier.service

import androidx.annotation.VisibleForTesting
import com.talbeza.android.ebook.cashier.entity.CoinProduct
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.cashier.source.CoinProductStore
import com.talbeza.android.ebook.common.model.CountedEntities
import org.jdeferred.DonePipe
import org.jdeferred.Promise

@VisibleForTesting
internal class ReceiptServices(
        val primaryClient: CoinProductStore,
        private val fallbackClient: CoinProductStore
) {

    /**
     * 取得したCoinProductsをfallbackClientに渡します。
     */
    class ReceiptLookupFilter(private val services: ReceiptServices)
        : DonePipe<CountedEntities<CoinProduct>, Unit, EbookException, Unit> {

        /**
         * Meant to be used as a then() step. It returns the promise of the replace call, so later
         * steps wait for the replacement to finish and see its failure.
         */
        override fun pipeDone(result: CountedEntities<CoinProduct>): Promise<Unit, EbookException, Unit> {
            // Only the entities are passed on; the count in CountedEntities is not used.
            val coinProducts = result.entities
            return services.fallbackClient.replaceCoinProducts(coinProducts)
        }
    }
}
