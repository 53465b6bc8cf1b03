/*
 * Every failure of the checked promise, whatever the exception and even when it is null, shows the
 * Play Services error through the shared error action.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.ebook.common.EbookException
import org.jdeferred.FailCallback

class PlayServicesErrorFailCallback(
        private val errorAction: FavoritePlayServicesErrorAction
): FailCallback<EbookException> {
    override fun onFail(p1: EbookException?) {
        errorAction.showPlayServicesError()
    }
}
