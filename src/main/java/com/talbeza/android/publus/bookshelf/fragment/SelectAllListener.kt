/*
 * Editor select-all button: looks up the page at the pager's current position and calls
 * onLoadFinished on it, doing nothing unless that page is a BookshelfListener.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.view.View
import com.talbeza.android.publus.bookshelf.BookshelfListener

internal class SelectAllListener(private val bookshelvesFragment: BookshelvesFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = bookshelvesFragment.pageFragments?.get(bookshelvesFragment.pager.currentItem)
        (fragment as? BookshelfListener)?.onLoadFinished()
    }
}
