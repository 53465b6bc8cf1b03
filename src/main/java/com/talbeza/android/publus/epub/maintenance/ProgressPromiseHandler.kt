/*
 * Once the preceding promise settles, whether resolved or rejected, closes the progress dialog and
 * starts a bookshelf sync with the server. The sync's outcome goes to a ResultHandler holding this
 * handler.
 */
package com.talbeza.android.publus.epub.maintenance

import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.publus.common.ProgressDialogFragment
import com.talbeza.android.publus.common.util.dismissDialogByTag
import org.jdeferred.AlwaysCallback
import org.jdeferred.Promise

class ProgressPromiseHandler internal constructor(val fragment: MiniStoreWebViewFragment) :
  AlwaysCallback<Any?, Any?> {
  override fun onAlways(
    state: Promise.State,
    dismissed: Any?,
    mergedBookIds: Any?,
  ) {
    // ProgressDialogFragmentを閉じる
    fragment.dismissDialogByTag(ProgressDialogFragment.dialogTag())
    // Throws if the fragment is no longer attached to an activity.
    BookshelfHelper.syncWithServer(fragment.activity!!)
      .always(ResultHandler(this))
  }
}
