package com.brarevel.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent

import com.brarevel.ui.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import compat.BigTextStyleBuilder
import compat.NotificationBuilder
import compat.NotificationManagerHelper
import compat.NotifyTask
import compat.SideChannel

import coroutines.AppGlobalScope
import coroutines.CoroutineLauncher

import push.NewTokenTask

class MyFirebaseMessagingService : FirebaseMessagingService() {
    val notificationChannelId = "fuz_notification"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val manager = NotificationManagerHelper(this)
        // 通知チャンネルを取得する
        val channel = manager.platformManager.getNotificationChannel(notificationChannelId)
        // The channel is created only when no channel with this id exists, so later messages reuse
        // the same one.
        if (channel == null) {
                val channel = NotificationChannel(
                    notificationChannelId,
                    "\u304a\u77e5\u3089\u305b",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                // チャンネルを登録する
                manager.platformManager.createNotificationChannel(channel)
        }

        // Messages without a notification payload, or with an empty data map, post nothing, but
        // the channel is still set up first.
        val notification = remoteMessage.notification ?: return
        // 受け取ったプッシュ通知データが空の場合は、通知を出さない
        if (remoteMessage.data.isEmpty()) return

        val title = notification.title
        val description = notification.body
        // A missing url becomes an empty string, which MainActivity skips because it checks
        // isNullOrEmpty before routing.
        val url = remoteMessage.data["url"] ?: ""

        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("url", url)

        // FLAG_IMMUTABLE stops the sender from changing the url extra, and FLAG_ONE_SHOT lets the
        // intent be sent only once.
        val contentIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationBuilder(
            this,
            notificationChannelId
        ).apply {
            this.notification.icon = 2131165402
            contentTitle = NotificationBuilder.limitLength(title)
            contentText = NotificationBuilder.limitLength(description)
            color = getColor(2131034381)
            setAutoCancel(true)
            val bigTextStyle = BigTextStyleBuilder()
            bigTextStyle.bigText = NotificationBuilder.limitLength(description)
            setStyle(bigTextStyle)
            this.contentIntent = contentIntent
        }
        val notificationManager = NotificationManagerHelper(this)
        val builtNotification = builder.build()
        val extras = builtNotification.extras
        // サイドチャンネル経由で通知する場合
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            val task = NotifyTask(packageName, builtNotification)
            // The shared side channel is created lazily under LOCK, so only one instance exists.
            synchronized(NotificationManagerHelper.LOCK) {
                if (NotificationManagerHelper.sideChannel == null) {
                    NotificationManagerHelper.sideChannel = SideChannel(applicationContext)
                }
                NotificationManagerHelper.sideChannel.handler.obtainMessage(0, task).sendToTarget()
            }
            // Tag null and id 0 match the direct post below, so a notification shown that way
            // earlier is removed.
            notificationManager.platformManager.cancel(null, 0)
            return
        }
        // Every message uses id 0, so a new notification replaces the previous one instead of
        // stacking.
        notificationManager.platformManager.notify(null, 0, builtNotification)
    }

    override fun onNewToken(token: String) {
        // Token handling runs in the app-wide scope, so it is not tied to this service's lifetime.
        CoroutineLauncher.launch(AppGlobalScope.INSTANCE, null, null, NewTokenTask(token, null), 3)
    }
}
