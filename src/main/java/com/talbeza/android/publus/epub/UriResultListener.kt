/*
 * Takes the bookmark URI of the changed page and, when it is non-null, starts a ProgressSaveTask
 * that reads this listener's activity and page event.
 */
package com.talbeza.android.publus.epub

import android.net.Uri
import com.talbeza.bookreader.PageChangeListener
import com.talbeza.bookreader.ValueCallback

class UriResultListener(val pageChangeListener: ViewerPageChangeListener, val event: PageChangeListener.PageChangeEvent): ValueCallback<Uri?> {
  override fun onResult(value: Uri?) {
    if (value != null) {
      ProgressSaveTask(value, this).execute()
    }
  }
}
