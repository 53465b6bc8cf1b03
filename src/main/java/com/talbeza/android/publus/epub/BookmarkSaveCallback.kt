package com.talbeza.android.publus.epub

import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.publus.epub.api.ApiFactory
import org.jdeferred.DoneCallback

internal class BookmarkSaveCallback(
    private val updateServer: Boolean,
    private val series: Series,
    private val activity: EpubViewerActivity
) : DoneCallback<Boolean> {
    public override fun onDone(value: Boolean) {
        // Local state and the favorite marker take the saved value first. With updateServer (the
        // server took the change) the device's favorite store records it too.
        activity.setBookmarkState(value)
        activity.pageIndexComposable.setFavoriteChecked(value)

        if (updateServer) {
            ApiFactory.createFavoriteRepository(activity, false)
                .setBookmarked(series.id, value)
        }
    }
}
