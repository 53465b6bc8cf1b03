/*
 * A TextView that sizes itself to the tight pixel bounds of its text, as reported by
 * Paint.getTextBounds at the current text size. It draws the text itself with its own Paint so the
 * glyphs start at the view's top-left. Only textSize and the current text color are copied to that
 * Paint, and padding is not used.
 */
package com.talbeza.android.publus.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView

/**
 * 文字の描画範囲に合わせてサイズを決めるコイン表示用のTextView
 */
class TextViewCoin : TextView {

    private val paint = Paint()
    private val textBounds = Rect()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas) {

        // Bounds are recomputed on every draw, so text changes since the last measure are
        // reflected in the drawing position.
        val text = measureTextBounds()

        val oldLeft = textBounds.left
        val oldBottom = textBounds.bottom

        // Bounds are shifted to start at the origin. For left 2, top -30, bottom 8, the text is
        // drawn at x -2 and baseline y 38 - 8 = 30, so the top of the glyphs lands at 0.
        textBounds.offset(-textBounds.left, -textBounds.top)

        paint.isAntiAlias = true
        paint.color = currentTextColor

        canvas.drawText(
                text,
                (-oldLeft).toFloat(),
                (textBounds.bottom - oldBottom).toFloat(),
                paint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measureTextBounds()
        // For bounds from -30 to 8, the height is 38. For empty text the width is forced to zero,
        // so the measured width is 1.
        setMeasuredDimension(textBounds.width() + 1, -textBounds.top + textBounds.bottom)
    }

    private fun measureTextBounds(): String {
        val text = text.toString()
        val length = text.length
        paint.textSize = textSize
        paint.getTextBounds(text, 0, length, textBounds)

        if (length == 0) {
            textBounds.right = textBounds.left
        }
        return text
    }
}
