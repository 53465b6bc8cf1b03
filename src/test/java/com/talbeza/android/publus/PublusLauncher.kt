package com.talbeza.android.publus

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talbeza.android.publus.PublusApp.Companion.idle
import com.talbeza.android.publus.PublusApp.Companion.screen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Starts the e-book app by hand, as a user opening it: `mvn -q test -Dskip.manga -Dtest=PublusLauncher
 * [-Dlaunch.url=fuz://webview?url=…] [-Dlaunch.wait=4000] [-Dlaunch.installed=true] [-Dlaunch.terms=accept]`.
 * The store and ad stand-ins (stubs/) are started first. Without options it is a first start: MigrationActivity
 * asks for the phone-state permission (the launcher taps OK; the system grants it), starts the SDKs and opens
 * LauncherActivity, which opens the main screen (StoreWebViewActivityComics) with its terms dialog.
 * `launch.installed` starts an installed app (no permission step); `launch.terms=accept` taps the terms
 * dialog's button; `launch.url` opens that link instead of the launcher icon. It prints each screen the app
 * opened (views: class, id name, text; and the dialogs on it). Left out of the plain test run (pom).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PublusLauncher {
    @get:Rule
    val app = PublusApp()

    @Test
    fun launch() {
        println("store stand-in: ${app.store.url}, ad stand-in: ${app.ads.url()}")
        val wait = (System.getProperty("launch.wait") ?: "4000").toLong()
        val url = System.getProperty("launch.url")
        val first = if (System.getProperty("launch.installed") == "true") app.launchInstalled(url) else app.launch(url)
        println(screen(first as FragmentActivity))
        if (first.supportFragmentManager.findFragmentByTag("ALERT_TAG") != null) {
            app.tapDialogButton(first, "ALERT_TAG", DialogInterface.BUTTON_POSITIVE)
        }
        var current = app.follow() ?: first
        idle(wait)
        if (System.getProperty("launch.terms") == "accept") {
            ((current as FragmentActivity).supportFragmentManager.findFragmentByTag("LICENSE_DIALOG") as? DialogFragment)
                    ?.dialog?.findViewById<View>(R.id.dialogOkButton)?.performClick()
            idle(wait)
        }
        current = app.follow() ?: current
        println(screen(current as FragmentActivity))
    }
}
