/*
 * Covers fetching and downloading a book's files against a store server that holds content 1 with
 * two encrypted pages. A refused licence leaves nothing stored. A granted licence, handed over by
 * a ContentLoader that resolves at once, makes DefaultContentFetcher store the content's file
 * list. FileDownloadDeferredAsyncTask then downloads the files with progress and marks the
 * download finished, and the pages read back decrypted. The last test checks how FontRepository
 * decides that fonts need cleanup.
 */
package com.talbeza.android.ebook.content

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.ebook.await
import com.talbeza.android.ebook.awaitFailure
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.api.ApiConfig
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.content.api.License
import com.talbeza.android.ebook.content.cache.FontRepository
import com.talbeza.android.ebook.content.fetch.DefaultContentFetcher
import com.talbeza.android.ebook.content.fetch.FileDownloadDeferredAsyncTask
import com.talbeza.android.ebook.content.reader.ContentFileContainer
import com.talbeza.android.ebook.content.reader.KeyedContentDecryptor
import com.talbeza.android.ebook.content.repository.ContentLoader
import org.jdeferred.impl.DeferredObject
import com.talbeza.android.ebook.setUpEbook
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storeserver.StoreApiServer
import storeserver.StoreData
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ContentDownloadTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Page paths end in .enc, and the reader opens them without that suffix.
     */
    private val pages = mapOf("item/0.jpeg.enc" to byteArrayOf(1, 2, 3), "item/1.jpeg.enc" to byteArrayOf(4, 5, 6, 7))
    private val server = StoreApiServer().apply {
        data.contents.add(StoreData.Content(1, "Book one", null, files = pages))
    }.start()

    @Before
    fun setUp() = setUpEbook(context, server)

    @After
    fun tearDown() = server.stop()

    @Test
    fun theLicenceIsRefused() {
        val failure = createDownloader(context)
                .fetchContent(1, ContentType.FULL, listOf(ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT)).awaitFailure()
        assertTrue(failure is SimpleMessageException)
        // A refused licence must not leave a content record behind.
        assertEquals(null, openRealmRepository(context).getContent(1))
    }

    @Test
    fun aGrantedLicenceIsStoredAndItsFilesDownloadWithProgress() {
        // begins behind the licence: the loader hands over what a granted licence request gives
        val licence = License(1, "key-1", 1, server.url + "files/1/", ContentType.FULL,
                pages.map { (path, bytes) -> License.LicenseFile(path, bytes.size) }, ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT,
                "sig=1", Date(System.currentTimeMillis() + 3_600_000))
        val granted = object : ContentLoader {
            override fun openContent(contentId: Long, type: ContentType, formats: List<ContentFileFormat>) =
                    DeferredObject<License, EbookException, Unit>().resolve(licence)
        }
        val store = openRealmRepository(context)
        // The fetcher stores the licensed file list before any byte is downloaded.
        val body = DefaultContentFetcher(granted, store, ServerConfig.clock)
                .fetchContent(1, ContentType.FULL, listOf(ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT)).await()
        assertEquals(pages.keys.toList(), store.getContent(1)!!.files.map { it.path })

        val task = FileDownloadDeferredAsyncTask(store, body, ApiConfig.current().fileOkHttpClient, context.cacheDir)
        val progress = mutableListOf<Progress>()
        // The progress handler is attached before execute, so no update is missed.
        task.promise().progress { progress.add(it) }
        task.execute()
        val downloaded = task.promise().await()

        // There is one progress update per page, in the licence's order.
        assertEquals(pages.keys.toList(), progress.map { it.file.path })
        assertEquals(ContentDownloadStatus.FINISHED, store.getContent(1)!!.contentDownloadStatus)
        // the book reader's container reads the pages decrypted
        val container = ContentFileContainer(ContentDirectory(context.cacheDir, downloaded), KeyedContentDecryptor("key-1".toByteArray()))
        for ((path, plain) in pages) {
            // Each page read back equals the bytes the server was given for it.
            assertArrayEquals(plain, container.open(path.removeSuffix(".enc"))!!.readBytes())
        }
        // refreshing the status keeps the record
        assertEquals(ContentDownloadStatus.FINISHED, refreshDownloadStatus(context, 1)!!.contentDownloadStatus)
        assertEquals(ContentDownloadStatus.FINISHED, store.getContent(1)!!.contentDownloadStatus)
    }

    @Test
    fun fontsAreFetchedWhileOneIsMissing() {
        // An ApiConfig built here lists one font, a.ttf.so, downloaded from the server's fonts/a
        // path.
        val config = ApiConfig(server.url, "client-1", "1.0.0", "20", "os", "device", java.net.CookieManager(),
                listOf("a.ttf.so" to java.net.URL(server.url + "fonts/a")))
        val fonts = FontRepository(context, config)
        // Cleanup is needed while fonts/a.ttf.enc is absent from the files directory, and not once
        // that file exists.
        assertTrue(fonts.needsCleanup())
        File(context.filesDir, "fonts/a.ttf.enc").apply { parentFile!!.mkdirs() }.writeText("font")
        assertFalse(fonts.needsCleanup())
    }
}
