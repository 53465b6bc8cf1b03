/*
 * Fail callback that acts only on a MaintenanceException. It resolves a message for it from the
 * activity's resources and shows that in a confirm dialog. Null and every other exception type are
 * ignored without any output.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.util.UiUtils
import org.jdeferred.FailCallback

internal class MaintenanceDialogCallback(
        private val comics: StoreWebViewActivityComics
) : FailCallback<EbookException> {

    override fun onFail(o: EbookException?) {
        val ex = o ?: return
        if (ex is MaintenanceException) {
            val message = ErrorMessageResolver.resolveMessage(
                    ex,
                    comics.resources)
            // Apart from the activity and the resolved message, every argument passed here is
            // null.
            val dialog = ConfirmDialogFragment.create(
                    comics,
                    null,
                    null,
                    message,
                    null)
            // The fragment tag is the enum constant's name string, MAINTENANCE_DIALOG, which keeps
            // it distinct from other dialog tags.
            UiUtils.showDialogSafely(
                    comics,
                    dialog,
                    StoreWebViewActivityComics.FragmentTag.MAINTENANCE_DIALOG.name)
        }
    }
}
