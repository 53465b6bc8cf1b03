/*
 * Shows a SeekBar that can be drawn and touched in mirror image, and keeps the system gesture
 * edges from stealing its drags. When reversed is true, onDraw flips the canvas around its center,
 * and onTouchEvent flips each touch x, so the base SeekBar works on unflipped positions.
 * onApplyWindowInsets stores the gesture inset widths (API 29 and up). onLayout then turns them
 * into left and right exclusion rects, so new insets take effect only at the next layout.
 */
package com.talbeza.android.publus.epub.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.WindowInsets
import android.widget.SeekBar

/**
 * 左右反転表示に対応したシークバー.
 */
class ReversibleSeekBar : SeekBar {

    private val leftExclusionRect: Rect = Rect()
    private val rightExclusionRect: Rect = Rect()
    private var rightGestureInset: Int = 0

    /**
     * Defaults to true, so a new bar is mirrored; touches read this flag on each event, and the
     * drawing is refreshed by invalidate.
     */
    var reversed = true
        set(value) {
            field = value
            invalidate()
        }

    init {
        // Clears any background drawable set by the style or layout.
        setBackgroundResource(0)
    }

    /**
     * コンストラクタ
     * @param context アプリコンテキスト
     * @param attrs 属性
     * @param defStyle Styleリソース
     */
    constructor(context: Context?, attrs: AttributeSet? , defStyle: Int) : super(context, attrs, defStyle) {}

    /**
     * コンストラクタ
     * @param context アプリコンテキスト
     * @param attrs 属性
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * 描画時にキャンバスを反転する.
     */
    override fun onDraw(canvas: Canvas?) {
        if (reversed) {
            // Mirrors the canvas around the vertical center line, so the base class drawing runs
            // right to left.
            canvas?.scale(-1f, 1f, width / 2f, height / 2f)
        }

        super.onDraw(canvas)
    }

    /**
     * タッチの位置を反転する.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            if (reversed) {
                // Changes the event in place; e.g. with width 200, a touch at x = 30 reaches
                // SeekBar as x = 170, which matches the flipped drawing.
                setLocation(width - x, y)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * システムジェスチャー領域の幅を除外領域に反映する.
     */
    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insets != null) {
            insets.systemGestureInsets?.also {
                // The left rect keeps left and top at 0, so only its right edge and (in onLayout)
                // its bottom change.
                leftExclusionRect.right = it.left
                rightGestureInset = it.right
            }
        }
        return super.onApplyWindowInsets(insets)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // システムジェスチャーから除外する領域を設定する
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            leftExclusionRect.bottom = height
            // E.g. width 1000 and a right inset of 48 give a right rect from 952 to 1000.
            rightExclusionRect.left = width - rightGestureInset
            rightExclusionRect.right = width
            rightExclusionRect.bottom = height
            // Both rects span the full view height and are sent again on every layout.
            setSystemGestureExclusionRects(listOf(leftExclusionRect, rightExclusionRect))
        }
    }
}
