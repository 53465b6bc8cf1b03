/*
 * Dismiss listener that does nothing; its internal constructor limits creation to this module.
 */
package com.talbeza.android.publus.store.activity

import com.talbeza.android.publus.common.ConfirmDialogFragment

class NoOpStoreCallback internal constructor() : ConfirmDialogFragment.DismissListener {
    override fun onDismissed() {
        // no op
    }
}
