/*
 * Gets the page view's current index and tells the lambda's callback whether it equals the stored
 * index; a null result calls nothing.
 */
package com.talbeza.android.publus.epub

import com.talbeza.bookreader.ValueCallback

internal class PageIndexListener(
    private val lambda: PageViewIndexLambda,
    private val index: Int
) : ValueCallback<Int> {
    override fun onResult(receiver: Int?) {
        receiver?.let { position ->
            lambda.callback(index == position)
        }
    }
}
