/*
 * Handles a failed price request by showing a maintenance dialog on the owning
 * MiniStoreWebViewFragment when the failure is a MaintenanceException.
 */
package com.talbeza.android.publus.epub.maintenance

import androidx.fragment.app.DialogFragment
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.ebook.common.MaintenanceException
import com.talbeza.android.publus.common.ConfirmDialogFragment
import com.talbeza.android.publus.common.ErrorMessageResolver
import com.talbeza.android.publus.common.util.showDialogSafely
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import org.jdeferred.FailCallback

/**
* 価格取得時にメンテナンスエラーの場合、メンテナンス中のエラーダイアログを表示する
 */
internal class MaintenanceFailCallback<F>(private val fragment: MiniStoreWebViewFragment) : FailCallback<EbookException> {

    override fun onFail(reason: EbookException) {
        // Any other EbookException is ignored by this callback.
        if (reason is MaintenanceException) {
            // メンテナンスダイアログ表示
            val resources = fragment.getResources()
            val errorMessage: String? = ErrorMessageResolver.resolveMessage(reason, resources)
            // The dialog carries only the resolved message; getActivity()!! throws if the fragment
            // is no longer attached to an activity.
            val dialog: ConfirmDialogFragment = ConfirmDialogFragment.create(fragment.getActivity()!!, null, null, errorMessage, null)
            // Shown through showDialogSafely under the MAINTENANCE_DIALOG tag name.
            fragment.showDialogSafely(dialog as DialogFragment, StoreWebViewActivityComics.FragmentTag.MAINTENANCE_DIALOG.name)
        }
    }
}
