/*
 * Measures its children with the incoming specs, then replaces its own size with a box whose
 * height is 1.5833334 times its width, filling 90% of the parent width, or 90% of the parent
 * height when that box would be too tall.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * 広告サイズを設定できるレイアウト
 * 縦:横=1.5833334:1の比率で親Viewのサイズから広告サイズを決める
 */
class LayoutStaticAd : RelativeLayout {

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the parent's specs, not against the smaller size set at
        // the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        var adMarginRatio = 0.9f // 余白を含めた比率

        // 親viewの幅の90%の幅で決める
        var measuredWidth = parentWidth * adMarginRatio
        // Height uses the 90% width. For a 1000x1200 parent: width 900
        // and height 1425. Since 1200 < 1425, height becomes 1080 and width 682.
        var measuredHeight = measuredWidth * 1.5833334f

        // 縦に収まらない場合は高さの90%で決める
        if (parentHeight < measuredHeight) {
            // If the height spec size is 0, as it can be when UNSPECIFIED, this branch runs and
            // both dimensions become 0.
            measuredHeight = parentHeight * adMarginRatio
            measuredWidth = measuredHeight / 1.5833334f
        }

        setMeasuredDimension(measuredWidth.toInt(), measuredHeight.toInt())
    }
}
