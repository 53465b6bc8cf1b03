/*
 * Failure handler that acts only on maintenance exceptions: it resolves a user message from the
 * exception and shows it in a confirm dialog. Any other failure value, including null, is ignored.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.util.UiUtils
import org.jdeferred.FailCallback

internal class MaintenanceFailCallback<F>(private val activity: StoreWebViewActivity) : FailCallback<F> {
    override fun onFail(e: F?) {
        if (e is MaintenanceException) {
            val resources = activity.resources
            val message = ErrorMessageResolver.resolveMessage(e, resources)
            val dialog = ConfirmDialogFragment.create(activity, null, null, message, null)
            // Shown under the fixed MAINTENANCE_DIALOG tag name.
            UiUtils.showDialogSafely(activity, dialog, StoreWebViewActivity.FragmentTag.MAINTENANCE_DIALOG.name)
        }
    }
}
