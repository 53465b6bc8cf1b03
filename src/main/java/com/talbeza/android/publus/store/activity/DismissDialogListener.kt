/*
 * Shared click listener that dismisses the clicked dialog for any button; the private constructor
 * leaves only the companion instance.
 */
package com.talbeza.android.publus.store.activity

import android.content.DialogInterface

class DismissDialogListener private constructor() : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        val instance = DismissDialogListener()
    }
}
