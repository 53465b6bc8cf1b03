package com.talbeza.android.ebook.common

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.ebook.common.util.RealmFiles
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertEquals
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

        assertEquals(server.url, ApiConfig.current().baseUrl)
        val cookies = EbookCookieManager.getInstance().getCookieMap(URI(server.url))
        assertEquals("client-1", cookies["client_id"])
        assertEquals(DeviceIdStore.getDeviceId(context), cookies["device_id"])
        assertTrue(RealmFiles.isReady(context))
    }
}
