/*
 * Sends a touch on the reader to a native ad view once the current page URL arrives through
 * onResult. The event goes first to an AdGeneration, AdLime or AdLimeMix view whose tag equals the
 * ad id taken from the URL, if the page is registered for that provider. Failing that, it goes to
 * the first AdMob view whose visible layout contains the touch. When both a URL and an event are
 * present, setTouchConsumed reports whether some view took the event.
 */
package com.talbeza.android.publus.epub

import android.net.Uri
import android.view.MotionEvent
import android.view.View
import com.talbeza.android.publus.epub.advertisement.AdMobNativeAdvertisementView
import com.talbeza.android.publus.epub.advertisement.ExtAdvertisementViewProvider
import com.talbeza.bookreader.ValueCallback

/**
 * 広告をタップしたときにイベントを広告表示ビューに送る
 */
internal class AdTouchDispatcher(
    private val adViewInterface: ExtAdvertisementViewProvider,
    private val epubViewerActivity: EpubViewerActivity,
    private val ev: MotionEvent?
) : ValueCallback<Uri> {
    public override fun onResult(uri: Uri?) {
        // A null URL returns without calling setTouchConsumed, so the activity's consumed flag
        // keeps its previous value.
        uri ?: return

        val currentUrl = uri.toString()
        if (ev == null) {
            epubViewerActivity.setTouchConsumed(false)
            return
        }
        // The three provider blocks run in order. If a provider page's view is not found, control
        // falls through to the next check and finally to the AdMob search.
        val adId = ExtAdvertisementViewProvider.extractAdId(currentUrl)
        if (adId != null) {
            // AdGenerationの広告ビューにタッチを送る
            if (isAdvertisementPage(currentUrl, "adgeneration_viewer_page")) {
                // Views are matched by comparing their tag with the extracted id, and only the
                // first match gets the event.
                val tmpAdGenerationView = adViewInterface.adGenerationViews.find { adId == it.tag }
                if (tmpAdGenerationView != null) {
                    tmpAdGenerationView.dispatchTouchEvent(ev)
                    epubViewerActivity.setTouchConsumed(true)
                    return
                }
            }

            // AdLimeの広告ビューにタッチを送る
            if (isAdvertisementPage(currentUrl, "adlime_viewer_page")) {
                val adLimeView = adViewInterface.adLimeViews.find { adId == it.tag }
                if (adLimeView != null) {
                    adLimeView.dispatchTouchEvent(ev)
                    epubViewerActivity.setTouchConsumed(true)
                    return
                }
            }

            // AdLimeMixの広告ビューにタッチを送る
            if (isAdvertisementPage(currentUrl, "adlime_mix_viewer_page")) {
                val adLimeMixView = adViewInterface.adLimeMixViews.find { adId == it.tag }
                if (adLimeMixView != null) {
                    adLimeMixView.dispatchTouchEvent(ev)
                    epubViewerActivity.setTouchConsumed(true)
                    return
                }
            }
        }


        val adMobView = adViewInterface.adMobViews.find { isTouchOnAdMobView(it, ev) }
        if (adMobView == null) {
            epubViewerActivity.setTouchConsumed(false)
            return
        }

        adMobView.adMobLoadedGroup.dispatchTouchEvent(ev)
        epubViewerActivity.setTouchConsumed(true)
    }

    /**
     * True only when the URL starts with "advertisement" and the ad list holds an entry with the
     * same id, the AD_FIVE_OR_GENERATION type and an adID that starts with the provider prefix.
     */
    private fun isAdvertisementPage(currentPageUrl: String, provider: String): Boolean {
        if (!currentPageUrl.startsWith("advertisement")) {
            return false
        }

        // Removes every "advertisement-", ignoring case, so "advertisement-42" gives the target id
        // "42".
        val targetId =
            currentPageUrl.replace("advertisement-", "", true)
        return adViewInterface.advertisementList.any { ad ->
            ad.id == targetId && ad.adType ==
                    ExtAdvertisementViewProvider.Companion.AdType.AD_FIVE_OR_GENERATION.rawValue &&
                    ad.adID?.startsWith(provider) == true
        }
    }

    private fun isTouchOnAdMobView(adView: AdMobNativeAdvertisementView, event: MotionEvent): Boolean {
        // The install layout is checked first. The content layout counts only when the install
        // layout is not visible, and when neither is visible the touch never counts.
        if (adView.adViewAdInstall.visibility == View.VISIBLE) {
            val appInstall = adView.adViewAdInstall

            val adMobViews = listOf(
                appInstall.bodyView,
                appInstall.callToActionView,
                appInstall.iconView,
                appInstall.imageView,
                appInstall.priceView,
                appInstall.mediaView,
                appInstall.starRatingView,
                appInstall.storeView,
                appInstall.adChoicesView
            )
            // A hit on any listed child view, or in the top-right region, counts as a touch on the
            // ad.
            return adMobViews.any { AdMobNativeAdvertisementView.isPointInView(event.x, event.y, it) } ||
                    isNearTopRight(adView, event)
        } else if (adView.adViewAdContent.visibility == View.VISIBLE) {
            val contentView = adView.adViewAdContent

            val adMobViews = listOf(
                contentView.advertiserView,
                contentView.bodyView,
                contentView.callToActionView,
                contentView.headlineView,
                contentView.imageView,
                contentView.logoView,
                contentView.mediaView,
                contentView.adChoicesView
            )
            return adMobViews.any { AdMobNativeAdvertisementView.isPointInView(event.x, event.y, it) } ||
                    isNearTopRight(adView, event)
        }
        return false
    }

    private fun isNearTopRight(adView: AdMobNativeAdvertisementView, event: MotionEvent): Boolean {
        // With measuredWidth 1080, x must be above 980 and y below 100, so x 1000, y 50 passes and
        // x 900 fails.
        return event.x > (adView.measuredWidth - 100) && event.y < 100f
    }
}
