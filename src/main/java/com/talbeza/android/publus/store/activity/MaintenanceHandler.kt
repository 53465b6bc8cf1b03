/*
 * When a request fails with a maintenance exception, shows a confirm dialog whose message is
 * resolved from the exception and the activity's resources. Other failures are ignored here.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.util.UiUtils

class MaintenanceHandler<F>(val activity: StoreWebViewActivitySeries) : org.jdeferred.FailCallback<F> {
    override fun onFail(reason: F) {
        (reason as EbookException).apply {
            if (this is MaintenanceException) {
                val message: String? = ErrorMessageResolver.resolveMessage(this, activity.resources)

                val dialog = ConfirmDialogFragment.create(activity, null, null, message, null)
                // The dialog is shown under the MAINTENANCE_DIALOG tag name through
                // UiUtils.showDialogSafely.
                UiUtils.showDialogSafely(activity, dialog, StoreWebViewActivitySeries.FragmentTag.MAINTENANCE_DIALOG.name)
            }
        }
    }
}
