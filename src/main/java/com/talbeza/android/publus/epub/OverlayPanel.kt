/*
 * Contract for a panel that reports whether it is showing and can be dismissed.
 */
package com.talbeza.android.publus.epub

interface OverlayPanel {
    fun isShowing(): Boolean
    fun dismiss()
}
