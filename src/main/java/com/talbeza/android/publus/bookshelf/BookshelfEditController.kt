/*
 * Lets bookshelf screens switch edit mode, clear search and read the title.
 */
package com.talbeza.android.publus.bookshelf

interface BookshelfEditController {
    fun setEditMode(editMode: Boolean)
    fun isEditMode(): Boolean
    fun clearSearch()
    fun getTitle(): String?
}
