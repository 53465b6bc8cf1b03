/*
 * Handles the store edit button by logging an analytics event tagged with the current session URL,
 * then switching the action bar to the mode returned by editButtonClicked and redrawing the views.
 */
package com.talbeza.android.publus.store.activity

import android.view.View
import com.talbeza.android.PUBLUSReaderAnalytics.ReaderAnalytics
import com.talbeza.android.PUBLUSReaderAnalytics.log.EventLog

/** Edit button in Store service. */
internal class EditButtonListener(private val comics: StoreWebViewActivityComics) : View.OnClickListener {

    override fun onClick(v: View) {
        // The category and action are fixed strings, and only the screen name changes with the
        // session.
        ReaderAnalytics.send(EventLog.Builder()
                .setScreenName(StoreWebViewActivityComics.getSessionUrl(comics))
                .setCategory("本棚")
                .setAction("編集")
                .build())
        comics.actionBarMode = comics.actionBarMode.editButtonClicked()
        comics.actionBarMode.applyToViews(comics)
    }
}
