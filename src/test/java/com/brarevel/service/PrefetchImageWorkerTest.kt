package com.brarevel.service

import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder

import com.brarevel.apistub.ApiStubServer
import com.brarevel.MangaApplication

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefetchImageWorkerTest {
    @Test
    fun prefetchDownloadsEveryImageTheServerLists() {
        ApiStubServer.start()
        val before = ApiStubServer.calls.size
        val worker = TestListenableWorkerBuilder<PrefetchImageWorker>(ApplicationProvider.getApplicationContext<MangaApplication>()).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertTrue(ApiStubServer.calls.drop(before).contains("/v1/background_download_2"))
    }
}
