package com.talbeza.android.publus.store.activity

import android.view.View

/** reload button in Store service. */
internal class ReloadButtonListener(private val comics: StoreWebViewActivityComics) : View.OnClickListener {

    override fun onClick(v: View) {
        // The current tab must be set before onStoreRefresh runs.
        StoreWebViewActivityComics.setCurrentTab(comics, 14)
        StoreWebViewActivityComics.onStoreRefresh(comics)
    }
}
