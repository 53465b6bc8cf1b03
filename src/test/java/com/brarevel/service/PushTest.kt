/*
 * Drives MyFirebaseMessagingService under Robolectric. A data message must post a notification
 * whose content intent carries the message's url extra, and that intent, launched in MainActivity,
 * must land on the matching destination. A message without data posts nothing, and after two
 * messages the notification read back has the second url. A new token must reach ApiStubServer's
 * device records, and PrefetchImageWorker must succeed against the same server; each test that
 * talks to the server starts it first.
 */
package com.brarevel.service

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.brarevel.ui.MainActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Every message gets the same notification keys, so only the data map differs between tests;
     * the data pairs are added last.
     */
    private fun message(data: Map<String, String>) = RemoteMessage.Builder("app@fcm").apply {
        addData("gcm.n.e", "1")
        addData("gcm.n.title", "New chapter")
        addData("gcm.n.body", "Harbor Lights has a new chapter")
        data.forEach { (k, v) -> addData(k, v) }
    }.build()

    @Test
    fun aPushPostsANotificationThatOpensItsUrlInTheApp() {
        ApiStubServer.start()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message(mapOf("url" to "app://shelf")))
        val manager = context.getSystemService(NotificationManager::class.java)
        // getNotification(0) reads the notification held under id 0 by the shadow manager.
        val posted = shadowOf(manager).getNotification(0)
        assertEquals("New chapter", shadowOf(posted).contentTitle)
        // savedIntent is the intent the PendingIntent wraps, so its extras show what a tap on the
        // notification would deliver.
        val intent = shadowOf(posted.contentIntent).savedIntent
        assertEquals("app://shelf", intent.getStringExtra("url"))
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.onActivity {
                // Idling the main looper lets MainActivity act on the url extra before the current
                // destination is read.
                shadowOf(Looper.getMainLooper()).idle()
                val nav = (it.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
                assertEquals(R.id.shelfFragment, nav.currentDestination?.id)
            }
        }
    }

    @Test
    fun aSecondPushOpensItsOwnUrl() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message(mapOf("url" to "app://shelf")))
        // The notification read at id 0 afterwards must carry the second url, not the first.
        service.onMessageReceived(message(mapOf("url" to "app://my_page")))
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals("app://my_page", shadowOf(posted.contentIntent).savedIntent.getStringExtra("url"))
    }

    @Test
    fun aPushWithoutDataPostsNothing() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message(emptyMap()))
        // size() counts every notification the shadow manager holds, so zero means nothing was
        // posted.
        assertEquals(0, shadowOf(context.getSystemService(NotificationManager::class.java)).size())
    }

    @Test
    fun aNewTokenIsSentToTheServer() {
        ApiStubServer.start()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onNewToken("token-1")
        val end = System.currentTimeMillis() + 10_000
        // The token is sent off the main thread, so the loop runs the main looper in 50 ms steps
        // and sleeps in real time until a device holds token-1 or 10 s pass; the assertion below
        // turns a timeout into a failure.
        while (ApiStubServer.devices.values.none { it.fcmToken == "token-1" } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue(ApiStubServer.devices.values.any { it.fcmToken == "token-1" })
    }

    @Test
    fun thePrefetchDownloadsEveryBackgroundImage() {
        ApiStubServer.start()
        val worker = TestListenableWorkerBuilder<PrefetchImageWorker>(context).build()
        // runBlocking waits for the whole doWork call, so the result covers every download.
        val result = runBlocking { worker.doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
    }
}
