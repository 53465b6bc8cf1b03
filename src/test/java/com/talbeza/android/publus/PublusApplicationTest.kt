/*
 * Starts the installed app with its terms accepted, against a store requiring version 21 with
 * latest version 1000. It then follows the screens the app opens and checks for a single
 * non-deferrable force-upgrade alert, and that the install URL was saved to preferences.
 */
package com.talbeza.android.publus

import androidx.preference.PreferenceManagerFix
import com.talbeza.android.publus.common.VersionUpAlertActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PublusApplicationTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun aStoreThatRequiresANewerVersionOpensTheForcedUpdateOnceWithItsInstallUrl() {
        // The store data is set before the app launches, so its first calls already get these
        // values.
        app.data.minClientVersion = 21
        app.data.latestVersion = 1000
        app.data.installUrl = "market://details?id=publus"
        app.acceptTerms()
        app.follow(app.launchInstalled())
        // Gives the main screen's network calls time to finish, so the alert they open can be
        // started by the next follow.
        PublusApp.idle(2000)
        app.follow()

        // the main screen's calls all got 426: one forced alert
        val alert = app.screens.filterIsInstance<VersionUpAlertActivity>().single()
        assertEquals(1000, alert.intent.getIntExtra(VersionUpAlertActivity.ExtraKey.LATEST_VERSION.name, 0))
        // The default is true, so a missing extra also fails this check.
        assertEquals(false, alert.intent.getBooleanExtra(VersionUpAlertActivity.ExtraKey.CAN_BE_LATER.name, true))
        assertTrue(PublusApp.screen(alert).contains(alert.getString(R.string.error_alert_message_force_upgrade)))
        // The install URL from the store must be saved under the application's own preference key.
        assertEquals("market://details?id=publus", PreferenceManagerFix.getDefaultSharedPreferences(app.application)
                .getString(PublusApplication.getInstallUrlPrefKey(), null))
    }
}
