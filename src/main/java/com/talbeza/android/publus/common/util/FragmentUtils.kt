/*
 * Fragment helpers that show, detect and remove dialogs by tag, hide the soft keyboard, and check
 * whether a fragment has a view and an activity. The progress dialog is shown in the child
 * fragment manager only after isDialogShowingByTag finds no visible one there, and
 * dismissDialogByTag removes fragments from that same child manager. showDialogSafely instead uses
 * the parent fragmentManager and defers the show to the main looper. Exceptions caught while
 * showing are logged through LogUtils.logError.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.talbeza.android.publus.common.ProgressDialogFragment

/**
 * Returns false when no fragment has the tag; otherwise it dismisses the dialog if one is showing,
 * removes the fragment and returns true, even for a non-dialog fragment.
 */
fun Fragment.dismissDialogByTag(tag: String): Boolean {
    if (childFragmentManager == null) {
        LogUtils.logError("FragmentManger not found")
        return false
    }
    val fragment = childFragmentManager.findFragmentByTag(tag) ?: return false
    if (fragment is DialogFragment) {
        val dialog = (fragment as DialogFragment).dialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
            (fragment as DialogFragment).onDismiss(dialog)
        }
    }
    val ft = childFragmentManager.beginTransaction()
    ft.remove(fragment)
    // The commit goes through even after state is saved, and flushing it at once means a lookup by
    // the same tag right after no longer finds the fragment.
    ft.commitAllowingStateLoss()
    childFragmentManager.executePendingTransactions()
    return true
}

fun FragmentManager.isDialogShowingByTag(tag: String): Boolean {
    val fragment = findFragmentByTag(tag) ?: return false
    if (fragment is DialogFragment) {
        val dialog = (fragment as DialogFragment).dialog
        if (dialog != null && dialog.isShowing) {
            return true
        }
    }
    return false
}

fun Fragment.showDialogSafely(dialog: DialogFragment, tag: String) {
    // Posting to the main looper runs the show on the UI thread after the current message,
    // whatever thread called this.
    val handler = Handler(Looper.getMainLooper())
    val runnable = Runnable {
        dialog.setTargetFragment(this@showDialogSafely, 0)
        try {
            // 場合によってはNullPointerが発生するみたい
            dialog.show(fragmentManager!!, tag)
        } catch (e: NullPointerException) {
            LogUtils.logError("cannot get SupportFragmentManager.$tag")
        } catch (e: IllegalStateException) {
            LogUtils.logError("$tag: cannot show a dialog when this activity is in background.")
            LogUtils.logError("${this.javaClass.simpleName} ${e.message}")
            val fm = fragmentManager!!
            fm.findFragmentByTag(tag)?.let { fm.beginTransaction().remove(it).commitAllowingStateLoss() }
            val ft = fm.beginTransaction()
            ft.add(dialog, tag)
            ft.commitAllowingStateLoss()
            fragmentManager!!.executePendingTransactions()
        }
    }
    handler.post(runnable)
}

fun Fragment.showProgressDialog(message: String?, style: Int): Boolean {
    // The bit with value 4 selects the indeterminate form, which drops the message; for example,
    // style 5 gives 5 and 4 = 4, so no text is shown, while style 2 keeps the message.
    val isIndeterminate = style and 4 != 0
    val ret: Boolean
    if (isIndeterminate) {
        ret = showProgressDialogInternal(null)
    } else {
        ret = showProgressDialogInternal(message)
    }
    return ret
}


private fun Fragment.showProgressDialogInternal(message: String?): Boolean {
    val tag = ProgressDialogFragment.dialogTag()
    if (childFragmentManager.isDialogShowingByTag(tag)) {
        return false
    }

    val bundle = Bundle()
    bundle.putBoolean("IS_CANCELABLE", false)
    bundle.putString("negative_text", null)
    val dialog = ProgressDialogFragment.build(context!!, bundle, null, message)
    // shown in this fragment's own manager: this fragment is its parent (a target must share the dialog's manager)
    dialog.show(childFragmentManager, ProgressDialogFragment.dialogTag())
    return true
}

fun Fragment.hideKeyboard(view: View?) {

    val windowEdit: Int = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    val activitySafe = this.activity

    activitySafe?.window?.setSoftInputMode(windowEdit)

    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE)

    // Also returns here when context is null, because the service lookup then yields null.
    if (imm !is InputMethodManager) {
        return
    }

    view?.let {
        imm.hideSoftInputFromWindow(it.windowToken, 0)
        it.clearFocus()
    }

}

fun Fragment.isFragmentReady(): Boolean = (this.view != null && this.activity != null)
