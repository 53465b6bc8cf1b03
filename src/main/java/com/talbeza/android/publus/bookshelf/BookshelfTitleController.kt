/*
 * Lets the bookshelf set the screen title and handle back, retry and close.
 */
package com.talbeza.android.publus.bookshelf

interface BookshelfTitleController {
    fun setTitle(title: String)
    fun onBack()
    fun onRetry()
    fun onClose()
}
