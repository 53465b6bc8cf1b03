/*
 * Wires the cashier's billing, purchase, verification and Realm objects from an Android Context.
 * Each function builds fresh instances on every call and caches nothing, so two calls never share
 * a fetcher, verifier or consumer. Receipt verification is always a ReceiptVerifier over
 * CashierApiConfiguration.get() and a clocked repository from ServerConfig, and the purchase
 * services take the application id and device id as byte arrays.
 */
package com.talbeza.android.ebook.cashier

import android.content.Context
import com.talbeza.android.ebook.cashier.api.CashierApiConfiguration
import com.talbeza.android.ebook.cashier.api.ReceiptVerifier
import com.talbeza.android.ebook.cashier.service.ReceiptFetcher
import com.talbeza.android.ebook.cashier.buying.BuyProductService
import com.talbeza.android.ebook.cashier.buying.PaymentService
import com.talbeza.android.ebook.cashier.buying.BuyingController
import com.talbeza.android.ebook.cashier.buying.BuyingService
import com.talbeza.android.ebook.cashier.buying.CoinProductBuyer
import com.talbeza.android.ebook.cashier.buying.ProductConsumer
import com.talbeza.android.ebook.cashier.buying.PurchaseRequestHandler
import com.talbeza.android.ebook.cashier.buying.PurchaseResumer
import com.talbeza.android.ebook.cashier.buying.PurchaseVerifier
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.cashier.iab.InAppProductFetcher
import com.talbeza.android.ebook.cashier.iab.SubscriptionFetcher
import com.talbeza.android.ebook.cashier.realm.CashierRealmConfiguration
import com.talbeza.android.ebook.cashier.source.CoinProductSource
import com.talbeza.android.ebook.cashier.source.ProductIdLookup
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import io.realm.Realm
import io.realm.RealmConfiguration
import org.jdeferred.Promise

object CashierFactory {
/**
 * @return InAppProductFetcher as ProductIdLookup
 */
fun createBillingClient(context: Context): ProductIdLookup {
    return InAppProductFetcher(context)
}

/**
 * Creates a PurchaseResumer with an InAppProductFetcher and a PurchaseVerifier
 */
fun createBuyingService(context: Context): BuyingService {
    // The returned resumer gets this billing fetcher and a PurchaseVerifier that pairs server
    // verification with a ProductConsumer.
    val billingClient = InAppProductFetcher(context)
    val clock = ServerConfig.createClockedRepository(context)
    val verifier = ReceiptVerifier(CashierApiConfiguration.get(), clock)
    val consumer = ProductConsumer(context)
    val receiptReader = PurchaseVerifier(verifier, consumer)
    return PurchaseResumer(context, billingClient, receiptReader)
}

/**
 * Creates a CoinProductBuyer
 * @param applicationId application id passed to BuyProductService
 */
fun createPaymentService(context: Context, applicationId: String): PaymentService {
    // Both ids become UTF-8 bytes: Kotlin's toByteArray defaults to UTF-8, so the device id is
    // encoded the same way as the explicitly encoded applicationId.
    val service = BuyProductService(context,
        applicationId.toByteArray(Charsets.UTF_8),
        DeviceIdStore.getDeviceId(context).toByteArray())
    val consumer = ProductConsumer(context)
    val clock = ServerConfig.createClockedRepository(context)
    val verifier = ReceiptVerifier(CashierApiConfiguration.get(), clock)
    return CoinProductBuyer(service, verifier, consumer)
}

fun fetchProductDetails(context: Context, expectedCoinProductReceiptType: BookReceiptType): Promise<MutableList<BookProduct>, EbookException, Unit> {
    val clock = ServerConfig.createClockedRepository(context)
    // Products come from a SubscriptionFetcher via createIabClient, and the expected receipt type
    // is handed unchanged to fetchReceiptProducts.
    val fetcher = createIabClient(context)
    val verifier = ReceiptVerifier(CashierApiConfiguration.get(), clock)
    return ReceiptFetcher(fetcher,verifier).fetchReceiptProducts(expectedCoinProductReceiptType)
}

/**
 * @return SubscriptionFetcher as CoinProductSource
 */
fun createIabClient(context: Context): CoinProductSource {
    return SubscriptionFetcher(context)
}

/**
 * Create buying API implementation
 */
fun createBuyingManager(context: Context, applicationId: String) : PurchaseRequestHandler {
    // Built like the buy service in createPaymentService, but paired with a SubscriptionFetcher
    // instead of a ProductConsumer.
    val buyService = BuyProductService(context,
        applicationId.toByteArray(Charsets.UTF_8),
        DeviceIdStore.getDeviceId(context).toByteArray())
    val clock = ServerConfig.createClockedRepository(context)
    val verifier = ReceiptVerifier(CashierApiConfiguration.get(), clock)
    val fetcher = createIabClient(context)
    return BuyingController(buyService, verifier, fetcher)
}

/**
 * Create Cashier realm configuration keyed by the device id and the common key
 */
fun createRealmConfiguration(context: Context): RealmConfiguration {
    val concat = { first: ByteArray, second: ByteArray -> first + second }
    // Device id bytes come first, then the common key; for example a 3-byte id and a 2-byte key
    // give a 5-byte identifier with the key at indexes 3 and 4.
    val userIdentifier = concat(DeviceIdStore.getDeviceId(context).toByteArray(), ServerConfig.getCommonKey())
    return CashierRealmConfiguration.createConfiguration(userIdentifier).build()
}

/**
 * Checking realm instantiable state
 */
fun isRealmAvailable(context: Context): Boolean {
    try {
        // Opens and immediately closes an instance only to probe it; any Exception is printed and
        // yields false, while an Error still propagates.
        Realm.getInstance(createRealmConfiguration(context)).close()
        return true
    } catch(e: Exception) {
        e.printStackTrace()
        return false
    }
}
}
