/*
 * Failure handler for store requests that shows a confirmation dialog with a resolved message, but
 * only when the failure is a maintenance exception.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.util.UiUtils

import org.jdeferred.FailCallback

/**
 * 店舗メンテナンス時に呼ばれるコールバック
 */
class MaintenanceErrorFailCallback(
        private val favorite: StoreWebViewActivityFavorite
): FailCallback<EbookException> {
    override fun onFail(p1: EbookException?) {
        // A null value and every other EbookException subtype fail this is-check, so they produce
        // no dialog.
        if (p1 is MaintenanceException) {
            val message = ErrorMessageResolver.resolveMessage(p1, favorite.getResources())
            // The message is resolved from the exception and the app resources; the dialog is
            // shown through UiUtils.showDialogSafely under the MAINTENANCE_DIALOG tag name, with
            // the other create arguments passed as null.
            UiUtils.showDialogSafely(favorite, ConfirmDialogFragment.create(favorite, null, null, message, null), StoreWebViewActivity.FragmentTag.MAINTENANCE_DIALOG.name)
        }
    }
}
