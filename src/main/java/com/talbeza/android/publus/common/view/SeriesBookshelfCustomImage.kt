/*
 * An ImageView that lets ImageView measure normally and then makes itself square using the
 * resulting height. It also keeps the last specs it received.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * アスペクト比を正方形にするImageView
 */
open class SeriesBookshelfCustomImage : ImageView {

    var widthMeasureSpec = 0
    var heightMeasureSpec = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        this.widthMeasureSpec = widthMeasureSpec
        this.heightMeasureSpec = heightMeasureSpec

        val height = measuredHeight
        // The width spec is ignored. A measured height of 120 gives 120 by 120, even if the parent
        // offers less width.
        setMeasuredDimension(height, height)
    }
}
