package com.talbeza.android.publus.store.activity

import android.view.View

/** reload button in Store service. */
internal class ReloadButtonListener(private val comics: StoreWebViewActivityComics) : View.OnClickListener {

    override fun onClick(v: View) {
        // onStoreRefresh records the back action (14) before it runs.
        StoreWebViewActivityComics.onStoreRefresh(comics)
    }
}
