/*
 * Checks that a bookshelf sync against a store requiring client version 21 fails and makes
 * AppVersion report the store's latest version and install URL through its listener.
 */
package com.talbeza.android.ebook.version

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.awaitFailure
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreApiServer

@RunWith(RobolectricTestRunner::class)
class AppVersionTest {
    /**
     * Robolectric's application context, which the ebook setup, the version load and the sync all
     * share.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each test gets its own server, started when the test class is built; tearDown stops it.
     */
    private val server = StoreApiServer().apply {
        data.minClientVersion = 21
        data.latestVersion = 1000
        data.installUrl = "market://details?id=app"
    }.start()

    @After
    fun tearDown() {
        // The listener is kept on the AppVersion object, so clearing it stops one test's callback
        // from reaching the next.
        AppVersion.listener = null
        server.stop()
    }

    @Test
    fun anUpgradeRequiredAnswerReportsTheNewerVersion() {
        setUpEbook(context, server)
        AppVersion.loadVersionCode(context)
        val newer = mutableListOf<Pair<Int, String>>()
        AppVersion.listener = object : AppVersion.VersionCallback {
            override fun onCheckStarted() = Unit
            override fun onNewerVersion(latestVer: Int, url: String) { newer.add(latestVer to url) }
            override fun onSameOrOlderVersion(latestVer: Int, url: String) = Unit
        }

        // The sync must fail: awaitFailure returns only after that, so the callback has already
        // run when the assert follows.
        BookshelfHelper.syncBookshelfEntries(listOf(1L), 20, context).awaitFailure()

        // This expects exactly one newer-version report; a missing or repeated call makes the
        // lists differ.
        assertEquals(listOf(1000 to "market://details?id=app"), newer)
    }
}
