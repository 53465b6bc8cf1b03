/*
 * Reacts to each page turn in the EPUB viewer. The first call also builds the provider's ad load
 * queue: ads are split by anchor, given page indexes, filtered, and ordered so that ads at or
 * after the current page come first. Every call then sets the navigation bar mode, page progress
 * and indexes. It also asks the book view twice for the page's bookmark URI, once to save progress
 * and once to log ad views, and finally logs the transition.
 */
package com.talbeza.android.publus.epub

import com.talbeza.android.publus.epub.advertisement.AdvertisementEntity
import com.talbeza.android.publus.epub.advertisement.ExtAdvertisementViewProvider
import com.talbeza.android.publus.epub.advertisement.SupportScreenView
import com.talbeza.bookreader.BookPageView
import com.talbeza.bookreader.PageChangeListener
import kotlin.jvm.internal.Ref

/**
 * 次ページへのイベントを提供する
 * */
class ViewerPageChangeListener(val activity: EpubViewerActivity, private val ref: Ref.BooleanRef, private val bookPageView: BookPageView): PageChangeListener {
  override fun onPageChanged(event: PageChangeListener.PageChangeEvent) {
    // The shared flag limits the queue setup to one run; the flag is set even when there is no
    // provider.
    if (!ref.element) {
      activity.advertisementProvider?.let { provider ->
        val currentPage = event.newPageNumber + 1
        val totalPage = bookPageView.getTotalPageCount()
        val replicated = arrayListOf<AdvertisementEntity>()
        val afterPage = arrayListOf<AdvertisementEntity>()
        val last = arrayListOf<AdvertisementEntity>()
        if (provider.advertisementList.isNotEmpty()) {
          for (i in 0 until provider.advertisementList.size) {
            val original = provider.advertisementList[i]
            // An afterPage of -1 marks an ad with no anchor page, and such ads go to the
            // end-of-book list.
            if (original.afterPage != -1) {
              afterPage.add(AdvertisementEntity(original.id, original.afterPage, original.adID, original.adType))
            } else {
              last.add(AdvertisementEntity(original.id, original.afterPage, original.adID, original.adType))
            }
          }
        }

        // 末尾に置く広告を、最終ページから逆順にページへ割り当てる
        val sizeLastPages = last.size - 1
        // With three such ads and 100 pages, j runs 2, 1, 0, so the entries get 98, 99 and 100. An
        // empty list gives the range -1 down to 0, which is empty.
        for (j in sizeLastPages downTo 0) {
          val shallowcopy = last[sizeLastPages - j]
          shallowcopy.pageIndex = totalPage - j
        }
        afterPage.sortWith(provider.AdLoadComparator())
        var i = 0
        while (i < afterPage.size) {
          val shallowcopy = afterPage[i]
          // Each sorted ad moves by one plus the number of ads before it, so starting indexes 10
          // and 20 become 11 and 22.
          shallowcopy.pageIndex = shallowcopy.pageIndex + 1 + i
          // Kept are self ads other than the end page, AdMob ads, and AD_FIVE_OR_GENERATION ads
          // that have an adId; all other ads are dropped.
          if (((shallowcopy.contentId != "end-page" && shallowcopy.adType == ExtAdvertisementViewProvider.Companion.AdType.SELF_AD.rawValue)
                  || shallowcopy.adType == ExtAdvertisementViewProvider.Companion.AdType.AD_MOB.rawValue
                  || shallowcopy.adType == ExtAdvertisementViewProvider.Companion.AdType.AD_FIVE_OR_GENERATION.rawValue)
              && !(shallowcopy.adType == ExtAdvertisementViewProvider.Companion.AdType.AD_FIVE_OR_GENERATION.rawValue && shallowcopy.adId == null)
          ) {
            replicated.add(shallowcopy)
          }
          i++
        }
        // End-of-book ads are appended without this type filter.
        replicated.addAll(last)
        afterPage.clear()
        last.clear()
        // The two lists are reused: ads at or after the current page go forward, earlier ones go
        // back, and the end page joins neither.
        replicated.forEach { if (it.contentId != "end-page") if (it.pageIndex >= currentPage) afterPage.add(it) else last.add(it) }
        provider.adLoadList.addAll(afterPage)
        // The queue holds upcoming ads in list order first, then earlier ads in reverse list
        // order.
        provider.adLoadList.addAll(last.reversed())
        provider.showAdAt(provider.adIndex)
      }
      ref.element = true
    }

    with(activity.pageIndexComposable) {
      // getAndSet marks next content as available. The bar is refreshed only on the call that
      // flips the flag from false, and only if previous content is already available.
      if (!isNextContentAvailable.getAndSet(true) && isPrevContentAvailable.get()) {
        refreshNavigationBar()
      }
    }
    EpubViewerActivity.setPageProgress(activity, bookPageView.getTotalPageCount(), event.newPageNumber)
    PageIndexComposable.hideControls(activity.pageIndexComposable)
    // The URI arrives through a callback, and UriResultListener saves it as the reading position
    // on a background task.
    bookPageView.requestBookmarkUri(UriResultListener(this, event))
    // A null content or series compares unequal here, so that case falls through to the branches
    // below.
    if (event.isContainsLastPage && EpubViewerActivity.currentContent(activity)?.series?.shortName.equals("w")) {
      EpubViewerActivity.showContentNavigation(activity, true)
      activity.advertisementProvider?.let { provider ->
        val view = provider.viewsByAdId["end-page"]
        if (view is SupportScreenView) { view.refreshTipVisibility() }
      }
      activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.SupportView)
      activity.pageIndexComposable.showNavigationBar()
      EpubViewerActivity.updateSupportView(activity, activity.supportViewState)
    } else if (EpubViewerActivity.isTutorialShowing(activity) && !event.isContainsLastPage) {
      EpubViewerActivity.showContentNavigation(activity, false)
      if(EpubViewerActivity.isAdvertisementPage(activity, event.newPageNumber)) {
        activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Advertisement)
      } else {
        activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Normal)
      }
      activity.pageIndexComposable.hideNavigationBar()
    } else {
      // Ad pages always hide the bar, while normal pages show it only while content is loading.
      if (EpubViewerActivity.isAdvertisementPage(activity, event.newPageNumber)) {
        activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Advertisement)
        activity.pageIndexComposable.hideNavigationBar()
      } else {
        activity.pageIndexComposable.pushNavigationBarMode(PageIndexComposable.Companion.NavigationBarMode.Normal)
        if (EpubViewerActivity.isContentLoading(activity)) {
          activity.pageIndexComposable.showNavigationBar()
        }
      }
    }
    // Only the first page, index 0, raises the favorite flag.
    EpubViewerActivity.setFavoriteFlag(activity, event.newPageNumber == 0)
    // This second bookmark request is made only when ads exist; it lets AdvertisementClickListener
    // log house ad or end-page views.
    activity.advertisementProvider?.let { provider -> bookPageView.requestBookmarkUri(AdvertisementClickListener(provider, this, event)) }
    // Uses the page being left, not the new one.
    EpubViewerActivity.setContentIdValue(activity, event.oldPageNumber)
    // -1 means no pending page is set, so the first value is kept until something resets it.
    if (EpubViewerActivity.pendingPage(activity) == -1) {
      EpubViewerActivity.setPendingPage(activity, event.newPageNumber)
    }
    EpubViewerActivity.setCurrentPageIndex(activity, event.newPageNumber)
    EpubViewerActivity.setPageIndexState(activity, EpubViewerActivity.isAdvertisementPage(activity, event.newPageNumber))
    EpubViewerActivity.updateNavigationButtons(activity)

    // A stay time of -1 is logged as 0.
    val stayTime = if (event.stayTime == -1) {
      0
    } else {
      event.stayTime
    }
    // Missing content throws here after all the page state above is applied, so no transition is
    // logged.
    val bookMetaData = EpubViewerActivity.currentContent(activity) ?: throw NullPointerException()
    EpubViewerActivity.logPageTransition(activity, event.newPageNumber, stayTime, bookMetaData)
  }
}
