/*
 * Shared dialog key listener: returning true for the search, menu and back keys, on key down and
 * up alike, consumes them.
 */
package com.talbeza.android.publus.common

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * ダイアログの検索・メニュー・バックキー無効化
 */
internal object BackKeyBlocker : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK
    }
}
