/*
 * Logs a share tap for the current content, one target per social network choice, by passing the
 * matching ShareTarget (FaceBook, Twitter or Line) to the activity's logShareTap.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.publus.epub.sns.SnsUtils

class SnsShareLogListener(private val activity: EpubViewerActivity): SnsUtils.SnsShareListener {
  override fun onFacebookSelected() {
    EpubViewerActivity.logShareTap(activity, EpubViewerActivity.currentContent(activity), EpubViewerActivity.ShareTarget.FaceBook)
  }

  override fun onTwitterSelected() {
    EpubViewerActivity.logShareTap(activity, EpubViewerActivity.currentContent(activity), EpubViewerActivity.ShareTarget.Twitter)
  }

  override fun onLineSelected() {
    EpubViewerActivity.logShareTap(activity, EpubViewerActivity.currentContent(activity), EpubViewerActivity.ShareTarget.Line)
  }
}
