package com.brarevel

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider

import com.brarevel.apistub.ApiStubServer

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import java.time.Duration

/**
 * Starts an app by hand, as a user would open it: `mvn -q test -Dtest=AppLauncher
 * [-Dlaunch.activity=com.brarevel.ui.MainActivity] [-Dlaunch.wait=4000] [-Dlaunch.url=app://viewer/101]`. The stand-in API server
 * (stubs/) is started first; the launcher then prints the activity's views (class, id name, text)
 * and each Compose semantics tree. Left out of the plain test run (pom: surefire excludes).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppLauncher {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launch() {
        println("stand-in API server: " + ApiStubServer.start())
        val activityClass = Class.forName(System.getProperty("launch.activity") ?: "com.brarevel.ui.MainActivity")
        // -Dlaunch.url=app://viewer/101 opens that URL in the app, as a tapped push notification does
        val intent = Intent(ApplicationProvider.getApplicationContext(), activityClass)
        System.getProperty("launch.url")?.let { intent.putExtra("url", it) }
        val scenario = ActivityScenario.launch<Activity>(intent)
        // real time for the network threads, looper time for the app's main thread
        val end = System.currentTimeMillis() + (System.getProperty("launch.wait") ?: "4000").toLong()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        compose.waitForIdle()
        scenario.onActivity { println("== views of ${it.javaClass.name}\n" + describe(it.window.decorView, "")) }
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().size
        for (i in 0 until roots) {
            println("== Compose tree ${i + 1} of $roots\n" + compose.onAllNodes(isRoot(), useUnmergedTree = true)[i].printToString(Int.MAX_VALUE))
        }
    }

    private fun describe(view: View, indent: String): String {
        if (view.visibility != View.VISIBLE) return ""
        val id = if (view.id > 0) runCatching { " #" + view.resources.getResourceEntryName(view.id) }.getOrDefault("") else ""
        val text = (view as? TextView)?.text?.let { " \"$it\"" } ?: ""
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { describe(g.getChildAt(it), "$indent  ") } } ?: ""
        return "$indent${view.javaClass.simpleName}$id$text\n$children"
    }
}
