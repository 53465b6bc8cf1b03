/*
 * Sizes a RelativeLayout by computing whichever measure-spec size is zero from the other size
 * times aspectRatio, which is read from the view's styled attributes. The ratio is forced to be
 * non-negative when the view is built. Measurement then rebuilds both specs with the computed
 * sizes and lets RelativeLayout measure its children against them.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.talbeza.android.publus.R

/**
 * アスペクト比を設定できるRelativeLayout
 * 幅と高さのどちらか一方だけを0にし、もう一方とアスペクト比から0の方のサイズを決める
 *
 * Widthの10%でHeightを指定したい場合
 * アスペクト比を0.1と設定する
 */
class AspectRatioRelativeLayout : RelativeLayout {

    /**
     * Both directions multiply the known side by this value: with 0.1, a width of 500 gives a
     * height of 50, and a height of 300 gives a width of 30.
     */
    var aspectRatio = 0f

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.AspectRatioRelativeLayout,
                0,
                0
        ).let {
            try {
                aspectRatio = it.getFloat(0, 0f)
            } finally {
                it.recycle()
            }
        }
        // A negative ratio would produce a negative size, so it is clamped to 0, which makes the
        // derived side 0.
        if (aspectRatio < 0) {
            aspectRatio = 0f
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)

        // Exactly one spec size may be zero or below. Two positive sizes, or two sizes of zero,
        // both reach the throw.
        if (width <= 0 && height > 0) {
            width = (height * aspectRatio).toInt()
        } else if (width > 0 && height <= 0) {
            height = (width * aspectRatio).toInt()
        } else {
            throw IllegalArgumentException("Set zero only one orientation. width: $width, height: $height")
        }

        setMeasuredDimension(width, height)

        // The original modes are kept and only the sizes change, so super.onMeasure measures
        // children against the derived size and sets the final measured dimension itself.
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec))
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec))
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }
}
