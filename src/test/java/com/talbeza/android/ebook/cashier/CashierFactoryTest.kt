/*
 * Runs coin and subscription purchases through the objects that CashierFactory builds, with the
 * store server and a bound billing service set up before each test. setUp makes the package
 * manager resolve Play's billing bind intent and binds it to an UnpaidBillingService that offers
 * two products. The coin test fetches coin products from the store API, gets their details from
 * the billing client and hands one to the payment service. The subscription test subscribes
 * through the buying manager. Both wait for the first outcome to land in finished, expect it to be
 * false, and expect exactly one BILLING_UNAVAILABLE error.
 */
package com.talbeza.android.ebook.cashier

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import androidx.test.core.app.ApplicationProvider
import com.android.vending.billing.UnpaidBillingService
import com.talbeza.android.ebook.cashier.buying.BuyingError
import com.talbeza.android.ebook.cashier.buying.PaymentError
import com.talbeza.android.ebook.cashier.buying.BuyingErrorCode
import com.talbeza.android.ebook.cashier.buying.BuyingListener
import com.talbeza.android.ebook.cashier.buying.BuyingView
import com.talbeza.android.ebook.cashier.buying.ConfirmCallback
import com.talbeza.android.ebook.cashier.buying.ConfirmationCallback
import com.talbeza.android.ebook.cashier.buying.ReceiptError
import com.talbeza.android.ebook.cashier.entity.BookProduct
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.cashier.api.ApiCoinProductSource
import com.talbeza.android.ebook.cashier.api.CashierApiConfiguration
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.idleUntil

import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StoreApiServer

@RunWith(RobolectricTestRunner::class)
class CashierFactoryTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val server = StoreApiServer().start()
    /**
     * Purchase callbacks write errors and finished, and they may arrive on the main looper or a
     * worker thread, hence the synchronized list and the volatile field.
     */
    private val errors = java.util.Collections.synchronizedList(mutableListOf<BuyingError>())
    /**
     * Stays null until the first outcome is recorded, and idleUntil waits for that change.
     */
    @Volatile private var finished: Boolean? = null

    @Before
    fun setUp() {
        setUpEbook(context, server)
        // Play's billing service, as the device would bind it
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        val component = ComponentName("com.android.vending", "InAppBillingService")
        // Without a resolve entry, the package manager would find no service for the bind intent.
        shadowOf(context.packageManager).addResolveInfoForIntent(intent, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = component.packageName; name = component.className }
        })
        // Binding the intent then connects to this service, which offers a coin100 in-app product
        // and a monthly subscription.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(intent, component, UnpaidBillingService(listOf(
                UnpaidBillingService.Product("coin100", "inapp", 100_000_000, "JPY", "100 coins"),
                UnpaidBillingService.Product("monthly", "subs", 500_000_000, "JPY", "Monthly plan"))))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCoinPurchaseEndsUnpaid() {
        val view = object : BuyingView {
            override fun showPurchaseDialog(confirm: ConfirmCallback) = Unit
            // The first progress change ends the wait, so the test expects the progress to be
            // hidden.
            override fun setProgressVisible(visible: Boolean) { finished = visible }
            override fun hidePurchaseDialog(confirm: ConfirmCallback) = Unit
            override fun showErrorMessage(error: BuyingError) { errors.add(error) }
            override fun onReceiptError(error: ReceiptError) = Unit
            override fun showPaymentError(error: PaymentError) = Unit
        }
        // the store lists its coin products, Play gives their details, and the first is bought
        server.data.coinProductIds.add("coin100")
        // The coin ids come from the store API, so coin100 has to be added to the server's list
        // first.
        val coins = ApiCoinProductSource(CashierApiConfiguration.get(), ServerConfig.createClockedRepository(context))
                .fetchCoinProducts().await().entities
        // Details are asked for every id the store listed, and the billing service answers for
        // coin100.
        val details = CashierFactory.createBillingClient(context).fetchProductsByIds(coins.map { it.id!! }).await()
        assertEquals(listOf("coin100"), details.map { it.productId })
        // setCallback runs before onProductLoaded so that the view hears the outcome.
        CashierFactory.createPaymentService(context, "app-1").apply { setCallback(view) }.onProductLoaded(details.single())

        idleUntil { finished != null }
        assertEquals(false, finished)
        assertEquals(listOf(BuyingErrorCode.BILLING_UNAVAILABLE), errors.map { it.code })
    }

    @Test
    fun aSubscriptionEndsUnpaid() {
        val listener = object : BuyingListener {
            override fun requestConfirmation(callback: ConfirmationCallback) = Unit
            override fun onCancelled() = Unit
            override fun onError(error: BuyingError) { errors.add(error) }
            // The success flag from onComplete is the outcome the test waits on.
            override fun onComplete(success: Boolean, product: BookProduct?) { finished = success }
            override fun onReceiptError(error: ReceiptError) = Unit
        }
        CashierFactory.createBuyingManager(context, "app-1").apply { setListener(listener) }.subscribe("monthly")

        idleUntil { finished != null }
        assertEquals(false, finished)
        assertEquals(listOf(BuyingErrorCode.BILLING_UNAVAILABLE), errors.map { it.code })
    }
}
