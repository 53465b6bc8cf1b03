/*
 * Shows push messages as notifications and hands refreshed tokens to NewTokenTask. Each message
 * first makes sure the notification channel exists. It is then shown only if it has both a
 * notification part and non-empty data, and its url travels in the tap intent to MainActivity.
 */
package com.brarevel.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import com.brarevel.R
import com.brarevel.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import push.NewTokenTask

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val notificationChannelId = "fuz_notification"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val manager = NotificationManagerCompat.from(this)
        // 通知チャンネルを取得する
        val channel = manager.getNotificationChannel(notificationChannelId)
        // The channel is registered here, before any early return, so even a message that is not
        // shown leaves the channel in place.
        if (channel == null) {
                val channel = NotificationChannel(
                    notificationChannelId,
                    "\u304a\u77e5\u3089\u305b",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // チャンネルを登録する
                manager.createNotificationChannel(channel)
        }

        val notification = remoteMessage.notification ?: return
        // 受け取ったプッシュ通知データが空の場合は、通知を出さない
        if (remoteMessage.data.isEmpty()) return

        val title = notification.title
        val description = notification.body
        // A missing url becomes an empty string, which MainActivity treats the same as no link.
        val url = remoteMessage.data["url"] ?: ""

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("url", url)

        // Request code 0 with FLAG_UPDATE_CURRENT means a newer notification's intent replaces the
        // extras of a still-pending one. FLAG_ONE_SHOT allows only a single use.
        val contentIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(
            this,
            notificationChannelId
        ).apply {
            setSmallIcon(2131165402)
            setContentTitle(title)
            setContentText(description)
            setColor(getColor(R.color.accent))
            setAutoCancel(true)
            setStyle(NotificationCompat.BigTextStyle().bigText(description))
            setContentIntent(contentIntent)
        }
        // The fixed id 0 means each new push replaces the notification already shown instead of
        // stacking.
        @Suppress("MissingPermission")
        manager.notify(0, builder.build())
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onNewToken(token: String) {
        // GlobalScope is not tied to the service, so the task keeps running after onNewToken
        // returns.
        GlobalScope.launch(block = NewTokenTask(token))
    }
}
