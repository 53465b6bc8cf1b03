/*
 * Checks that reaching the main screen logs the store screen's name to Firebase Analytics. The
 * screens list is taken before the launch so that it gathers every name logged during the start,
 * and only the last one is compared.
 */
package com.talbeza.android.publus.common.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreenNameTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun openingAScreenLogsItsScreenName() {
        val screens = FirebaseAnalytics.getInstance(app.application).screens
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow()!!

        assertEquals(main.getString(R.string.screen_name_store), screens.last())
    }
}
