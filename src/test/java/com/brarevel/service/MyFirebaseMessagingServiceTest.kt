package com.brarevel.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle

import com.google.firebase.messaging.RemoteMessage

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    private fun message(vararg extras: Pair<String, String>) =
        RemoteMessage(Bundle().apply { extras.forEach { putString(it.first, it.second) } })

    @Test
    fun aPushWithNotificationAndDataIsPostedAndOpensItsUrl() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notifications = shadowOf(manager)
        // no data: only the channel is set up
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "New chapter", "gcm.n.body" to "Harbor Lights 5"))
        assertEquals(0, notifications.allNotifications.size)
        service.onMessageReceived(message("gcm.n.e" to "1", "gcm.n.title" to "New chapter", "gcm.n.body" to "Harbor Lights 5", "url" to "app://manga/1"))
        val posted = notifications.allNotifications.single()
        assertEquals("New chapter", posted.extras.getString("android.title"))
        assertEquals("app://manga/1", shadowOf(posted.contentIntent).savedIntent.getStringExtra("url"))
        assertEquals("\u304a\u77e5\u3089\u305b", manager.getNotificationChannel("fuz_notification").name)
    }
}
