package com.brarevel.ui

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import com.brarevel.R
import com.brarevel.apistub.ApiStubServer
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Opens a destination of the running app (MainActivity with the stand-in API server) and waits for it. */
class ReaderScreens(destination: Int, args: Bundle? = null) : AutoCloseable {
    val scenario: ActivityScenario<MainActivity>

    init {
        common.resumeComposeDispatcher()
        ApiStubServer.start()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        pump { true }
        navigate(destination, args)
    }

    /** Finishes the activity, so that no later test sees its screens. */
    override fun close() = scenario.close()

    fun navigate(destination: Int, args: Bundle? = null) {
        scenario.onActivity { navHost(it).navController.navigate(destination, args) }
        pump { true }
    }

    private fun navHost(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The fragment that the nav host shows now. */
    fun fragment(): Fragment {
        var f: Fragment? = null
        scenario.onActivity { f = navHost(it).childFragmentManager.primaryNavigationFragment }
        return f!!
    }

    /** Runs the main looper, with real time for the network threads, until [done] holds (at most 10 s). */
    fun pump(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        } while (!done() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
