/*
 * Shows and removes DialogFragments by tag, hides the soft keyboard, opens URIs in the resolved
 * app, and shows a single non-cancelable progress dialog. showDialogSafely first removes any
 * fragment holding the tag, then shows. If that throws IllegalStateException, it retries once on a
 * main-looper post. removeDialogFragment commits removal allowing state loss and runs pending
 * transactions at once, so a following show with the same tag cannot find the old fragment. Every
 * progress helper funnels into showProgressDialogWithOptions.
 */
package com.talbeza.android.publus.common.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.talbeza.android.publus.common.ProgressDialogFragment

object UiUtils {
    /**
     * 安全にDialogFragmentを表示します。
     *
     * @param activity 表示対象のアクティビティ。
     * @param fragment 表示させるフラグメント。
     * @param tag      ダイアログフラグメントを表すタグ文字列。
     */
    fun showDialogSafely(activity: AppCompatActivity, fragment: DialogFragment, tag: String) {
        // The catch covers both the removal and the show, so an IllegalStateException from
        // removeDialogFragment's transaction also triggers the retry.
        try {
            // DialogFragmentを重複して表示しないように、すでに表示されているダイアログは非表示にします。
            removeDialogFragment(activity, tag)
            fragment.show(activity.supportFragmentManager, tag)
        } catch (e: IllegalStateException) {
            // Activityがアクティブでないときにダイアログを表示しようとした場合に例外が発生するので、
            // その場合はメインスレッドを介して再度表示する。
            showDialogOnMainThread(activity, fragment, tag)
        }
    }

    /**
     * メインスレッドを介してダイアログを表示する。
     *
     * @param activity
     * @param fragment
     * @param tag
     */
    private fun showDialogOnMainThread(activity: AppCompatActivity, fragment: DialogFragment, tag: String) {
        // The posted block runs on a later main-loop turn. Exceptions there are only logged, so
        // the dialog may never appear and the caller is not told.
        Handler(Looper.getMainLooper()).post {
            // DialogFragmentを重複して表示しないように、すでに表示されているダイアログは非表示にします。
            removeDialogFragment(activity, tag)
            val fm = activity.supportFragmentManager
            try {
                fragment.show(fm, tag)
            } catch (e: NullPointerException) {
                LogUtils.logError("$tag: cannot get SupportFragmentManager.")
                LogUtils.logError(activity.javaClass.simpleName + e.message)
            } catch (e: IllegalStateException) {
                LogUtils.logError("$tag: cannot show a dialog when this activity is in background.")
                LogUtils.logError(activity.javaClass.simpleName + e.message)
            }
        }
    }

    /**
     * DialogFragmentを非表示にする。
     *
     * @param activity ダイアログを持つAppCompatActivity
     * @param tag      ダイアログフラグメントを表すタグ文字列。
     * @return removeDialogが呼ばれたかどうか。（表示されている同名のダイアログフラグメントがなかった場合はfalseが返ります。）
     */
    fun removeDialogFragment(activity: AppCompatActivity, tag: String): Boolean {
        val fm = activity.supportFragmentManager
        if (fm == null) {
            LogUtils.logWarn("fragment manager not found.")
            return false /* failed */
        }

        val fragment = fm.findFragmentByTag(tag)
        // Returning false means nothing was removed. showDialogSafely ignores this result and
        // shows the new dialog anyway.
        if (fragment == null) {
            LogUtils.logDebug("  not found: $tag")
            return false /* failed */
        }

        // A non-dialog fragment under the same tag skips this block and is only detached by the
        // transaction below.
        if (fragment is DialogFragment) {
            val dialog = fragment.dialog
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
                fragment.onDismiss(dialog)
            }
        }

