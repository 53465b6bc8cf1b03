/*
 * Robolectric tests of the settings screens that the main screen's bookshelf opens: a switch
 * preference, a store tab button, the licences web page and the save-location screen. openSettings
 * walks from the launched app to SettingActivity, and row and tap find preference rows by their
 * title text, scrolling the RecyclerView so that each row gets laid out. The save-location tests
 * first put a downloaded content in Realm and on disk and mark Robolectric's external storage as
 * removable. They then open the screen, pick the card row and confirm the dialog, so these steps
 * must run in that order.
 */
package com.talbeza.android.publus.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.preference.PreferenceManagerFix
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.common.ContentFileFormat
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.ebook.content.ContentDirectory
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.ebook.content.entity.ContentFile
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.ebook.idleUntil
import com.talbeza.android.publus.PublusApp
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SettingTest {
    /**
     * Every helper goes through this rule: it launches the app, starts activities, and its follow
     * call hands back the screen that the last click opened, which the casts here expect.
     */
    @get:Rule
    val app = PublusApp()

    private val context get() = app.application

    /** From the app's start: the main screen's bookshelf, its settings button. */
    private fun openSettings(): SettingActivity {
        // Accepting the terms first keeps the first-launch terms dialog from standing between the
        // launch and the main screen.
        app.acceptTerms()
        app.launchInstalled()
        val main = app.follow()!!
        // The settings button sits on the bookshelf, so the bookshelf is shown and idled before
        // that button is looked up.
        main.findViewById<View>(R.id.store_book_button).performClick()
        PublusApp.idle(100)
        main.findViewById<View>(R.id.bookshelves_setting_button).performClick()
        return app.follow() as SettingActivity
    }

    /** The preference row titled [title] (the list scrolled to it as needed). */
    private fun SettingActivity.row(title: String): View {
        // A RecyclerView only lays out rows near its scroll position, so each position is scrolled
        // to and idled before its children are searched.
        val list = findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            PublusApp.idle(0)
            (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(android.R.id.title)?.text == title }?.let { return it }
        }
        // Reached only when no position showed a row with this title, so the test fails and names
        // the title.
        error("no row $title")
    }

    private fun SettingActivity.tap(title: String) {
        // The idle lets the preference write or the started activity settle before the caller
        // checks anything.
        row(title).performClick()
        PublusApp.idle(100)
    }

    @Test
    fun theSettingsOpenFromTheMainScreenAndASwitchKeepsItsValue() {
        val settings = openSettings()
        val title = context.getString(R.string.pref_show_undownloaded)
        // The switch starts on, which matches the default of true used in the read below.
        assertTrue(settings.row(title).findViewById<Switch>(android.R.id.switch_widget).isChecked)

        // Finishing and starting a fresh SettingActivity shows that the off state comes from the
        // stored preference and not from the old view.
        settings.tap(title)
        settings.finish()
        val again = app.start(Intent(context, SettingActivity::class.java)) as SettingActivity

        assertFalse(again.row(title).findViewById<Switch>(android.R.id.switch_widget).isChecked)
        // the bookshelf reads the same preference
        assertFalse(PreferenceManagerFix.getDefaultSharedPreferences(context)
                .getBoolean(context.getString(R.string.key_pref_show_undownloaded), true))
    }

    @Test
    fun aStoreTabButtonGoesBackToTheMainScreenOnThatTab() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.store_gm_series_button).performClick()

        val back = shadowOf(context).nextStartedActivity
        assertEquals(StoreWebViewActivityComics::class.java.name, back.component!!.className)
        // 11 is also the TAB_CLICK value with which MainScreenTest reaches the series tab.
        assertEquals(11, back.getIntExtra(SettingActivity.ExtraKey.TAB_CLICK.keyName, 0))
        assertTrue(settings.isFinishing)
    }

    @Test
    fun theLicencesRowOpensItsPageAndTheReloadMarkerReloadsIt() {
        openSettings().tap(context.getString(R.string.pref_open_licenses))
        val page = app.follow() as SettingWebViewActivity

        assertEquals("https://reader.example/licenses?frombookshelf=1", shadowOf(page.webView).lastLoadedUrl)
        assertEquals("ライセンス", page.titleView.text)
        // the offline page's reload link loads the page again
        shadowOf(page.webViewNetwork).webViewClient.shouldOverrideUrlLoading(page.webViewNetwork, context.getString(R.string.url_reload))
        // The link arrives through webViewNetwork's client, but it is webView, the page itself,
        // that is reloaded.
        assertEquals(1, shadowOf(page.webView).reloadInvocations)
    }

    @Test
    fun aPageRecreatedFromSavedStateFinishesWithoutACrash() {
        val intent = Intent(context, SettingWebViewActivity::class.java)
                .putExtra(SettingWebViewActivity.Companion.ExtraKey.FIXED_SCREEN.name, SettingWebViewActivity.Companion.SettingScreen.LICENSES.name)
                .putExtra(SettingWebViewActivity.Companion.ExtraKey.URL.name, "https://reader.example/licenses")
        // as after the process was killed: the screen reopens the store and finishes, then is destroyed
        val page = Robolectric.buildActivity(SettingWebViewActivity::class.java, intent).create(Bundle())
        // Because a saved Bundle is passed, onCreate takes the restored path and finishes at once.
        assertTrue(page.get().isFinishing)
        // Destroying must also pass for a screen that finished without its normal setup.
        page.destroy()
    }

    /** A content whose licence was granted and whose files are downloaded to the save location (the store's licence refuses). */
    private fun downloadedContent(files: Map<String, ByteArray>, declaredSize: (ByteArray) -> Int = { it.size }): ContentBody {
        // The expiry lies an hour (3,600,000 ms) ahead. declaredSize lets the size recorded for
        // each file differ from the bytes actually written.
        val body = ContentBody(1, "key-1", 1, app.store.url + "files/1/", ContentDownloadStatus.FINISHED, ContentType.FULL,
                files.map { (path, bytes) -> ContentFile(path = path, size = declaredSize(bytes), downloaded = true) },
                ContentFileFormat.EPUB_JPEG_FIXED_LAYOUT, "sig=1", Date(System.currentTimeMillis() + 3_600_000))
        // The record goes into Realm and the bytes go under the current storage directory, with
        // parent folders created, so both the data layer and the disk agree.
        openRealmRepository(context).insert(body)
        val dir = ContentDirectory(StorageUtils.getStorageDirectory(context), body)
        files.forEach { (path, bytes) -> dir.resolveFile(path).apply { parentFile!!.mkdirs() }.writeBytes(bytes) }
        return body
    }

    /** Robolectric's external storage, made the removable card that the app offers. */
    private fun sdCard(): File = context.getExternalFilesDirs(null).first()
            .also { ShadowEnvironment.setExternalStorageRemovable(it, true) }

    private fun openSaveLocation(): SettingSaveLocationActivity {
        openSettings().tap(context.getString(R.string.pref_save_location))
        val screen = app.follow() as SettingSaveLocationActivity
        // The list is ready once it holds two rows: internal storage and the card.
        idleUntil { (screen.findViewById<ListView>(R.id.list_view).adapter?.count ?: 0) == 2 }
        return screen
    }

    private fun SettingSaveLocationActivity.chooseSdCard() {
        val list = findViewById<ListView>(R.id.list_view)
        // Row 1 is the card; the confirm dialog that follows must be accepted for the move to
        // start.
        list.performItemClick(list.getChildAt(1), 1, 1)
        PublusApp.idle(100)
        app.tapDialogButton(this, "tag_changing_save_location_confirm", DialogInterface.BUTTON_POSITIVE)
    }

    @Test
    fun theSaveLocationMovesADownloadedContentToTheSdCard() {
        val pages = mapOf("item/0.jpeg.enc" to byteArrayOf(1, 2, 3), "item/1.jpeg.enc" to byteArrayOf(4, 5, 6, 7))
        val body = downloadedContent(pages)
        val card = sdCard()
        val screen = openSaveLocation()
        // The capacity is the sum of the recorded sizes: 3 + 4 bytes = 7B.
        assertTrue(PublusApp.screen(screen).contains("\"保存済みコンテンツの容量: 7B\""))

        screen.chooseSdCard()
        // The progress dialog goes away once the move ends, so its absence is the signal to check
        // the result.
        idleUntil { screen.supportFragmentManager.findFragmentByTag("tag_changing_save_location_progress") == null }

        assertEquals(SaveLocationType.EXTERNAL_STORAGE, StorageUtils.getSaveLocationType(context))
        assertEquals(card, StorageUtils.getStorageDirectory(context))
        // the data layer finds the files at the new location; the old copy is gone
        val moved = ContentDirectory(StorageUtils.getStorageDirectory(context), body)
        pages.forEach { (path, bytes) -> assertArrayEquals(bytes, moved.resolveFile(path).readBytes()) }
        // The internal copy under filesDir/contents/1 is removed after the move.
        assertFalse(File(context.filesDir, "contents/1").exists())
    }

    @Test
    fun aCardWithTooLittleSpaceShowsTheErrorAndKeepsTheLocation() {
        val card = sdCard()
        // the content's recorded size is more than the card holds
        val count = (card.usableSpace / Int.MAX_VALUE + 1).toInt()
        // Each file holds one byte on disk; only its recorded size is large.
        downloadedContent((0 until count).associate { "item/$it.jpeg.enc" to byteArrayOf(1) }) { Int.MAX_VALUE }
        val screen = openSaveLocation()

        screen.chooseSdCard()

        assertTrue(PublusApp.screen(screen).contains("\"SDカードの空き容量が足りないため、保存先を変更できません。\""))
        assertEquals(SaveLocationType.INTERNAL_STORAGE, StorageUtils.getSaveLocationType(context))
        // Nothing was copied onto the card.
        assertFalse(File(card, "contents").exists())
    }
}
