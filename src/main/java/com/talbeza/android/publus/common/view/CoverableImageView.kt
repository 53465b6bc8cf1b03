/*
 * An ImageView that can overlay a cover color on its bitmap with a SRC_OVER color filter, and that
 * derives its height from its measured width according to a type string. The withCover setter and
 * setImageDrawable both apply or clear that filter, and only for BitmapDrawable. onMeasure saves
 * the last specs so that setTypeImage can store a new type and measure again with them.
 */
package com.talbeza.android.publus.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView

import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment

/**
 * カバー色を重ねて表示でき、種別に応じてアスペクト比を変えるImageView
 */
open class CoverableImageView : ImageView {

    /**
     * The setter re-tints the current drawable at once. Drawables that are not bitmaps are left as
     * they are.
     */
    var withCover: Boolean = true
        set(value) {
            field = value

            val bitmapDrawable = drawable as? BitmapDrawable ?: return

            if (value) {
                bitmapDrawable.setColorFilter(coverColor, PorterDuff.Mode.SRC_OVER)
            } else {
                bitmapDrawable.clearColorFilter()
            }
        }

    /**
     * Changing this does not re-tint anything. The new color is used at the next withCover
     * assignment or setImageDrawable call.
     */
    var coverColor: Int = 0
    var type = ""
    var widthMeasureSpec = 0
    var heightMeasureSpec = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.CoverableImageView,
                0,
                0
        ).let {
            try {
                withCover = it.getBoolean(1, false)
                coverColor = it.getColor(0, 0)
            } finally {
                it.recycle()
            }
        }
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)

        // Before the view has a size, the filter is not touched, so a drawable set early keeps
        // whatever filter it already has.
        if (width == 0 || height == 0) return

        val bitmapDrawable = drawable as? BitmapDrawable ?: return

        if (withCover) {
            bitmapDrawable.setColorFilter(coverColor, PorterDuff.Mode.SRC_OVER)
        } else {
            bitmapDrawable.clearColorFilter()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Both values are 0 until the first measure pass, so an earlier setTypeImage call measures
        // with zero-size UNSPECIFIED specs.
        this.widthMeasureSpec = widthMeasureSpec
        this.heightMeasureSpec = heightMeasureSpec

        val width = measuredWidth

        // The arithmetic is integer, multiply first and then divide. A CHAPTER of width 300 gives
        // 60000/264 = 227, a BOOK of width 764 gives 1200, and any unknown type keeps ImageView's
        // own measurement.
        if (type == BookshelvesFragment.TypeSeries.CHAPTER.type) {
            setMeasuredDimension(width, width * 200 / 264)
        } else if (type == BookshelvesFragment.TypeSeries.BOOK.type) {
            setMeasuredDimension(width, width * 1200 / 764)
        } else if (type == BookshelvesFragment.TypeSeries.MAGAZINE.type) {
            setMeasuredDimension(width, width * 2010 / 1400)
        }
    }

    @SuppressLint("WrongCall")
    fun setTypeImage(type: String) {
        this.type = type
        // Calling onMeasure directly updates only the measured size and does not request a layout,
        // so the parent keeps its current positions until another layout pass happens.
        onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
