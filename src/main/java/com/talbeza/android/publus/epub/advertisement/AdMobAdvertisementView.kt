/*
 * Declares a LinearLayout subclass with no behaviour of its own; both constructors take an
 * AttributeSet, as used when inflating from XML.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class AdMobAdvertisementView : LinearLayout {

    constructor(context: Context, attrSet: AttributeSet?, defStyleDef: Int) : super(context, attrSet, defStyleDef) {}

    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, 0) {}

    companion object {
        private val TAG = AdMobAdvertisementView::class.java.simpleName
    }
}
