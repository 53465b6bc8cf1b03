/*
 * Implements ActivityHost with empty lifecycle hooks and offers routines that stop bookshelf sync,
 * reset state and start sync again. FinishRunnable and runWithLoading both save the login
 * individuation ID, enable ToggleFlag and restart sync. They post to the main looper, so that part
 * runs on the main thread after the current message.
 */
package com.talbeza.android.publus.common.activityhost

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.talbeza.android.ebook.common.ServerConfig
import com.talbeza.android.publus.common.GenericPublusApplicationActivity
import com.talbeza.android.publus.common.ToggleFlag
import com.talbeza.android.publus.common.util.StorageUtils

/**
 * アクティビティプレゼンター
 */
class ActivityHostPresenter(val activity: GenericPublusApplicationActivity) : ActivityHost {

    class FinishRunnable(private val presenter: ActivityHostPresenter) : Runnable {

        val onDone: (() -> Unit)?

        init {
            this.onDone = null
        }

        override fun run() {
            // Sync is stopped before ToggleFlag is enabled and sync restarted, so the restart
            // follows the flag change.
            presenter.activity.saveLoginIndividuationId()
            GenericPublusApplicationActivity.stopBookshelfSync()
            ToggleFlag.enable()
            presenter.activity.startBookshelfSync()
            if (this.onDone != null) {
                this.onDone?.invoke()
            }
        }
    }

    companion object {
        /**
         * 後処理投稿
         * @param presenter プレゼンター
         */
        @JvmStatic
        fun postFinish(presenter: ActivityHostPresenter) {
            Handler(Looper.getMainLooper()).post(FinishRunnable(presenter))
        }
    }

    override val hostActivity: GenericPublusApplicationActivity
        get() = activity

    override fun onHostCreate(savedInstanceState: Bundle?) {}

    override fun onHostResume() {}

    override fun onHostSave(outState: Bundle?) {}

    /**
     * action を実行し、同期を止めてから後処理を行う
     */
    fun runWithLoading(action: () -> Unit, onDone: (() -> Unit)?) {
        // The action runs synchronously on the caller's thread before sync is stopped.
        action()
        GenericPublusApplicationActivity.stopBookshelfSync()
        Handler(Looper.getMainLooper()).post {
            // The callback ignores its three arguments, and the image cache is cleared and sync
            // restarted only from inside it, so those steps follow the clearing of app data.
            ServerConfig.clearAppData(activity, StorageUtils.getStorageDirectory(activity)).always { _, _, _ ->
                GenericPublusApplicationActivity.clearImageCache()
                activity.saveLoginIndividuationId()
                ToggleFlag.enable()
                activity.startBookshelfSync()
                onDone?.invoke()
            }
        }
    }

    /** ログインユーザーが変わっていれば action を実行する  */
    fun runIfVisible(action: () -> Unit) {
        // The individuation ID is saved before the action runs.
        if (activity.isLoginChanged()) {
            activity.saveLoginIndividuationId()
            action()
        }
        // ログインユーザーが変わっていなければ何もしない
    }
}
