/*
 * Checks that a new Firebase messaging token reaches Repro as its push registration id. The app's
 * SDKs are set up first, and the receiving service is found through the package's manifest by the
 * messaging action, not named by class.
 */
package com.talbeza.android.publus.common

import android.app.Service
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import io.repro.android.Repro
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTokenTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun aNewPushTokenGoesToTheAnalyticsServicesPushRegistration() {
        // initSdks must run first, so that Repro carries the app token from the app's resources
        // before any token arrives.
        app.application.initSdks() // the app's start on an installed device
        assertEquals(app.application.getString(R.string.repro_app_token), Repro.getAppToken())

        // Firebase hands a new token to the service that the app's manifest registers for its messages
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.application.packageName)
        // single() fails the test unless exactly one service in the app's package answers the
        // messaging action.
        val name = app.application.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        val service = Robolectric.setupService(Class.forName(name).asSubclass(Service::class.java)) as FirebaseMessagingService
        // Calling onNewToken directly plays the part of Firebase delivering a fresh token.
        service.onNewToken("fcm-token-1")

        assertEquals("fcm-token-1", Repro.getPushRegistrationID())
    }
}
