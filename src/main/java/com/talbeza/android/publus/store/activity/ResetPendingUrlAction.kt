/*
 * No-argument function that clears the activity's pending state each time it is invoked.
 */
package com.talbeza.android.publus.store.activity

class ResetPendingUrlAction(
        private val favorite: StoreWebViewActivityFavorite
): ()->Unit {

    override fun invoke() {
        favorite.clearPendingState()
    }

}
