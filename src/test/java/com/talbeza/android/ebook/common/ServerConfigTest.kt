/*
 * Checks the app setup that setUpEbook performs against a fresh store server: the API base URL,
 * the cookies set for the server, the cookie jar's handling of Set-Cookie, and the readiness of
 * the Realm files. A second test checks that clearAppData empties stored contents and replaces the
 * login id, keeping the old one as the account id.
 */
package com.talbeza.android.ebook.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.ContentSortKey
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.repository.FindContentCondition
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreApiServer
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class ServerConfigTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StoreApiServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun setupPointsTheApiAtTheServerSetsDeviceCookiesAndOpensTheStores() {
        setUpEbook(context, server)

        // setUpEbook sets the ebook.api.url property to the server's URL, and the API
        // configuration takes it as its base.
        assertEquals(server.url, ApiConfig.current().baseUrl)
        val cookies = EbookCookieManager.getInstance().getCookieMap(URI(server.url))
        // client-1 is the client id given to setupApiConfiguration in setUpEbook.
        assertEquals("client-1", cookies["client_id"])
        assertEquals(DeviceIdStore.getDeviceId(context), cookies["device_id"])
        // A response header map goes into the jar, and its cookie value is read back unchanged.
        EbookCookieManager.getInstance().put(URI(server.url), mapOf("Set-Cookie" to listOf("tracking_id=dHJhY2s=")))
        assertEquals("dHJhY2s=", EbookCookieManager.getInstance().getCookieMap(URI(server.url))["tracking_id"])
        assertTrue(RealmFiles.isReady(context))
    }

    @Test
    fun clearingAppDataEmptiesTheStoresAndStartsANewLoginId() {
        setUpEbook(context, server)
        val repository = BookshelfHelper.createRepository(context)
        repository.deleteContents(listOf(Content(1, null, "Book", null, null, 1, null, null, null, 1, null, null, null,
                null, null, null, Date(1), null, false, null, 0, null, false)))
        val oldId = DeviceIdStore.getLoginStatusLocalId(context)

        ServerConfig.clearAppData(context, context.filesDir).await()

        assertEquals(0, repository.findContents(FindContentCondition(ContentSortKey.BY_TITLE)).totalCount)
        // After clearing, accountId holds the login id from before.
        assertEquals(oldId, ServerConfig.accountId)
        // A new local login id replaces the old one.
        assertNotEquals(oldId, DeviceIdStore.getLoginStatusLocalId(context))
    }
}
