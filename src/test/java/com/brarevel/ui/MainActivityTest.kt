/*
 * Starts MainActivity under Robolectric with ApiStubServer and checks what happens at startup. The
 * device registers, with the result stored in AppPreferences and known to the server. Home is the
 * first destination and leaves bottom padding, and a failed API call is reported in a snackbar.
 * Start intents with a url extra or a dynamic link choose the first destination; startedWith
 * launches, idles once and reads it.
 */
package com.brarevel.ui

import android.content.Intent
import android.net.Uri
import android.widget.TextView

import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

import com.brarevel.R
import com.brarevel.api.ApiRepository
import com.brarevel.api.proto.v1.HomeV2Request
import com.brarevel.api.proto.v1.HomeV2Response
import com.brarevel.apistub.ApiStubServer

import kotlinx.coroutines.runBlocking

import prefs.AppPreferences

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startOpensHomeAndRegistersTheDevice() {
        ApiStubServer.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val end = System.currentTimeMillis() + 5000
            // Registration runs off the main thread, so the loop idles the main looper and sleeps
            // in real time until the registered flag is set or 5 s pass.
            while (!AppPreferences.get().getBoolean("registered", false) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            // The stored secret must be a key of the server's devices map, which ties the app's
            // preferences to the server record.
            val secret = AppPreferences.get().getString("secret", "")!!
            assertTrue(secret.isNotEmpty())
            assertTrue("the server knows the device", ApiStubServer.devices.containsKey(secret))
            // The bottom padding must equal 56 dp in pixels, truncated by toInt: at density 2.0
            // that is 112.
            scenario.onActivity { activity ->
                assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                // home is top-level: the content leaves room for the bottom bar
                assertEquals((56 * activity.resources.displayMetrics.density).toInt(), activity.binding.contentContainer.paddingBottom)
            }
        }
    }

    @Test
    fun aFailedCallIsShownInASnackbar() {
        ApiStubServer.start()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // an unknown path answers 404: the call fails and reports itself
            val failure = runCatching { runBlocking { ApiRepository.post("no_such_call", HomeV2Request(), HomeV2Response.ADAPTER) } }
            // The 404 makes post throw; the failure is also reported to the activity through the
            // main thread, which is idled next.
            assertTrue(failure.isFailure)
            // Idling runs the queued report, so the snackbar is showing before it is checked.
            ShadowLooper.idleMainLooper()
            scenario.onActivity { activity ->
                assertTrue(activity.isShowingSnackbar)
                val text = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                assertEquals(activity.getString(R.string.api_error), text!!.text.toString())
            }
        }
    }

    /**
     * Each call starts the server and a new activity, idles the main looper once and returns the
     * current destination id, or null when there is none; use closes the scenario afterwards.
     */
    private fun startedWith(intent: Intent): Int? {
        ApiStubServer.start()
        return ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            ShadowLooper.idleMainLooper()
            // onActivity runs its block on the main thread, so the id is passed out through a
            // local var.
            var destination: Int? = null
            scenario.onActivity { destination = it.findNavController(R.id.nav_host_fragment).currentDestination?.id }
            destination
        }
    }

    private fun intent() = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    @Test
    fun aPushUrlInTheStartIntentIsOpened() {
        assertEquals(R.id.webViewFragment, startedWith(intent().putExtra("url", "https://example.com/news")))
    }

    @Test
    fun aDynamicLinkInTheStartIntentIsOpened() {
        // The target url is encoded, so its own colon and slashes stay inside the link parameter.
        val link = Uri.parse("https://app.page.link/?link=" + Uri.encode("https://example.com/campaign"))
        assertEquals(R.id.webViewFragment, startedWith(intent().setData(link)))
        // A link without a link parameter opens nothing and leaves the start on home.
        assertEquals(R.id.homeFragment, startedWith(intent().setData(Uri.parse("https://app.page.link/short"))))
    }
}
