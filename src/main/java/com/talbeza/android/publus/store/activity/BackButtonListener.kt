/*
 * Handles the store back button by making the bookshelves logo clickable again, popping the
 * fragment back stack in series or web-detail mode, then switching the action bar to its
 * back-state mode and redrawing it.
 */
package com.talbeza.android.publus.store.activity

import android.view.View

/** Back button in Store service. */
internal class BackButtonListener(private val comics: StoreWebViewActivityComics) : View.OnClickListener {

    override fun onClick(v: View) {
        comics.bookshelvesLogo.isClickable = true
        if (comics.actionBarMode == StoreWebViewActivityComics.ActionBarMode.SERIES
                || comics.actionBarMode == StoreWebViewActivityComics.ActionBarMode.WEBDETAIL) {
            // Pops synchronously, so the fragment is already gone when the new mode is applied to
            // the views below.
            comics.supportFragmentManager.popBackStackImmediate()
        }
        comics.actionBarMode = comics.actionBarMode.backButtonClicked()
        comics.actionBarMode.applyToViews(comics)
    }
}
