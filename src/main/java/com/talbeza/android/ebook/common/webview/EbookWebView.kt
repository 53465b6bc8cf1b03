/*
 * A WebView that reports each scroll change, with its new and previous top offsets, and each touch
 * event to at most one listener apiece before the default handling runs. Setting a listener
 * replaces the previous one, and passing null stops reporting.
 */
package com.talbeza.android.ebook.common.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class EbookWebView: WebView {
    private var scrollChangedListener: OnScrollChangedListener? = null
    private var touchEventListener: OnTouchEventListener? = null

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)

    interface OnScrollChangedListener {
        fun onWebViewScrollChanged(top: Int, oldTop: Int)
    }

    interface OnTouchEventListener {
        fun onWebViewTouchEvent(motionEvent: MotionEvent?)
    }

    fun setOnScrollChangedListener(listener: OnScrollChangedListener?) {
        scrollChangedListener = listener
    }

    fun setOnTouchEventListener(listener: OnTouchEventListener?) {
        touchEventListener = listener
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        scrollChangedListener?.onWebViewScrollChanged(top, oldTop)
        super.onScrollChanged(left, top, oldLeft, oldTop)
    }

    override fun onTouchEvent(motionEvent: MotionEvent?): Boolean {
        touchEventListener?.onWebViewTouchEvent(motionEvent)
        // The listener only observes the event; whether the event is consumed is still decided by
        // the base WebView.
        return super.onTouchEvent(motionEvent)
    }
}
