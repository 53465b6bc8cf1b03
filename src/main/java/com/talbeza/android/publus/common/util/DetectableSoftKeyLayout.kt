/*
 * Reads the window's visible frame on every layout pass and turns the covered strip at the bottom
 * into a keyboard-shown flag. The flag persists between passes, so the listener hears only
 * transitions. A listener set later hears nothing until the next change.
 */
package com.talbeza.android.publus.common.util

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * ソフトキーボードの表示・非表示を検出して [OnSoftKeyVisibilityChangedListener] に通知するレイアウト。
 *
 * レイアウトのたびにウィンドウの可視領域を調べ、画面の下から 15% 以上が隠れていれば
 * キーボードが表示されているとみなす。状態が変わったときだけ通知する。
 */
class DetectableSoftKeyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnSoftKeyVisibilityChangedListener {
        fun onSoftKeyVisibilityChanged(isVisible: Boolean)
    }

    private var listener: OnSoftKeyVisibilityChangedListener? = null
    /**
     * Starts false, so a first layout with the keyboard hidden sends no callback.
     */
    private var softKeyVisible = false
    private val visibleFrame = Rect()

    fun setListener(listener: OnSoftKeyVisibilityChangedListener?) {
        this.listener = listener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val screenHeight = rootView.height
        // Skips passes before the root view has a height, which leaves the stored state unchanged.
        if (screenHeight == 0) {
            return
        }
        getWindowVisibleDisplayFrame(visibleFrame)
        val hiddenHeight = screenHeight - visibleFrame.bottom
        // Example: a root height of 2000 with a visible bottom of 1200 hides 800 px, which is
        // above the 300 px threshold, so the keyboard counts as shown. A 100 px strip would not
        // count.
        val visible = hiddenHeight > screenHeight * 0.15
        if (visible != softKeyVisible) {
            softKeyVisible = visible
            listener?.onSoftKeyVisibilityChanged(visible)
        }
    }
}
