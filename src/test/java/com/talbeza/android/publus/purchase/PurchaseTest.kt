package com.talbeza.android.publus.purchase

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.android.vending.billing.UnpaidBillingService
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.PublusApp.Companion.idle
import com.talbeza.android.publus.R
import com.talbeza.android.publus.store.fragment.StoreWebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storeserver.StoreData
import java.net.URI

/**
 * The store's purchases and sign-in from the main screen: a store page asks for the coin prices, a
 * buy, a subscription and its restore (Play's billing stand-in pays nothing, so each ends in the
 * app's own message and the user's coins stay as they were), and the store's sign-in and sign-out.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun aCoinPurchaseEndsUnpaid() {
        app.data.coinProductIds.add("coin100")
        val (comics, page, client) = openStore()

        // the coin page asks for the prices: the store's coin list with Play's prices goes to its script
        client.onPageFinished(page, app.store.url + "accounts/coin")
        idle(2000)
        assertTrue(shadowOf(page).lastEvaluatedJavascript.contains("update_coin_prices({'coin100': 'JPY 100'})"))

        client.shouldOverrideUrlLoading(page, app.store.url + "accounts/coin/buy?coin_product_id=coin100")
        idle(2000)
        assertEquals("購入が完了しませんでした。(エラーコード: 3)", message(comics, "ERROR_DIALOG"))
        val device = app.data.devices.values.single()
        assertEquals(listOf(0, 0, 0), listOf(device.goldCoins, device.freeCoins, device.bonusCoins))
    }

    @Test
    fun aSubscriptionEndsUnpaidAndARestoreFindsNothing() {
        val (comics, page, client) = openStore()

        client.shouldOverrideUrlLoading(page, app.store.url + "accounts/product/subscription?product_id=monthly")
        idle(2000)
        assertEquals("購入が完了しませんでした。(エラーコード: 3)", message(comics, "ERROR_DIALOG"))

        client.shouldOverrideUrlLoading(page, app.store.url + "accounts/subscription/restore")
        idle(500)
        app.tapDialogButton(comics, "RESTORE")
        idle(2000)
        assertEquals("本棚の情報を復元しました。", message(comics, "ERROR_DIALOG"))
    }

    @Test
    fun signInShowsTheLevelAndSignOutEmptiesTheShelfAndReloadsTheStore() {
        app.data.contents.add(StoreData.Content(1, "Book one", StoreData.Series(10, "Series", "シリーズ", shortName = "k")))
        val (comics, page, client) = openStore()
        val shelf = BookshelfHelper.createRepository(app.application)
        idleUntil { shelf.findContent(1) != null }
        val level = comics.findViewById<TextView>(R.id.level_text_view)

        // the store's pages sign the user in and out: its answers set the login cookie
        app.data.devices.values.single().level = 3
        loginCookie("true")
        client.onPageStarted(page, app.store.url + "sign_in", null)
        client.onPageFinished(page, app.store.url + "sign_in")
        idleUntil { level.text == "Lv.3" }

        app.data.signedIn = false
        loginCookie("false")
        client.onPageStarted(page, app.store.url + "sign_out", null)
        client.onPageFinished(page, app.store.url + "sign_out")
        idleUntil { shelf.findContent(1) == null && shadowOf(page).reloadInvocations == 1 && level.text == "Lv.1" }
    }

    /** The main screen on the store's top tab, with Play's billing: its page and the client the app gave it. */
    private fun openStore(): Triple<FragmentActivity, WebView, WebViewClient> {
        app.bindUnpaidBilling(
                UnpaidBillingService.Product("coin100", "inapp", 100_000_000, "JPY", "100 coins"),
                UnpaidBillingService.Product("monthly", "subs", 500_000_000, "JPY", "Monthly plan"))
        app.acceptTerms()
        app.launchInstalled()
        val comics = app.follow() as FragmentActivity
        idle(2000)
        val top = comics.supportFragmentManager.findFragmentById(R.id.web_view_top_fragment) as StoreWebViewFragment
        return Triple(comics, top.webView, shadowOf(top.webView as WebView).webViewClient)
    }

    /** The store's answer sets its login cookie (in the app's cookie store, as its API answers do). */
    private fun loginCookie(value: String) =
            EbookCookieManager.getInstance().put(URI(app.store.url), mapOf("Set-Cookie" to listOf("login=$value")))

    private fun message(activity: FragmentActivity, tag: String): String {
        val dialog = (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireDialog()
        return dialog.findViewById<TextView>(android.R.id.message).text.toString()
    }
}
