/*
 * Draws the theme's listDivider under every visible RecyclerView child and reserves the same
 * height below each item. For the last footerCount adapter positions, that space is replaced by
 * lastItemPadding. A non-null dividerHeight overrides the drawable's intrinsic height for both the
 * offset and the drawing.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 区切り線
 */
class FooterPaddingDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val ATTRS = intArrayOf(android.R.attr.listDivider)
    @JvmField
    var divider: Drawable
    @JvmField
    var dividerHeight : Int? = null
    @JvmField
    var lastItemPadding = 0
    @JvmField
    var footerCount = 1

    init {
        val a = context.obtainStyledAttributes(ATTRS)
        // The !! throws if the theme resolves no listDivider drawable.
        divider = a.getDrawable(0)!!
        a.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, dividerHeight ?: divider.intrinsicHeight)
        // With itemCount 10 and footerCount 1, only position 9 gets lastItemPadding. With
        // footerCount 0 the threshold is 10, so no item matches.
        if ((state.itemCount - footerCount) <= parent.getChildAdapterPosition(view)) {
            outRect.bottom = lastItemPadding
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount
        // Drawing does not depend on the offsets, so a divider is still drawn under footer items
        // even when their bottom space is lastItemPadding.
        for (i in 0..childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + (dividerHeight ?: divider.intrinsicHeight)
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
