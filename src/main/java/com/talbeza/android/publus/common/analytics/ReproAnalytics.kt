/*
 * Wraps the Repro SDK in static helpers: initRepro sets it up and forwards the Firebase push
 * token, trackEvent and trackPurchase send events, and syncMigrationId links the Repro user to the
 * migration_id cookie of the web view's root URL. Profile writes go through setUserProfile, which
 * does nothing until a user ID exists, so syncMigrationId sets the ID before writing the OS and
 * push-permission profile values.
 */
package com.talbeza.android.publus.common.analytics

import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.CookieManager

import androidx.core.app.NotificationManagerCompat

import com.talbeza.android.ebook.common.EbookCookieManager
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.AppURLs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

import io.repro.android.Repro
import io.repro.android.tracking.PurchaseProperties

class ReproAnalytics {
    companion object {

        fun initRepro(application: Application) {
            Repro.disableInAppMessagesOnForegroundTransition()

            // ビルド環境の確認用の文字列
            StringBuilder("Build variant = product, Server name = ")
                .append(application.getString(R.string.app_name)).append("(store.example)")

            Repro.setup(application, application.getString(R.string.repro_app_token))

            // The token arrives asynchronously after setup; a failed task or a null result leaves
            // the push ID unset.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) return@OnCompleteListener
                    val tokenResult = task.result
                    tokenResult?.let { token ->
                        Repro.setPushRegistrationID(token)
                    }
                })

            Repro.setLogLevel(Log.DEBUG)
        }

        /**
         * 独自のログを流す
         *
         * @param eventName なんのイベントか
         * @param properties パラメータ
         */
        fun trackEvent(eventName: String, properties: Map<String, Any>?) {
            // A null map sends the bare event; an empty map still takes the properties overload.
            if (properties == null) {
                Repro.track(eventName)
            } else {
                Repro.track(eventName, properties)
            }
        }

        /**
         * 購入履歴ログを流す
         *
         * @param purchaseId 商品のID
         * @param productName 商品名
         * @param currencyCode 通貨の単位
         * @param priceAmount 商品の価格
         */
        fun trackPurchase(purchaseId: String, productName: String, currencyCode: String, priceAmount: Double) {
            // Only the product name is attached here; purchaseId, price and currency go as direct
            // arguments.
            val properties = PurchaseProperties().apply {
                setContentName(productName)
            }

            Repro.trackPurchase(purchaseId, priceAmount, currencyCode, properties)

        }

        /**
         * User Profile にセットする
         * User ID が未設定の場合は何もしない
         *
         * @param key セットするデータのキーの名前
         * @param value セットするデータ
         */
        private fun setUserProfile(key: String, value: String) {
            if (Repro.getUserID() != null) {
                Repro.setStringUserProfile(key, value)
            }
        }

        fun syncMigrationId(application: Application, isLoginPage : Boolean) {
            // Returns early only when all three hold: a PublusApplication, a login page, and not
            // the first launch; any other call, such as one from a non-login page, goes on to
            // sync.
            if (application is PublusApplication
                && isLoginPage
                && !PublusApplication.isFirstLaunch()) {
                return
            }
            val ebCookieManager = EbookCookieManager.getInstance()
            val url = AppURLs.WebView.ROOT.getURL(application)
            val cookieMap = ebCookieManager.getCookieMap(url.toURI())
            // Without a migration_id cookie nothing is set, neither the user ID nor any profile
            // value.
            val migrationId = cookieMap["migration_id"]
            if (migrationId != null) {
                // Marking the launch on the login page makes later login-page calls return at the
                // check above.
                if (isLoginPage) PublusApplication.markLaunched()

                Repro.setUserID(migrationId)

                // Repro の User ID を設定済みであることを WebView の Cookie に記録する
                CookieManager.getInstance()
                    .setCookie(
                        url.toURI()
                            .toString(), "repro_user_id_setted=true"
                    )
                setUserProfile("OS", "Android")
                this.sendPushPermissionStatus(application)
            }
        }

        fun sendPushPermissionStatus(context: Context) {
            // The same profile key is written as ON or OFF from the app's current notification
            // setting, and only once a user ID exists.
            val isPushAllow = NotificationManagerCompat.from(context).areNotificationsEnabled()
            if (isPushAllow) {
                setUserProfile(
                    "OS\u5074\u306ePUSH\u901a\u77e5\u8a31\u8afe", "ON"
                )
            } else {
                setUserProfile(
                    "OS\u5074\u306ePUSH\u901a\u77e5\u8a31\u8afe", "OFF"
                )
            }
        }

    }
}
