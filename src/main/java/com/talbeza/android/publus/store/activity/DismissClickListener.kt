/*
 * A shared dialog click listener that dismisses the dialog whichever button was pressed.
 */
package com.talbeza.android.publus.store.activity

import android.content.DialogInterface

/**
 * Dismiss dialog.
 */
internal class DismissClickListener : DialogInterface.OnClickListener {
    companion object {
        /**
         * One instance is enough because the listener holds no state.
         */
        val instance = DismissClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
