/*
 * Simulates unmounting the removable card that holds the books while the main screen is open. The
 * first external files directory is marked removable and chosen as the save location before the
 * launch. The unmount broadcast then shows a progress dialog with the unmounted message. Once that
 * dialog closes, both the stored location type and the storage directory must point to internal
 * storage.
 */
package com.talbeza.android.publus.common.receiver

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.common.util.StorageUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class ExternalStorageDetachedTest {
    @get:Rule
    val app = PublusApp()

    @Test
    fun unmountingTheCardThatHoldsTheBooksMovesTheSaveLocationBackInside() {
        // the user chose the SD card in the settings earlier
        val card = app.application.getExternalFilesDirs(null).first().apply { mkdirs() }
        // Marked removable so that the directory counts as a card rather than built-in storage.
        ShadowEnvironment.setExternalStorageRemovable(card, true)
        StorageUtils.setSaveLocationType(app.application, SaveLocationType.EXTERNAL_STORAGE)
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow() as FragmentActivity
        // Precondition: before the unmount, books are stored on the card.
        assertEquals(card, StorageUtils.getStorageDirectory(main))

        // The broadcast's data is the card directory's file URI, matching the location in use.
        main.sendBroadcast(Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(card)))
        PublusApp.idle(100)
        val spinner = main.supportFragmentManager.findFragmentByTag("failover_save_location_spinner_progress_dialog") as DialogFragment
        assertTrue(PublusApp.describe(spinner.dialog!!.window!!.decorView)
                .contains(main.getString(R.string.setting_save_location_external_storage_unmounted)))

        // `!= true` also ends the wait when the dialog has been dropped and `dialog` is null.
        idleUntil { spinner.dialog?.isShowing != true }
        assertEquals(SaveLocationType.INTERNAL_STORAGE, StorageUtils.getSaveLocationType(main))
        assertEquals(main.filesDir, StorageUtils.getStorageDirectory(main))
    }
}
