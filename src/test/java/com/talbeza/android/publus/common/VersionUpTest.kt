package com.talbeza.android.publus.common

import android.content.DialogInterface
import android.content.Intent
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import storeserver.StoreData

@RunWith(RobolectricTestRunner::class)
class VersionUpTest {
    @get:Rule
    val app = PublusApp(StoreData().apply { installUrl = "market://details?id=com.talbeza.android.publus" })

    /** From the app's start to the main screen, kept as a controller so that the user can leave and come back to it. */
    private fun openMainScreen(): ActivityController<StoreWebViewActivityComics> {
        app.acceptTerms()
        app.launchInstalled()
        var intent = shadowOf(app.application).nextStartedActivity
        while (intent.component!!.className != StoreWebViewActivityComics::class.java.name) {
            if (intent.component!!.className == VersionUpAlertActivity::class.java.name) pendingAlert = intent else app.start(intent)
            intent = shadowOf(app.application).nextStartedActivity
        }
        return app.setUp(StoreWebViewActivityComics::class.java, intent).also { PublusApp.idle(500) }
    }

    /** An alert the app opened while it was starting. */
    private var pendingAlert: Intent? = null

    /** The alert that the app opened (null: none), on screen. */
    private fun alert(): ActivityController<VersionUpAlertActivity>? {
        val next = pendingAlert?.also { pendingAlert = null } ?: generateSequence { shadowOf(app.application).nextStartedActivity }
                .firstOrNull { it.component?.className == VersionUpAlertActivity::class.java.name } ?: return null
        return app.setUp(VersionUpAlertActivity::class.java, next).also { PublusApp.idle(100) }
    }

    @Test
    fun aRequiredVersionShowsTheForcedAlertAtEachCheckAndItsButtonOpensTheInstallUrl() {
        app.data.minClientVersion = 21     // the API version the app sends is 20: the store answers 426
        app.data.latestVersion = 1000
        val main = openMainScreen()

        val first = alert()!!
        assertTrue(PublusApp.screen(first.get()).contains("\"アップデート\""))
        app.tapDialogButton(first.get(), "FORCED", DialogInterface.BUTTON_POSITIVE)
        val store = generateSequence { shadowOf(app.application).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=com.talbeza.android.publus", store.dataString)
        assertTrue(first.get().isFinishing)
        first.pause().stop().destroy()     // its end lets the next check show it again

        // back on the main screen, the saved version is checked again
        main.pause().resume()
        PublusApp.idle(100)
        assertTrue(PublusApp.screen(alert()!!.get()).contains("\"アップデート\""))
    }

    @Test
    fun aRecommendedVersionIsShownOnceWithinTheInterval() {
        app.data.recommendedVersion = 1000
        val main = openMainScreen()     // the store's answers carry the version
        shadowOf(app.application).clearNextStartedActivities()

        main.pause().resume()
        val recommended = alert()!!
        assertTrue(PublusApp.screen(recommended.get()).contains("\"今すぐアップデート\""))
        app.tapDialogButton(recommended.get(), "RECOMMENDED", DialogInterface.BUTTON_NEGATIVE)
        assertTrue(recommended.get().isFinishing)
        recommended.pause().stop().destroy()

        main.pause().resume()
        PublusApp.idle(100)
        assertNull(alert())
    }
}
