/*
 * Sends event and screen logs through ReaderAnalytics under Robolectric and reads back what the
 * FirebaseAnalytics instance recorded. A second test checks that an event log's time stamp is
 * written in ASCII digits when the default locale is Persian.
 */
package com.talbeza.android.PUBLUSReaderAnalytics

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReaderAnalyticsTest {
    @Test
    fun eventAndScreenLogsReachAnalytics() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Initialization, the analytics instance and a set-up Activity are all given before any
        // send.
        ReaderAnalytics.initialize(context)
        val analytics = FirebaseAnalytics.getInstance(context)
        ReaderAnalytics.setFirebaseAnalytics(analytics)
        ReaderAnalytics.setActivity(Robolectric.buildActivity(Activity::class.java).setup().get())

        ReaderAnalytics.send(EventLog.Builder().setScreenName("shelf").setCategory("book").setAction("open").setLabel("1").build())
        ReaderAnalytics.send(ScreenLog.start("shelf"))
        ReaderAnalytics.send(ScreenLog.stop("shelf"))

        // The action becomes the event name, and category and label travel as parameters under
        // their FAConstants keys.
        assertEquals("open", analytics.events.last())
        assertEquals("book", analytics.eventParams.last().getString(FAConstants.FA_CATEGORY))
        assertEquals("1", analytics.eventParams.last().getString(FAConstants.Attribute.Label.key))
        // A start and a stop of the same screen leave a single screen entry.
        assertEquals(listOf("shelf"), analytics.screens)
    }

    @Test
    fun theEventTimeKeepsWesternDigitsOnAPersianDevice() {
        val default = Locale.getDefault()
        Locale.setDefault(Locale("fa", "IR"))
        try {
            val log = EventLog.Builder().setScreenName("shelf").setCategory("book").setAction("open").setLabel("1").build()
            assertTrue(log.dateTime, log.dateTime.matches(Regex("[0-9]{14}")))
        } finally {
            // The default locale is process-wide, so it is restored even when the assertion fails.
            Locale.setDefault(default)
        }
    }
}
