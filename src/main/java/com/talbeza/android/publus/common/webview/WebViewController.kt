/*
 * Turns EbookWebView scroll and touch events into swipe callbacks: scroll changes set isScrolling
 * and the direction flag, and a touch release while state is 2 fires onSwipeDown or onSwipeUp
 * once, then clears isScrolling.
 */
package com.talbeza.android.publus.common.webview

import android.view.MotionEvent
import com.talbeza.android.ebook.common.webview.EbookWebView

interface WebViewController : EbookWebView.OnScrollChangedListener, EbookWebView.OnTouchEventListener {




    val state: Int

    fun onTouchAction(action: Int)

    var isScrolling: Boolean

    var isScrollDownward: Boolean

    override fun onWebViewScrollChanged(x: Int, y: Int) {
        isScrolling=true
        isScrollDownward=x>y
    }

    override fun onWebViewTouchEvent(event: MotionEvent?) {
        // A null event returns early without calling onTouchAction.
        val action: Int = event?.action ?: return
        if (state == 2 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
            if(isScrolling) {
                if (isScrollDownward) {
                    onSwipeDown()
                } else {
                    onSwipeUp()
                }
                isScrolling = false
            }
        } else if(state==1 || state == 6){
            isScrolling=false
        }

        onTouchAction(action)

    }

    fun onSwipeUp()
    fun onSwipeDown()


}
