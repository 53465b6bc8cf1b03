/*
 * Lets the user move downloaded content between internal and external storage. On creation a
 * background task measures the total content size behind a spinner, then the list of available
 * locations is built with the current one checked. Tapping the other location opens a
 * confirmation, or a download-cancel confirmation while downloads are pending. Accepting runs
 * startLocationChange, which checks both locations and the free space, then copies the files while
 * a progress dialog is shown. A successful copy stores the new location and deletes the old
 * content directory; a failed or cancelled copy deletes the partial copy at the destination.
 * Dialog callbacks are routed by tag, and onDestroy cancels every running task.
 */
package com.talbeza.android.publus.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.PUBLUSReaderAnalytics.log.ScreenLog
import com.talbeza.android.ebook.content.calculateTotalSize
import com.talbeza.android.ebook.content.getFullContentDir
import com.talbeza.android.ebook.content.openRealmRepository
import com.talbeza.android.ebook.content.transfer.FileCopyTask
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.BaseDialogFragment
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ContentDownloadCache
import com.talbeza.android.publus.common.DialogArguments
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ProgressBarDialogFragment
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.SaveLocation
import com.talbeza.android.publus.common.SaveLocationProvider
import com.talbeza.android.publus.common.SaveLocationType
import com.talbeza.android.publus.common.SaveLocationType.EXTERNAL_STORAGE
import com.talbeza.android.publus.common.SaveLocationType.INTERNAL_STORAGE
import com.talbeza.android.publus.common.SpinnerProgressDialog
import com.talbeza.android.publus.common.util.DefaultStorageLocator
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.setting.adapter.SaveLocationAdapter
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.talbeza.android.sh_jojo.common.network.NetworkHelper
import org.jdeferred.Promise
import org.jdeferred.android.DeferredAsyncTask
import java.io.File
import java.util.concurrent.CancellationException

/**
 * コンテンツ保存先の設定用Activity
 */
class SettingSaveLocationActivity : GenericPublusApplicationActivity(), BaseDialogFragment.DialogListener {

    /**
     * The tags identify each dialog, so onDialogButtonClicked and onDialogResult can route its
     * callbacks and UiUtils.removeDialogFragment can dismiss it.
     */
    companion object {
        /**
         * Progress scale: a copy fraction from 0 to 1 is shown as 0 to 100, and the same value is
         * passed to FileCopyTask.
         */
        private const val MAX_PROGRESS = 100

        private const val detectingTag = "tag_detecting_save_location_progress"
        private const val changeConfirmTag = "tag_changing_save_location_confirm"
        private const val changingProgressTag = "tag_changing_save_location_progress"

        private const val cancelChangeTag = "tag_cancel_changing_save_location_progress"
        private const val cancelDownloadTag = "tag_cancel_download_and_changing_save_location_progress"

        private const val storageFullErrorTag = "tag_destination_storage_full_error"
        private const val changeFailedErrorTag = "tag_changing_save_location_failed_error"
        private const val storageSizeErrorTag = "tag_storage_size_calculation_failed_error"
        private const val contentSizeErrorTag = "tag_content_size_calculation_failed_error"
        /**
         * True once the promise has resolved or rejected. The always callbacks check this so their
         * cleanup runs only after the outcome is known.
         */
        private fun Promise.State.isSettled(): Boolean {
            return setOf(Promise.State.RESOLVED, Promise.State.REJECTED).contains(this)
        }
    }

    private val exitButton by lazy { findViewById<ImageButton>(R.id.exit_button) }
    private val listView by lazy { findViewById<ListView>(R.id.list_view) }
    private val headerCaption by lazy { findViewById<TextView>(R.id.header_caption) }
    /**
     * Supplies the internal location and the external location, which may be null, built from the
     * application context.
     */
    private val saveLocationRepository: SaveLocationProvider by lazy { DefaultStorageLocator(applicationContext) }
    private val contentBodyRepository by lazy { openRealmRepository(this) }
    override val readerAnalyticsScreenName: String by lazy { getString(R.string.screen_name_content_save_location) }

