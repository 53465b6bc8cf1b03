package com.brarevel.ui

import androidx.navigation.findNavController
import androidx.test.core.app.ActivityScenario

import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import com.bumptech.glide.c_2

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
            while (!c_2.t().getBoolean("registered", false) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            val secret = c_2.t().getString("secret", "")!!
            assertTrue(secret.isNotEmpty())
            assertTrue("the server knows the device", ApiStubServer.devices.containsKey(secret))
            scenario.onActivity { activity ->
                assertEquals(R.id.homeFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
                // home is top-level: the content leaves room for the bottom bar
                assertEquals((56 * activity.resources.displayMetrics.density).toInt(), activity.binding.contentContainer.paddingBottom)
            }
        }
    }
}
