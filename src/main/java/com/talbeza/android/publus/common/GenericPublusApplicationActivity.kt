/*
 * Base activity that ties each screen's lifecycle to background sync, storage failover, forced
 * logout and analytics logging. onCreate records a login-state ID, or on recreation restarts at
 * the store screen; isLoginChanged later compares that ID with the one DeviceIdStore now reports.
 * onResume starts bookshelf sync, sets up two sync-result listeners that run showPurchaseDialog at
 * most once while forceLogoutShown is set, and registers an unmount receiver that runs
 * switchToInternalStorage; onPause unregisters them. showPurchaseDialog disables pending sync,
 * clears app data asynchronously, shows an error dialog, and when the clearing settles re-enables
 * sync and clears forceLogoutShown. Back key presses and leaving the app are logged, but
 * startActivityForResult marks launches within the package so the next onUserLeaveHint does not
 * log.
 */
package com.talbeza.android.publus.common

import android.content.ContentResolver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.ebook.common.SimpleMessageException
import com.talbeza.android.ebook.common.util.DeviceIdStore
import com.talbeza.android.publus.PublusApplication
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.service.AllContentSyncBroadcastReceiver
import com.talbeza.android.publus.bookshelf.sync.BookshelfSyncScheduler
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.receiver.ExternalStorageDetachedReceiver
import com.talbeza.android.publus.common.service.ReadingStatusSyncBroadcastReceiver
import com.talbeza.android.publus.common.sync.CacheCleanupTask
import com.talbeza.android.publus.common.util.StorageUtils
import com.talbeza.android.publus.common.util.UiUtils
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.jdeferred.Promise
import java.util.concurrent.atomic.AtomicBoolean

/**
 * パブルの各Activityの基底Activityクラス。
 */