        val transaction = fm.beginTransaction()
        transaction.remove(fragment)
        // commitAllowingStateLoss lets the removal proceed after onSaveInstanceState, where commit
        // would throw. Such a removal may be lost if the activity state is later restored.
        transaction.commitAllowingStateLoss()
        // 保留中のトランザクションをすぐに実行する
        activity.supportFragmentManager.executePendingTransactions()
        return true /* succeeded */
    }


    /**
     * 表示されているキーボードを隠す。
     *
     * @param activity
     */
    fun hideKeyboard(activity: AppCompatActivity) {
        val inputMethodManager = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Falls back to a newly created View when nothing has focus, so the call does not fail on
        // a null currentFocus.
        inputMethodManager.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
    }

    /**
     * URIを開く。解決されたActivityのアプリが選ばれるようにする。
     */
    fun openUri(activity: Activity, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // MATCH_DEFAULT_ONLY restricts resolution to activities declaring CATEGORY_DEFAULT, which
        // is what startActivity uses for implicit intents.
        val resInfo = activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (null == resInfo) {
            // Having no handler at all raises the same exception startActivity itself would throw.
            throw ActivityNotFoundException()
        }
        // 解決先がandroid(選択画面)の場合はそのまま起動する
        if ("android" == resInfo.activityInfo.packageName) {
            // A resolved package of "android" is the system resolver, shown when no single default
            // app exists, so the intent is started unchanged and the user picks.
            activity.startActivity(intent)
        } else {
            // ActivityInfo#packageNameのアプリが選ばれるようにintent#packageを定める
            intent.setPackage(resInfo.activityInfo.packageName)
            // Pinning the package sends the intent straight to the default handler found above.
            activity.startActivity(intent)
        }
    }

    /**
     * 進捗ダイアログの表示。<br></br>
     * このダイアログは表示後、Activityのライフサイクルに関係なく、非同期処理の終了時に明示的にremoveダイアログする必要があります。
     *
     * @param activity
     */
    fun showProgressDialog(activity: AppCompatActivity): Boolean {
        // Empty options, no title and no message. The Boolean reports whether a new dialog was
        // shown.
        return showProgressDialogWithOptions(activity, Bundle(), null, null)
    }

    /**
     * 進捗ダイアログの表示。メッセージを指定するもの。<br></br>
     * このダイアログは表示後、Activityのライフサイクルに関係なく、非同期処理の終了時に明示的にremoveダイアログする必要があります。
     *
     * @param activity
     * @param message
     * @return 表示できた時はtrue。既に表示中だった場合はfalse
     */
    fun showProgressDialogWithTag(activity: AppCompatActivity, message: String): Boolean {
        // The string is passed as the dialog message, not as a fragment tag.
        return showProgressDialogWithOptions(activity, Bundle(), null, message)
    }

    /**
     * 進捗ダイアログ表示。引数のBoljectが不要な場合はshowProgressDialogを利用。<br></br>
     * このダイアログは表示後、Activityのライフサイクルに関係なく、非同期処理の終了時に明示的にremoveダイアログする必要があります。
     *
     * @param activity
     * @param options
     * @param title
     * @param message
     * @return 表示できた時はtrue。既に表示中だった場合はfalse
     */
    fun showProgressDialogWithOptions(activity: AppCompatActivity, options: Bundle, title: String?, message: String?): Boolean {
        // Only one progress dialog exists at a time, under the fixed ProgressDialogFragment tag.
        if (activity.supportFragmentManager.isDialogShowingByTag(ProgressDialogFragment.dialogTag())) {
            // On this early return the caller's Bundle is left untouched and no fragment is built.
            return false;
        }
        // 進捗ダイアログはバックキーとキャンセルボタンではキャンセルできない。
        options.putBoolean("IS_CANCELABLE", false)
        // 「キャンセル」ボタンや「閉じる」ボタンは表示しない。
        options.putString("negative_text", null)

        // The caller's Bundle is changed in place by the two puts above.
        val progressDialog = ProgressDialogFragment.build(activity, options, title, message)
        // Goes through showDialogSafely, so if the immediate show throws IllegalStateException it
        // is retried on a main-looper post. This method still returns true even if that later show
        // fails.
        showDialogSafely(activity, progressDialog, ProgressDialogFragment.dialogTag())

        return true
    }
}
