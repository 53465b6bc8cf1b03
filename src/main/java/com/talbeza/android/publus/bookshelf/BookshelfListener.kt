/*
 * Callbacks for bookshelf loading, refresh, selection and edit-mode changes.
 */
package com.talbeza.android.publus.bookshelf

interface BookshelfListener {
    fun onLoadStarted()
    fun onLoadFinished()
    fun onRefresh()
    fun onSelectionChanged()
    fun onEditModeChanged()
}
