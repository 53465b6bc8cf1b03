/*
 * Logs ad views from the bookmark URI of a newly shown page. A URI naming a self ad marks its
 * house ad view as shown and logs a screen event. An end-page URI logs the last-page screen, plus
 * an end-of-reading event through the support screen view. Nothing is logged when the URI is null
 * or the new page equals the activity's pending page number.
 */
package com.talbeza.android.publus.epub

import android.net.Uri
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.epub.advertisement.ExtAdvertisementViewProvider
import com.talbeza.android.publus.epub.advertisement.HouseAdvertisementView
import com.talbeza.android.publus.epub.advertisement.SupportScreenView
import com.talbeza.bookreader.PageChangeListener
import com.talbeza.bookreader.ValueCallback

// 表示中ページが自社広告または最終ページであれば、その表示を記録する
class AdvertisementClickListener(private val provider: ExtAdvertisementViewProvider, private val pageChangeListener: ViewerPageChangeListener, private val event: PageChangeListener.PageChangeEvent): ValueCallback<Uri?> {
  override fun onResult(value: Uri?) {
    if (value != null) {
      val backToAdvertisementPageNumber = EpubViewerActivity.pendingPageNumber(pageChangeListener.activity)
      val newPageNumber = event.newPageNumber
      if (backToAdvertisementPageNumber == null || backToAdvertisementPageNumber != newPageNumber) {
        var isSelfAdvertisement = false
        val urlString = value.toString()
        if (urlString.startsWith("advertisement")) {
          // The prefix is removed ignoring case, which leaves the ad id; the URI counts as a self
          // ad only if some provider entry has that id and the SELF_AD type.
          val replace = urlString.replace("advertisement-", "", true)
          provider.advertisementList.forEach {
            if (it.id == replace && it.adType == ExtAdvertisementViewProvider.Companion.AdType.SELF_AD.rawValue) isSelfAdvertisement = true
          }
        }
        if (isSelfAdvertisement) {
          provider.viewsByAdId.forEach {
            if (it.value is HouseAdvertisementView) {
              val view = it.value as HouseAdvertisementView
              if (urlString == "advertisement-${view.tag}") {
                view.sendAdStatus(true)
                ReproAnalytics.trackEvent("【画面】自社広告", null)
                // Returns after the first view whose tag matches, so at most one house ad view
                // reports per page.
                return
              }
            }
          }
        } else if (ExtAdvertisementViewProvider.isEndPage(urlString)) {
          ReproAnalytics.trackEvent("【画面】最終ページ", null)
          val view = provider.viewsByAdId["end-page"]
          if (view is SupportScreenView) {
            val response = SupportScreenView.getResponse(view)
            view.sendAnalytics(view.getAuthorNames(response), response, "【画面】閲覧終了")
          }
        }
      }
    }
  }
}
