/*
 * Declares a single refresh() callback for implementers to define.
 */
package com.talbeza.android.publus.epub.advertisement

interface Refreshable {
    fun refresh()
}
