/*
 * Checks that losing the network reaches both a registered connection listener and a web view. It
 * registers a listener with NetworkingStatusSynBroadcastReseiver.create, clears Robolectric's
 * active network info, sends the connectivity broadcast, and asks NetworkHelper to show its
 * offline page in the web view of a new activity. The main looper is idled before the receiver is
 * unregistered, so the queued broadcast is delivered while the listener is still registered;
 * exactly one change, false, is expected.
 */
package com.talbeza.android.sh_jojo.common.network

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.talbeza.android.sh_jojo.common.service.NetworkingStatusSynBroadcastReseiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetworkHelperTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun goingOfflineShowsTheOfflinePageAndIsBroadcast() {
        // Robolectric starts with a connected network, so the later false can come only from
        // clearing it below.
        assertTrue(NetworkHelper.isNetworkAvailable(context))
        val changes = mutableListOf<Boolean>()
        val receiver = NetworkingStatusSynBroadcastReseiver.create(context,
                object : NetworkingStatusSynBroadcastReseiver.ConnectionListener {
                    override fun onConnectionChanged(networkAvailable: Boolean) { changes.add(networkAvailable) }
                })

        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val webView = WebView(activity).also { activity.setContentView(it) }
        // With no active network this call returns false and loads the offline page into the web
        // view.
        assertFalse(NetworkHelper.showOfflineIfDisconnected(webView))
        shadowOf(Looper.getMainLooper()).idle()
        receiver.unregister()

        assertEquals(listOf(false), changes)
        assertEquals(NetworkHelper.offlineUrl, shadowOf(webView).lastLoadedUrl)
    }
}
