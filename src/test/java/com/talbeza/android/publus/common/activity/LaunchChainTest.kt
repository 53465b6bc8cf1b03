/*
 * Robolectric tests of the start path through MigrationActivity. On a first start it asks for the
 * phone-state permission and then opens the main screen. Refusing twice closes the app, and a
 * later start carrying a "repro" extra skips the prompt. PublusApplication.isFreshInstall shows
 * whether the first-start steps finished: it stays set after a refusal and is cleared once the
 * start goes on to the main screen.
 */
package com.talbeza.android.publus.common.activity

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.PublusApp.Companion.screen
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchChainTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun aFirstStartAsksForThePermissionStartsTheSdksAndOpensTheMainScreenWithItsTerms() {
        // Launched without accepting the terms, so the main screen it leads to must still show the
        // licence dialog.
        val migration = app.launch() as MigrationActivity
        assertTrue(screen(migration).contains("「電話の発信と管理」へのアクセスを許可してください"))
        assertTrue(PublusApplication.isFreshInstall(app.application))

        app.tapDialogButton(migration, "ALERT_TAG")

        assertFalse(PublusApplication.isFreshInstall(app.application))
        assertTrue(migration.isFinishing)
        val main = app.follow() as StoreWebViewActivityComics
        // screen() lists attached dialogs by tag in its text, so this checks that the licence
        // dialog is up.
        assertTrue(screen(main).contains("== dialog LICENSE_DIALOG"))
    }

    @Test
    fun refusingThePermissionWarnsAndRefusingAgainClosesTheApp() {
        // Denied in advance, so that the permission request is actually made rather than skipped.
        shadowOf(app.application).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        val migration = app.launch() as MigrationActivity
        app.tapDialogButton(migration, "ALERT_TAG")
        // the system's permission dialog: the user refuses
        val request = shadowOf(migration).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_PHONE_STATE), request.requestedPermissions.toList())
        // No system dialog exists here, so the refusal is delivered by hand with the request's own
        // code and permission list.
        migration.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        PublusApp.idle(100)
        assertTrue(screen(migration).contains("アクセスが許可されていないため、アプリを利用できません"))

        // The negative button of the second warning is the refusal that ends the app.
        app.tapDialogButton(migration, "WARNING_TAG", DialogInterface.BUTTON_NEGATIVE)

        assertTrue(migration.isFinishing)
        // Drains every started intent; none may target the app's own package, so no further screen
        // of the app was opened.
        val started = generateSequence { shadowOf(app.application).nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.packageName == app.application.packageName })
        // The refused start leaves the fresh-install flag set.
        assertTrue(PublusApplication.isFreshInstall(app.application))
    }

    @Test
    fun aLaterStartFromARepropushGoesStraightToTheMainScreenWithTheReproFlag() {
        // With the SDKs already started as on an installed device, the start carries the "repro"
        // extra.
        app.application.initSdks()
        val migration = app.start(Intent(app.application, MigrationActivity::class.java).putExtra("repro", "campaign"))

        assertTrue(migration.isFinishing)
        // No permission alert was attached on this path.
        assertNull((migration as MigrationActivity).supportFragmentManager.findFragmentByTag("ALERT_TAG") as DialogFragment?)
        val main = app.follow() as StoreWebViewActivityComics
        // The extra arrives at the main screen as its REPRO flag.
        assertTrue(main.intent.getBooleanExtra(StoreWebViewActivityComics.ExtraKey.REPRO.keyName, false))
    }
}