    /**
     * The running content-size calculation. startDetection replaces it, and cancelDetection
     * cancels and clears it.
     */
    private var detectionTask: ContentSizeTask? = null
    private var copyTask: FileCopyTask? = null
    private var deleteTask: DeleteFilesTask? = null
    /**
     * Total content size in bytes. It is null until detection succeeds and again after detection
     * fails, and startLocationChange refuses to copy while it is null.
     */
    private var contentSize: Long? = null
    /**
     * The last list built by refreshList. refreshCheckedItems reads it to restore the checkmarks
     * after a tap is refused or cancelled.
     */
    private var saveLocationItems: List<SettingParams> = emptyList()
    /**
     * Set only while the copy progress dialog exists, so progress updates and the cleanup caption
     * reach it. dismissChangeProgress clears it.
     */
    private var progressDialog: ProgressBarDialogFragment? = null

    /**
     * populateList creates a new adapter on every rebuild.
     */
    private lateinit var saveLocationListViewAdapter: BaseAdapter
    private lateinit var topButton: ImageButton
    private lateinit var seriesButton: ImageButton
    private lateinit var comicsButton: ImageButton
    private lateinit var favoriteButton: ImageButton
    private lateinit var monthlyPlanButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_save_location)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        exitButton.setOnClickListener {
            finish()
        }
        // Shows the spinner and, once the size is known or fails, fills the list. The list
        // therefore stays empty until detection settles.
        startDetection()

        // Initialize and set button listeners

        topButton = findViewById(R.id.store_gm_top_button)
        // Each store button passes its own number to openStoreTab, which leaves this screen only
        // when the network is available.
        topButton.setOnClickListener {
            openStoreTab(10)
        }

        seriesButton = findViewById(R.id.store_gm_series_button)
        seriesButton.setOnClickListener {
            openStoreTab(11)
        }

        comicsButton = findViewById(R.id.store_gm_comics_button)
        comicsButton.setOnClickListener {
            openStoreTab(12)
        }

        favoriteButton = findViewById(R.id.store_gm_favorite_button)
        favoriteButton.setOnClickListener {
            openStoreTab(13)
        }

        monthlyPlanButton = findViewById(R.id.store_gm_bookshelves_button)
        // The bookshelves button only gets the selected icon and has no click listener.
        monthlyPlanButton.setImageResource(R.drawable.ic_plan_selected)

        ReaderAnalytics.setActivity(this)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the stop log in onPause, so screen time is recorded while the screen is in
        // the foreground.
        ReaderAnalytics.send(ScreenLog.start(readerAnalyticsScreenName))
    }

    override fun onPause() {
        ReaderAnalytics.send(ScreenLog.stop(readerAnalyticsScreenName))
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels any running size, copy or delete task when the activity is destroyed.
        cancelDetection()
        cancelChangeTask()
        cancelDeleteTask()
        super.onDestroy()
    }

    /**
     * After the base class completes a failover, the size is measured again and the list rebuilt,
     * because the storage state may have changed.
     */
    override fun onFailoverComplete() {
        super.onFailoverComplete()
        startDetection()
    }

    override fun finish() {
        // restartRequired is inherited. When it is set, the caller receives RESULT_OK with the
        // SAVE_LOCATION_FAILOVER flag.
        val restartRequired = this.restartRequired

        if (restartRequired) {
            val intent = Intent()
            intent.putExtra(ResultBundleKey.SAVE_LOCATION_FAILOVER.name, true)

            setResult(Activity.RESULT_OK, intent)
        }

        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Locks on the activity, the same monitor used by startLocationChange's synchronized block and
     * by cancelChangeTask.
     */
    @Synchronized
    private fun startDetection() {
        // The spinner is shown before the task starts and removed in the always callback through
        // showDetectingProgress.
        UiUtils.showDialogSafely(this, SpinnerProgressDialog.newInstance(this, Bundle(),
                getString(R.string.setting_save_location_detection_message)), detectingTag)

        // Any previous detection is cancelled before being replaced, so only one calculation runs.
        cancelDetection()

        detectionTask = ContentSizeTask().apply {
            execute()
            promise()
                    .fail {
                        if (it !is CancellationException) {
                            showContentSizeError()
                        }
                    }
                    .done {
                        contentSize = it
                        showContentsSize(it)
                    }
                    .fail {
                        contentSize = null
                        showContentsSize(null)
                    }
                    .always { state, _, _ ->
                        if (state.isSettled()) {
                            refreshList()
                            showDetectingProgress()
                        }
                    }
        }
    }

    private fun cancelDetection() {
        detectionTask?.cancel(true)
        detectionTask = null
    }

    /**
     * 内部ストレージの保存先情報を取得
     *
     * @return 保存先情報
     */
    private val internalStorageInfo: SaveLocation
        get() = saveLocationRepository.getInternalLocation()

    /** 外部ストレージの保存先情報 (存在しない場合はnull) */
    private val externalStorageInfo: SaveLocation?
        get() = saveLocationRepository.getExternalLocation()

    /**
     * リストを更新
     */
    private fun refreshList() {
        val currentLocation = StorageUtils.getSaveLocationType(this)
        // A null external location, meaning there is no external storage, is dropped, so the list
        // holds one or two entries with internal first. Only the entry matching the stored type is
        // enabled.
        val locations = listOf(internalStorageInfo, externalStorageInfo)
                .filterNotNull()
                .map { SettingParams(this, it, it.type == currentLocation) }

        // One error dialog is shown per inaccessible location, and each uses storageSizeErrorTag.
        locations.forEach {
            if (!it.settings.isAccessible) {
                showStorageSizeError(getStorageName(it.settings.type))
            }
        }

        // Kept for refreshCheckedItems before the adapter is rebuilt.
        saveLocationItems = locations
        populateList(locations)
    }

    private fun populateList(items: List<SettingParams>) {
        saveLocationListViewAdapter = SaveLocationAdapter(this, items)
        listView.adapter = saveLocationListViewAdapter
        // Each row is checked when its enabled flag is set, which is only for the current
        // location.
        items.forEachIndexed { index, item ->
            listView.setItemChecked(index, item.enabled)
        }

        listView.setOnItemClickListener { _, _, position, _ ->
            val item = items[position]
            // Tapping an inaccessible location shows the error, restores the previous checkmarks
            // and rebuilds the list, which checks accessibility again.
            if (!item.settings.isAccessible) {
                showStorageSizeError(getStorageName(item.settings.type))
                refreshCheckedItems()
                refreshList()
                return@setOnItemClickListener
            }

            val from = currentSaveLocation
            val to = item.settings.type
            // Tapping the location already in use does nothing.
            if (to == from) {
                return@setOnItemClickListener
            }
            // isCancelled is true while ContentDownloadCache has pending downloads. The user must
            // then agree to cancel them, handled under cancelDownloadTag, before the change
            // starts.
            if (isCancelled) {
                showCancelDownloadConfirm(getStorageName(from), getStorageName(to))
                return@setOnItemClickListener
            }

            // A positive answer reaches onDialogButtonClicked under changeConfirmTag, which starts
            // the change.
            showChangeConfirm(getStorageName(from), getStorageName(to))
        }
        saveLocationListViewAdapter.notifyDataSetChanged()
    }

    /**
     * Re-applies the checkmarks from the last built list, undoing the check the ListView set on
     * the tapped row.
     */
    private fun refreshCheckedItems() {
        saveLocationItems.forEachIndexed { index, item ->
            listView.setItemChecked(index, item.enabled)
        }
    }

    /**
     * コピーの進捗を表示
     *
     * @param progress 進捗(0～1まで)
     */
    private fun updateCopyProgress(progress: Double) {
        // Rounds the fraction to a whole percentage, for example 0.427 becomes 42.7 and then 43.
        val progressInt = Math.round(progress * MAX_PROGRESS).toInt()
        val caption = getString(R.string.setting_save_location_copy_progress, progressInt)

        // Nothing happens while no progress dialog is held.
        progressDialog?.progressBar?.run {
            setProgress(progressInt)
        }
        progressDialog?.setCaption(caption)
    }

    /**
     * 保存先変更を開始する
     */
    private fun startLocationChange() {
        // The source is always the current location and the destination the other one. Each branch
        // checks the source first, so only the first problem found is reported.
        val currentLocation = StorageUtils.getSaveLocationType(this)
        val showInternalStorageInfoDialog = { showStorageSizeError(getStorageName(INTERNAL_STORAGE)) }
        val showExternalStorageInfoDialog = { showStorageSizeError(getStorageName(EXTERNAL_STORAGE)) }

        val newLocation =
                if (currentLocation.isInternal) {
                    val internalStorageInfo = internalStorageInfo
                    val externalStorageInfo = externalStorageInfo

                    if (!internalStorageInfo.isAccessible) {
                        showInternalStorageInfoDialog()
                        null
                    } else if (externalStorageInfo == null || !externalStorageInfo.isAccessible) {
                        showExternalStorageInfoDialog()
                        null
                    } else {
                        SaveLocationPair(internalStorageInfo, externalStorageInfo)
                    }
                } else {    // currentLocation.isExternal() と等価
                    val internalStorageInfo = internalStorageInfo
                    val externalStorageInfo = externalStorageInfo

                    if (externalStorageInfo == null || !externalStorageInfo.isAccessible) {
                        showExternalStorageInfoDialog()
                        null
                    } else if (!internalStorageInfo.isAccessible) {
                        showInternalStorageInfoDialog()
                        null
                    } else {
                        SaveLocationPair(externalStorageInfo, internalStorageInfo)
                    }
                }

        // Null means an error dialog has already been shown, so the checkmarks and list are
        // restored and no copy starts.
        if (newLocation == null) {
            refreshCheckedItems()
            refreshList()
            return
        }

        val (currentLoc, newLoc) = newLocation
        // Locking keeps cancelling the old copy and starting the new one from overlapping with
        // another change or a detection.
        synchronized(this) {
            cancelChangeTask()

            // Checks run in this order: content size known, source accessible, destination
            // accessible, and destination usable space strictly larger than the content size. For
            // example, 500 MB of content and exactly 500 MB free is reported as a full
            // destination.
            val isChangeableCheck =
                    if (contentSize == null) {
                        showContentSizeError()
                        false
                    } else if (!currentLoc.isAccessible) {
                        showStorageSizeError(getStorageName(currentLoc.type))
                        false
                    } else if (!newLoc.isAccessible) {
                        showStorageSizeError(getStorageName(newLoc.type))
                        false
                    } else if (contentSize.let { it == null || newLoc.root.usableSpace <= it }) {
                        showErrorDialog(
                                getString(R.string.setting_save_location_error_destination_storage_is_full, getStorageName(newLoc.type)),
                                storageFullErrorTag
                        )

                        false
                    } else {
                        true
                    }

            // On refusal the checkmarks are restored and detection runs again, so the size and the
            // list reflect the current storage.
            if (!isChangeableCheck) {
                refreshCheckedItems()
                startDetection()
                return
            }

            // Copies from the current root to the new root, given the content repository and the
            // progress scale; results arrive through the promise handlers below.
            copyTask = FileCopyTask(contentBodyRepository, MAX_PROGRESS, currentLoc.root, newLoc.root).apply {
                promise()
                        .done {
                            // The new location is stored only after the copy succeeds and before
                            // the old content is deleted. A failed deletion therefore still leaves
                            // the new location in use.
                            saveLocationPreference(newLoc.type)
                            copyTask = null
                            // Cancelling is disabled while the old content is deleted, because the
                            // copy can no longer be undone.
                            showCleanupMessage()
                            // コピー完了後は変更前の保存先のコンテンツを削除する
                            deleteFilesAsync(getFullContentDir(currentLoc.root)).always { state, _, _ ->
                                if (state.isSettled()) {
                                    dismissChangeProgress()
                                    refreshList()
                                }
                            }
                        }
                        .fail { throwable ->
                            copyTask = null
                            // On failure or cancellation the partial copy at the destination is
                            // deleted, and the stored location stays unchanged.
                            deleteFilesAsync(getFullContentDir(newLoc.root)).always { state, _, _ ->
                                if (state.isSettled()) {
                                    dismissChangeProgress()
                                    // A cancellation started by the user shows no error; any other
                                    // failure names the destination in an error dialog.
                                    if (throwable !is CancellationException) {
                                        showChangeFailedError(getStorageName(newLoc.type))
                                    }
                                    refreshCheckedItems()
                                    refreshList()
                                }
                            }
                        }
                        .progress { progress ->
                            updateCopyProgress(progress)
                        }

                // The dialog can be cancelled, but not by touching outside it. A cancel reaches
                // onDialogResult under changingProgressTag.
                val caption = getString(R.string.setting_save_location_changing_message)
                val args = Bundle()
                args.apply {
                    putString("positive_text", null)
                    putBoolean("IS_CANCELABLE", true)
                    putBoolean(ProgressDialogFragment.Args.IS_CANCELABLE_ON_TOUCH_OUTSIDE.name, false)
                }

                val dialog = ProgressBarDialogFragment()
                DialogArguments.createArguments(
                        this@SettingSaveLocationActivity,
                        args,
                        null,
                        caption,
                        R.layout.dialog_bar_progress_centering
                )
                args.putString("positive_text", null)
                dialog.arguments = args
                // Kept before execute so the progress handler and showCleanupMessage can reach the
                // dialog.
                progressDialog = dialog

                UiUtils.showDialogSafely(this@SettingSaveLocationActivity, dialog, changingProgressTag)
                updateCopyProgress(0.0)     // 進捗を0%で初期化

                // Runs only after the handlers are attached and the dialog is shown, so the first
                // progress report has a dialog to update.
                execute()
            }
        }
    }

    /**
     * Cancels the copy only if it has not finished, then forgets it. This uses the same lock as
     * startLocationChange.
     */
    private fun cancelChangeTask() {
        synchronized(this) {
            copyTask?.run {
                if (status != AsyncTask.Status.FINISHED) {
                    cancel(true)
                }
            }
            copyTask = null
        }
    }

    /**
     * Only one deletion runs at a time, because starting one cancels the previous one. The
     * returned promise is the chained one, which clears deleteTask once the deletion settles, so
     * callers' always handlers run after that reset.
     */
    private fun deleteFilesAsync(file: File): Promise<Boolean, Throwable, Unit> {
        cancelDeleteTask()

        val task = DeleteFilesTask(file)
        val promise = task.promise().always { state, _, _ ->
            if (state.isSettled()) {
                deleteTask = null
            }
        }

        task.execute()
        deleteTask = task

        return promise
    }

    /**
     * Cancels an unfinished deletion and forgets it, whether or not it was still running.
     */
    private fun cancelDeleteTask() {
        deleteTask?.run {
            if (status != AsyncTask.Status.FINISHED) {
                cancel(true)
            }
        }
        deleteTask = null
    }

    /**
     * ストレージの空き容量取得失敗通知
     *
     * @param target ストレージ名
     */
    private fun showStorageSizeError(target: String) {
        val message = getString(R.string.setting_save_location_error_storage_size_calculation_failed, target)
        showErrorDialog(message, storageSizeErrorTag)
    }

    /**
     * コンテンツ容量取得失敗通知
     */
    private fun showContentSizeError() {
        val message = getString(R.string.setting_save_location_error_content_size_calculation_failed)
        showErrorDialog(message, contentSizeErrorTag)
    }

    /**
     * エラーダイアログ表示
     *
     * @param message     メッセージ
     * @param dialogTitle ダイアログのタグ
     */
    private fun showErrorDialog(message: String, dialogTitle: String) {
        val title = getString(R.string.alert_title_error)
        val dialog = ConfirmDialogFragment.create(this, null, title, message)
        UiUtils.showDialogSafely(this, dialog, dialogTitle)
    }

    /**
     * Handles the positive button of the two confirmation dialogs; every other tag goes to the
     * base class.
     */
    override fun onDialogButtonClicked(tag: String?, extras: Bundle?, which: Int) {
        when (tag) {
            changeConfirmTag -> {
                UiUtils.removeDialogFragment(this, changeConfirmTag)

                val screenName = readerAnalyticsScreenName
                val category = "コンテンツの保存先"
                val action = "コンテンツの保存先を変更"
                // The event label is the destination, the type opposite to the current one. For
                // example, when the current type is INTERNAL_STORAGE, the label is the external
                // storage name.
                val label = getStorageName(StorageUtils.getSaveLocationType(this).let { current ->
                    when (current) {
                        EXTERNAL_STORAGE -> INTERNAL_STORAGE
                        INTERNAL_STORAGE -> EXTERNAL_STORAGE
                    }
                }
                )
                val event = EventLog.Builder()
                        .setScreenName(screenName)
                        .setCategory(category)
                        .setAction(action)
                        .setLabel(label)
                        .build()

                ReaderAnalytics.send(event)

                startLocationChange()
            }
            cancelDownloadTag -> {
                UiUtils.removeDialogFragment(this, cancelDownloadTag)
                // All pending downloads are cancelled before the change starts, so the files
                // copied are not still being written.
                ContentDownloadCache.cancelAll()

                startLocationChange()

            }
            else -> {
                super<GenericPublusApplicationActivity>.onDialogButtonClicked(tag, extras, which)
            }
        }
    }

    /**
     * Handles dialogs closed without the positive action, such as a back press or a cancel button.
     */
    override fun onDialogResult(tag: String?, result: Bundle?) {
        when (tag) {
            // A declined confirmation only restores the checkmarks.
            changeConfirmTag, cancelDownloadTag -> refreshCheckedItems()
            changingProgressTag -> {
                val task = copyTask
                // With no copy running, for example when it already finished, there is nothing to
                // cancel.
                if (task == null) {
                    refreshCheckedItems()
                    return
                }

                // A spinner covers the screen while the cancellation cleans up;
                // dismissCancelProgress removes it.
                UiUtils.showDialogSafely(this,
                        SpinnerProgressDialog.newInstance(this, Bundle(), getString(R.string.setting_save_location_cancel_changing_message)),
                        cancelChangeTag
                )
                // The task was captured before this call clears copyTask, so its destination root
                // stays available for deleting the partial copy.
                cancelChangeTask()

                deleteFilesAsync(getFullContentDir(task.dstRootDir)).always { state, _, _ ->
                    if (state.isSettled()) {
                        // Once the partial copy is removed, the spinner is dismissed and the
                        // checkmarks restored.
                        dismissCancelProgress()
                        refreshCheckedItems()
                    }
                }
            }
            else -> {
                super<GenericPublusApplicationActivity>.onDialogResult(tag, result)
            }
        }
    }

    /**
     * Exhaustive over the two storage types, so a new type will not compile until a name is added
     * here.
     */
    private fun getStorageName(type: SaveLocationType): String {
        return when (type) {
            INTERNAL_STORAGE -> getString(R.string.setting_save_location_internal_storage)
            EXTERNAL_STORAGE -> getString(R.string.setting_save_location_external_storage)
        }
    }

    /**
     * コンテンツ容量をヘッダに反映
     *
     * @param target コンテンツ容量
     */
    private fun showContentsSize(target: Long?) {
        // The formatter receives null when the size is unknown, for example after detection
        // failed.
        val format = getString(R.string.setting_save_location_contents_size, ByteSizeFormatter.format(target))
        headerCaption.setText(format)
    }

    /**
     * 容量取得プログレス表示終了
     */
    private fun showDetectingProgress() {
        // Removes the detection spinner shown by startDetection.
        UiUtils.removeDialogFragment(this, detectingTag)
    }

    /**
     * 現在の保存先の種類を取得
     *
     * @return 現在の保存先種別
     */
    private val currentSaveLocation: SaveLocationType
        get() = StorageUtils.getSaveLocationType(this)


    /**
     * ファイルのダウンロードがあるのでまだ処理ができない事の確認ダイアログを表示
     *
     * @param from 変更前の保存先
     * @param to 変更後の保存先
     */
    private fun showCancelDownloadConfirm(from: String, to: String) {
        val title = getString(R.string.alert_title_confirmation)
        // The destination is passed as the first format argument and the source as the second.
        val message = getString(R.string.setting_save_location_cancel_download_confirmation_message, to, from)
        val args = Bundle().apply {
            putBoolean("IS_CANCELABLE", true)
        }
        val dialog = ConfirmDialogFragment.create(this, args, title, message)

        UiUtils.showDialogSafely(this, dialog, cancelDownloadTag)
    }

    /**
     * 保存先変更確認ダイアログを表示
     *
     * @param from 変更前の保存先
     * @param to 変更後の保存先
     */
    private fun showChangeConfirm(from: String, to: String) {
        val title = getString(R.string.alert_title_confirmation)
        // Same argument order as the download-cancel message: destination first, then source.
        val message = getString(R.string.setting_save_location_change_confirmation_message, to, from)
        val args = Bundle().apply {
            putBoolean("IS_CANCELABLE", true)
        }
        val dialog = ConfirmDialogFragment.create(this, args, title, message)

        UiUtils.showDialogSafely(this, dialog, changeConfirmTag)
    }

    /**
     * 保存先をSetting参照先に保存
     *
     * @param location 保存先(内部or外部ストレージ)
     */
    private fun saveLocationPreference(location: SaveLocationType) {
        // Stored where StorageUtils.getSaveLocationType reads it, so currentSaveLocation and
        // refreshList follow the new value.
        StorageUtils.setSaveLocationType(this, location)
    }

    /**
     * 保存先変更中Progressのキャンセルボタンを無効にして、キャプションをファイル削除中の文言に変更する。
     */
    private fun showCleanupMessage() {
        // The dialog is made non-cancelable and its negative button disabled, so the user cannot
        // cancel during deletion. The cast assumes the fragment's dialog is an AlertDialog.
        progressDialog?.let { dialogFragment ->
            dialogFragment.isCancelable = false
            val button = (dialogFragment.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE)
            button?.isEnabled = false
        }

        progressDialog?.setCaption(getString(R.string.setting_save_location_cleanup_message))
    }

    /**
     * 保存先変更中Progressダイアログの表示を終了
     */
    private fun dismissChangeProgress() {
        // The reference is cleared so later progress calls find no dialog.
        UiUtils.removeDialogFragment(this, changingProgressTag)
        progressDialog = null
    }

    /**
     * 保存先変更失敗通知
     *
     * @param target ストレージ名
     */
    private fun showChangeFailedError(target: String) {
        val format = getString(R.string.setting_save_location_error_changing_failed, target)
        showErrorDialog(format, changeFailedErrorTag)
    }

    /**
     * 保存先変更中取消ProgressDialogの表示を終了
     */
    private fun dismissCancelProgress() {
        UiUtils.removeDialogFragment(this, cancelChangeTag)
    }

    /**
     * True while ContentDownloadCache reports pending downloads, regardless of any cancellation.
     */
    private val isCancelled: Boolean
        get() = ContentDownloadCache.hasPending()

    /**
     * src is the current location and dst the destination; startLocationChange destructures it in
     * that order.
     */
    private data class SaveLocationPair(val src: SaveLocation, val dst: SaveLocation)

    /**
     * Computes the total content size on a background thread, and its promise resolves with the
     * byte count.
     */
    private inner class ContentSizeTask : DeferredAsyncTask<Unit, Unit, Long>() {
        override fun doInBackgroundSafe(vararg params: Unit): Long {
            return calculateTotalSize(this@SettingSaveLocationActivity)
        }
    }

    /**
     * Without a network connection nothing happens and the screen stays open. Otherwise the store
     * visit is logged, the store activity opens with tabClick under ExtraKey.TAB_CLICK, and this
     * screen finishes.
     */
    private fun openStoreTab(tabClick: Int){
        val context = this
        // Check if there is network connection
        if (NetworkHelper.isNetworkAvailable(context)) {
            // Send data to Reader Analytics
            ReaderAnalytics.send(
                EventLog.Builder().setScreenName(readerAnalyticsScreenName)
                    .setCategory("メニュー")
                    .setAction("ストア")
                    .build()
            )

            val intent = Intent(context, StoreWebViewActivityComics::class.java)
            intent.putExtra(ExtraKey.TAB_CLICK.keyName, tabClick)
            startActivity(intent)
            overridePendingTransition(0, 0)
            // This goes through the overridden finish, which may set the failover result.
            finish()
        }
    }

    /**
     * Keys for intent extras that this screen sends to the store activity.
     */
    internal enum class ExtraKey(val keyName: String) {
        TAB_CLICK("TAB_CLICK");
    }

    /**
     * deleteRecursively returns false when any file could not be removed, and the promise resolves
     * with that value. The callers here only check that the deletion has settled.
     */
    private class DeleteFilesTask(private val file: File) : DeferredAsyncTask<Unit, Unit, Boolean>() {
        override fun doInBackgroundSafe(vararg params: Unit): Boolean {
            return file.deleteRecursively()
        }
    }

    /**
     * Result-intent key for the failover flag set in finish.
     */
    internal enum class ResultBundleKey {
        SAVE_LOCATION_FAILOVER
    }
}
