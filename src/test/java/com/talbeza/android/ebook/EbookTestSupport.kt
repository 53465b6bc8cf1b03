package com.talbeza.android.ebook

import android.content.Context
import android.os.Looper
import com.talbeza.android.ebook.bookshelf.api.BookshelfApiProvider
import com.talbeza.android.ebook.cashier.api.CashierApiConfiguration
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.content.api.ApiClient
import io.realm.Realm
import org.jdeferred.Promise
import org.robolectric.Shadows.shadowOf
import storeserver.StoreApiServer
import java.net.URL

/** The setup that the app's Application runs; the ebook.api.url setting points it at the stand-in server. */
fun setUpEbook(context: Context, server: StoreApiServer) {
    System.setProperty("ebook.api.url", server.url)
    Realm.init(context)
    ServerConfig.setCommonKey("common-key".toByteArray())
    ServerConfig.setupApiConfiguration(context, URL("https://store.invalid/"), "client-1", "1.0.0", emptyList())

    // the API providers keep the first configuration they see; each test has its own server
    BookshelfApiProvider.instance = null
    CashierApiConfiguration.instance = null
    ApiClient.instance = null
}

/** Runs the main looper until [done] holds (callbacks arrive there or on worker threads). */
fun idleUntil(timeoutMs: Long = 15000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** Waits for the promise and returns what it resolved with, or fails with what it rejected with. */
fun <D> Promise<D, *, *>.await(): D {
    var result: Result<D>? = null
    done { result = Result.success(it) }.fail { result = Result.failure(AssertionError("rejected: $it", it as? Throwable)) }
    idleUntil { result != null }
    return result!!.getOrThrow()
}

/** Waits for the promise to be rejected and returns the rejection. */
fun Promise<*, *, *>.awaitFailure(): Any? {
    var failure: Any? = null
    var settled = false
    done { settled = true }.fail { failure = it; settled = true }
    idleUntil { settled }
    return failure ?: throw AssertionError("resolved, but a failure was expected")
}