abstract class GenericPublusApplicationActivity : AppCompatActivity(),
    BaseDialogFragment.DialogListener, ContentIdProvider {
    /**
     * Claimed with getAndSet by the sync listeners so only the first logout error opens the
     * dialog; released when clearAppData's promise settles in showPurchaseDialog.
     */
    val forceLogoutShown: AtomicBoolean = AtomicBoolean(false) // 強制ログアウトの処理中かどうかのフラグ。

    /**
     * Set before a launch inside this package and consumed by the next onUserLeaveHint, which then
     * skips its log.
     */
    private val internalLaunch = AtomicBoolean(false) // 有効な呼び出しがActivity間で行われたときのみtrueにすることで、ログ出力の制御を行う。

    /**
     * ログイン状態から算出可能な、ログイン状態ごとに一意のID。ログイン状態の変化を外部から調べる際に用いる。
     */
    private lateinit var currentLoginIndividuationId: String

    private var externalStorageReceiver: ExternalStorageDetachedReceiver? = null

    private var readingStatusReceiver: ReadingStatusSyncBroadcastReceiver? = null

    /**
     * Non-null while a failover task runs; its always handler sets it back to null.
     */
    private var failoverSaveTask: CacheCleanupTask? = null

    /**
     * 本棚のデータの自動同期に関わる [BroadcastReceiver] のインスタンス。
     */
    protected var allContentSyncReceiver: AllContentSyncBroadcastReceiver? = null

    /**
     * アプリの再起動が必要な状況か否か。
     */
    protected var restartRequired: Boolean = false

    /**
     * The screen's name in the analytics logs.
     */
    abstract val readerAnalyticsScreenName: String

    /**
     * The screen's name for the base's event logs (back key, app switch): the analytics screen name.
     */
    override val contentId: String?
        get() = readerAnalyticsScreenName

    /**
     * @return ログイン状態に変化があったかどうか
     */
    fun isLoginChanged(): Boolean {
        // Returns true when a login or logout happened since the ID was last taken in onCreate,
        // onRestoreInstanceState or saveLoginIndividuationId.
        return currentLoginIndividuationId != DeviceIdStore.getLoginStatusLocalId(this)
    }

    /**
     * 現在のログイン状態のIDを保存する。
     */
    fun saveLoginIndividuationId() {
        // Call after handling a login change so later isLoginChanged calls compare against the new
        // state.
        currentLoginIndividuationId = DeviceIdStore.getLoginStatusLocalId(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        if (getResources().getBoolean(
                com.talbeza.android.publus.R.bool.bookshelf_orientation_unspecific
            )
        ) {
            // When the resource allows it, the user's rotation setting decides the orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER)
        }
        BaseDialogFragment.dialogShownFlag().set(false) // super.onCreateより前にダイアログ表示済みフラグをfalseに戻す。
        super.onCreate(savedInstanceState)
        // 再生成された場合はストア画面から開き直す。
        if (savedInstanceState != null) {
            val intent = Intent(this, StoreWebViewActivityComics::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this.startActivity(intent)
            this.finish()
            // Returns before the login ID and analytics setup because this instance is finishing.
            return
        }
        currentLoginIndividuationId = DeviceIdStore.getLoginStatusLocalId(this)

        // Analytics用の初期化処理。
        ReaderAnalytics.setActivity(this)
    }

    public override fun onResume() {
        super.onResume()
        if (!PublusApplication.isFirstLaunch()) {
            ReproAnalytics.sendPushPermissionStatus(this)
        }
        startBookshelfSync()
        // A new receiver is created on every onResume; only a failed sync carrying a
        // SimpleMessageException leads to a forced logout.
        allContentSyncReceiver = AllContentSyncBroadcastReceiver.create(
            this, object : AllContentSyncBroadcastReceiver.SyncResultListener{
                override fun onSyncResult(succeeded: Boolean, e: Throwable?) {
                    // 以下はログアウトにまつわるエラーの場合のみ処理する。
                    if (!succeeded && e is SimpleMessageException) {
                        // getAndSet checks and claims in one step, so when both receivers report
                        // errors only one logout and one dialog run.
                        if(!forceLogoutShown.getAndSet(true)) {
                            showPurchaseDialog(e)
                        }
                    }
                }
        })

        val selfListener: ReadingStatusSyncBroadcastReceiver.Listener = object : ReadingStatusSyncBroadcastReceiver.Listener{
            override fun onResult(succeeded: Boolean, e: Throwable?) {
                if (!succeeded && e is SimpleMessageException) {
                    if(!forceLogoutShown.getAndSet(true)) {
                        showPurchaseDialog(e)
                    }
                }
            }
        }
        readingStatusReceiver = ReadingStatusSyncBroadcastReceiver(this, selfListener)
        val listener: ExternalStorageDetachedReceiver.ExternalStorageDetachedListener = object : ExternalStorageDetachedReceiver.ExternalStorageDetachedListener{
            override fun onDetached() {
                // An unmount only matters when the current save location is external; otherwise it
                // is ignored.
                if (StorageUtils.getSaveLocationType(this@GenericPublusApplicationActivity).isExternal) {
                    // 保存場所が外部ストレージなら内部ストレージに切り替える。
                    switchToInternalStorage()
                }
            }
        }

        val receiver = ExternalStorageDetachedReceiver(this,listener)
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED)
        // ACTION_MEDIA_UNMOUNTED broadcasts carry a file: URI for the mount point, and a filter
        // without this data scheme would match none of them.
        filter.addDataScheme(ContentResolver.SCHEME_FILE)
        this.registerReceiver(receiver, filter)
        externalStorageReceiver = receiver

        if (StorageUtils.isExternalStorageUnusable(this)) {
            // 外部ストレージが使えない場合は保存場所を内部ストレージに切り替える。
            switchToInternalStorage()
        }
    }

    public override fun onPause() {
        super.onPause()

        if (allContentSyncReceiver != null) {
            allContentSyncReceiver!!.unregister()
        }

        if (readingStatusReceiver != null) {
            // Removed from the local broadcast manager it exposes; the field keeps the old
            // instance until the next onResume replaces it.
            readingStatusReceiver!!.localBroadcastManager.unregisterReceiver(readingStatusReceiver!!)
        }

        if (externalStorageReceiver != null) {
            this.unregisterReceiver(externalStorageReceiver)
            // Set to null so a later onPause does not unregister again, which would throw
            // IllegalArgumentException.
            externalStorageReceiver = null
        }

    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (outState != null) {
            // Saved so that after recreation onRestoreInstanceState can keep comparing against the
            // earlier login state.
            outState.putString(
                SavedInstanceStateKey.LOGIN_INDIVIDUATION_ID.name,
                currentLoginIndividuationId
            )
        }
    }

    protected override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val loginIndividualId =
            (if (savedInstanceState != null) savedInstanceState.getString(SavedInstanceStateKey.LOGIN_INDIVIDUATION_ID.name) else null)
        // A missing key leaves the current ID unchanged.
        if (loginIndividualId != null) {
            currentLoginIndividuationId = loginIndividualId!!
        }
    }

    /**
     * バックキーを押したときの処理。
     */
    override fun onBackPressed() {
        // Logs the back key under this screen's name before the default handling runs.
        ReaderAnalytics.send(
            EventLog.Builder()
                .setScreenName(readerAnalyticsScreenName)
                .setCategory("ハードウェアボタン操作")
                .setAction("戻るボタン").build()
        )
        super.onBackPressed()
    }

    protected override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // getAndSet(false) reads and resets the flag together, so one in-package launch suppresses
        // exactly one log.
        if (!internalLaunch.getAndSet(false)) { // 内部からの直接の呼び出しでない場合のみログ出力する
            ReaderAnalytics.send(
                EventLog.Builder()
                    .setScreenName(readerAnalyticsScreenName)
                    .setCategory("ハードウェアボタン操作")
                    .setAction("アプリ切り替え").build()
            )
        }
    }

    /**
     * 内部呼び出しか外部呼び出しかの判断を行う。
     *
     * @param intent
     * @param requestCode
     * @param options
     */
    public override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        val component = intent.getComponent()
        // Only explicit intents naming a component in this app's package count; implicit intents
        // have no component, so leaving through them is logged as an app switch.
        val internalLaunch = (null != component && getPackageName() == component.getPackageName())
        if (internalLaunch) { // 内部からの呼び出し
            this.internalLaunch.set(true)
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    override fun onDialogButtonClicked(requester: String?, args: Bundle?, which: Int) {
        when (requester) {
            FragmentTag.FORCE_LOGOUT.name -> {
                // Any button shows the logging-out progress, but only while logout is still
                // running; after the clearAppData callback resets the flag, a click does nothing.
                if (forceLogoutShown.get()) {
                    UiUtils.showProgressDialogWithOptions(
                        this, Bundle(), getString(com.talbeza.android.publus.R.string.alert_title_logging_out), getString(
                            com.talbeza.android.publus.R.string.error_progress_message_force_logout
                        )
                    )
                }
            }
            else -> {}
        }
    }
    override fun onDialogResult(requester: String?, args: Bundle?){
    }

    /**
     * 強制ログアウトを行い、エラーダイアログを表示する。
     *
     * @param e
     */
    fun showPurchaseDialog(e: SimpleMessageException) {
        // ログアウトする。
        onCancelled()
        // always runs whether the clearing resolves or rejects, so the progress dialog is removed
        // and forceLogoutShown is released in both cases.
        ServerConfig.clearAppData(this, StorageUtils.getStorageDirectory(this)).always { _, _, _ ->
            // ログアウト後にキャッシュのクリアやIDの変更を行う。
            clearImageCache() // 画像のキャッシュを削除する。
            onLogoutComplete()
            DeviceIdStore.generateLoginStatusLocalId(this@GenericPublusApplicationActivity) // ローカルIDを再生成する。
            clearPendingSync()

            removeProgressDialog()
            forceLogoutShown.set(false)
        }

        // エラーメッセージ表示。
        val message = ErrorMessageResolver.resolveMessage(e as EbookException, resources)
        val dialog = buildErrorFragment(this, message!!)
        BaseDialogFragment.dialogShownFlag().set(false)
        UiUtils.showDialogSafely(this, dialog, FragmentTag.FORCE_LOGOUT.name)
    }

    private fun removeProgressDialog() {
        UiUtils.removeDialogFragment(this@GenericPublusApplicationActivity, ProgressDialogFragment.dialogTag())
    }

    fun startBookshelfSync() {
        BookshelfSyncScheduler.start(this)
    }

    fun pauseBookshelfSync() {
        BookshelfSyncScheduler.restart(this)
    }

    /**
     * 強制的に保存場所を内部ストレージに切り替える処理を行う。
     */
    fun switchToInternalStorage() {
        // 既に処理を行っている場合は処理を行わない。
        if (failoverSaveTask != null && failoverSaveTask!!.getStatus() != AsyncTask.Status.FINISHED) {
            // A task that exists and has not reached FINISHED means a switch is already under way,
            // so a second unmount or onResume starts no other.
            return
        }

        // SpinnerProgressDialogを表示する
        val spinnerMessage =
            getString(com.talbeza.android.publus.R.string.setting_save_location_external_storage_unmounted)
        // Shown under a fixed tag so the task's handler can remove it by that tag.
        UiUtils.showDialogSafely(
            this,
            SpinnerProgressDialog.newInstance(this, Bundle(), spinnerMessage),
            FAILOVER_SAVE_LOCATION_SPINNER_PROGRESS_DIALOG_FRAGMENT_TAG
        )

        // 処理を開始する。
        val minDuration = getResources().getInteger(
            com.talbeza.android.publus.R.integer.save_location_failover_min_duration
        ).toLong()
        // The always handler is attached before execute, so it is in place before the task can
        // finish.
        failoverSaveTask = CacheCleanupTask(this, minDuration)
        failoverSaveTask!!.promise().always { state, _, _ ->
            if (state != Promise.State.PENDING) {
                // For resolve and reject alike: flags that a restart is needed, frees the field
                // for a later switch, removes the spinner, then calls the subclass hook.
                restartRequired = true
                failoverSaveTask = null
                UiUtils.removeDialogFragment(this@GenericPublusApplicationActivity, FAILOVER_SAVE_LOCATION_SPINNER_PROGRESS_DIALOG_FRAGMENT_TAG)
                onFailoverComplete() // 保存場所の切り替えが完了した後実行する処理。
            }
        }
        failoverSaveTask!!.execute()
    }

    /**
     * 保存場所の切り替えが完了した後実行する処理。
     */
    open fun onFailoverComplete() {
    }

    /**
     * 強制ログアウトが完了した後実行する処理。
     */
    open fun onLogoutComplete() {
    }

    /**
     * Tag of the forced-logout error dialog; onDialogButtonClicked recognises its clicks by this
     * name.
     */
    enum class FragmentTag {
        FORCE_LOGOUT
    }

    protected enum class SavedInstanceStateKey {
        LOGIN_INDIVIDUATION_ID
    }

    companion object {
        /**
         * 保留中の同期処理を無効にする。
         */
        private fun onCancelled() {
            // Disables the shared ToggleFlag before logout; clearPendingSync enables it again once
            // the clearing settles.
            ToggleFlag.obtainInstance().disable()
        }

        /**
         * エラーメッセージのみをセットしたダイアログFragmentの生成。
         *
         * @param activity
         * @param message
         * @return
         */
        @JvmStatic
        fun buildErrorFragment(activity: AppCompatActivity, message: String): DialogFragment {
            val confirmFactory =
                ConfirmDialogFragment
            val args = Bundle()
            // An explicit null negative_text is passed to ConfirmDialogFragment.create along with
            // the localized error title and the message.
            args.putString("negative_text", null)
            return confirmFactory.create(
                activity,
                args,
                activity.getString(R.string.alert_title_error),
                message
            )
        }

        /**
         * エラーメッセージのみをセットしたダイアログFragmentの生成。
         *
         * @param activity
         * @param message
         * @return
         */
        @JvmStatic
        fun createErrorFragment(activity: AppCompatActivity, message: String): DialogFragment {
            // Gives the same result as buildErrorFragment under another name.
            return buildErrorFragment(activity, message)
        }

        /**
         * 本棚データの同期を停止する。
         */
        @JvmStatic
        fun stopBookshelfSync() {
            // Stops the scheduler without needing an activity instance.
            BookshelfSyncScheduler.stop()
        }

        /**
         * Picassoのキャッシュをクリアする。
         */
        @JvmStatic
        fun clearImageCache() {
            PublusApplication.clearImageCache()
        }

        /**
         * 保留中の同期処理を再び有効にする。
         */
        @JvmStatic
        fun clearPendingSync() {
            ToggleFlag.obtainInstance().enable()
        }

        // 保存場所の切り替え中に表示するダイアログのtag名。
        private val FAILOVER_SAVE_LOCATION_SPINNER_PROGRESS_DIALOG_FRAGMENT_TAG =
            "failover_save_location_spinner_progress_dialog"
    }
}
