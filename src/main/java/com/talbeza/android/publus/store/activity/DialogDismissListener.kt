package com.talbeza.android.publus.store.activity

import android.content.DialogInterface

/**
 * Stateless singleton, so one instance can serve every dialog button.
 */
object DialogDismissListener : DialogInterface.OnClickListener {

    /**
     * この Listener が設定してある Dialog を閉じてしまうだけです。
     * @param dialog このリスナーが登録された Dialog
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
