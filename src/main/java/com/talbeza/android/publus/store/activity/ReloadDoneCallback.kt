/*
 * Success handler that ignores the resolved value and reloads the activity's network web view.
 */
package com.talbeza.android.publus.store.activity

import org.jdeferred.DoneCallback

internal class ReloadDoneCallback<D>(private val activity: StoreWebViewActivity) : DoneCallback<D> {

    override fun onDone(e: D) {
        activity.webViewNetwork.reload()
    }

}
