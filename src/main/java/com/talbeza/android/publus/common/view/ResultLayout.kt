package com.talbeza.android.publus.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

import com.talbeza.android.publus.R

/**
 * 広告サイズを設定できるレイアウト
 * 縦:横=1.5833334:1の比率で親Viewのサイズから広告サイズを決める
 * ストアの閉じるボタンの半分のサイズ分を余白として加える
 */
class ResultLayout : RelativeLayout {

    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 閉じるボタンの半分のサイズを余白とする
        val adMargin = resources.getDimension(R.dimen.mini_store_close_button_size) / 2

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)

        var adMarginRatio = 0.8f // 余白を含めた比率

        // 親viewの幅の80%の幅で決める
        var measuredWidth = (parentWidth * adMarginRatio) + adMargin
        // Height comes from the measured width. For a 1000x1200 parent and margin m: width
        // 800+m and height (800+m)*1.5833334. Since 1200 is smaller, height becomes 960+m and width
        // (960+m)/1.5833334.
        var measuredHeight = measuredWidth * 1.5833334f

        // 縦に収まらない場合は高さの80%で決める
        if (parentHeight < measuredHeight) {
            measuredHeight = (parentHeight * adMarginRatio) + adMargin
            measuredWidth = measuredHeight / 1.5833334f
        }

        setMeasuredDimension(measuredWidth.toInt(), measuredHeight.toInt())
    }
}
