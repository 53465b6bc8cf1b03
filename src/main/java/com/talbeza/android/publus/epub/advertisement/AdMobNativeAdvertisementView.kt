/*
 * Shows one AdMob native ad, either a content ad or an app-install ad, inside a vertical
 * LinearLayout. The companion's create builds the view, initializes the Mobile Ads SDK and
 * inflates an empty ad layout without requesting anything. A later loadAd re-inflates the layout
 * and, when loadingState allows, starts an AdLoader. Its per-format callbacks cache the ad in
 * contentAd or appInstallAd and fill the matching view, while its AdListener updates loadingState
 * and notifies callbackAdvertisementListener. Once an ad is cached, every later requestAd redraws
 * it from the cache instead of issuing a new request.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.talbeza.android.publus.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView
import java.util.Locale

class AdMobNativeAdvertisementView : LinearLayout, IPreloadAds {

    /**
     * Reachable only from inside the class; create uses it so that adUnitId and the layout are set
     * up before the view is handed out.
     */
    private constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    /**
     * These three views are replaced by every requestAd call, and the loader callbacks write to
     * whichever instances are current when they fire.
     */
    lateinit var adViewAdInstall: NativeAppInstallAdView
    lateinit var adViewAdContent: NativeContentAdView
    lateinit var adMobLoadedGroup: ViewGroup
    /**
     * Set only by create; calling loadAd on an instance not built through create reads it
     * uninitialized and throws.
     */
    private lateinit var adUnitId: String

    /**
     * The two load callbacks set one of these fields and null the other, so a finished load leaves
     * at most one ad cached.
     */
    private var contentAd: NativeContentAd? = null
    private var appInstallAd: NativeAppInstallAd? = null
    var loadSuccess: Boolean? = null
    /**
     * While true, loadAd returns without touching the layout or the network.
     */
    var isDestroy = false
    var callbackAdvertisementListener: ExtAdvertisementCallback? = null

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    /**
     * A request may start from INIT or after DOWNLOAD_FAILED, so a failed load can be retried,
     * while DOWNLOADING or DOWNLOADED blocks duplicates.
     */
    fun isLoadable(): Boolean = (loadingState == IPreloadAds.AdsStatus.INIT || loadingState == IPreloadAds.AdsStatus.DOWNLOAD_FAILED)

    /**
     * Moves INIT to DOWNLOADING when a request is sent, then to DOWNLOADED or DOWNLOAD_FAILED from
     * the AdListener.
     */
    var loadingState: IPreloadAds.AdsStatus = IPreloadAds.AdsStatus.INIT

    fun loadAd() {
        if (!isDestroy) {
            requestAd(adUnitId, true)
        }
    }

    fun setCallbackADvertisementListener(listener: ExtAdvertisementCallback?) {
        callbackAdvertisementListener = listener
    }

    /**
     * Any non-null event is intercepted, so child views never receive touches and the whole
     * gesture goes to this layout's own onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return ev?.let {
            true
        } ?: super.onInterceptTouchEvent(ev)
    }

    /**
     * Always rebuilds the children from a fresh inflation with every ad view hidden, then either
     * shows the cached ad or, when load is true and isLoadable allows it, sends a new request.
     */
    private fun requestAd(adUnitId: String, load: Boolean) {
        val adMobLayout = LayoutInflater.from(context).inflate(R.layout.ad_mob_layout, this, false)
        adMobLoadedGroup = adMobLayout.findViewById(R.id.adMobLoadedGroup)
        adViewAdContent = adMobLayout.findViewById(R.id.adMobContentView)
        adViewAdInstall = adMobLayout.findViewById(R.id.adMobAppInstallView)
        adMobLoadedGroup.visibility = View.GONE
        adViewAdContent.visibility = View.GONE
        adViewAdInstall.visibility = View.GONE
        removeAllViews()
        addView(adMobLayout)
        // A cached content ad wins over a cached app-install ad; either branch returns early, so
        // no network request is made while an ad is cached.
        contentAd?.also {
            adMobLoadedGroup.visibility = View.VISIBLE
            adViewAdContent.visibility = View.VISIBLE
            populateContentAd(it, adViewAdContent)
            return
        } ?: run {
            appInstallAd?.also {
                adMobLoadedGroup.visibility = View.VISIBLE
                adViewAdInstall.visibility = View.VISIBLE
                populateAppInstallAd(it, adViewAdInstall)
                return
            }
        }

        // create passes load as false, so the first call only prepares the empty layout.
        if (!(load && isLoadable())) {
            return
        }
        val builder = AdLoader.Builder(context, adUnitId)
        // Only one of the two formats is delivered per load; this callback swaps the visible view
        // to the content-ad view.
        builder.forContentAd(NativeContentAd.OnContentAdLoadedListener { NativeContentAd ->
            LOG
            contentAd = NativeContentAd
            appInstallAd = null
            adViewAdInstall.visibility = View.GONE
            adViewAdContent.visibility = View.VISIBLE
            populateContentAd(NativeContentAd, adViewAdContent)
        })
        builder.forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener { NativeAppInstallAd ->
            LOG
            contentAd = null
            appInstallAd = NativeAppInstallAd
            adViewAdContent.visibility = View.GONE
            adViewAdInstall.visibility = View.VISIBLE
            populateAppInstallAd(NativeAppInstallAd, adViewAdInstall)
        })
        // Video assets start muted.
        val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)
                .build()
        val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            // The failed state makes isLoadable true again, so the next loadAd retries; the loaded
            // group is hidden so no empty frame remains.
            override fun onAdFailedToLoad(errorCode: Int) {
                loadingState = IPreloadAds.AdsStatus.DOWNLOAD_FAILED
                callbackAdvertisementListener?.let {
                    ExtAdvertisementViewProvider.Companion.AdType.AD_MOB.rawValue
                    errorCode.toString()
                    it.onLoadFinished()
                }
                LOG
                adMobLoadedGroup.visibility = View.GONE
            }

            // adMobLoadedGroup is shown here, after the format callback has already filled the
            // visible child view.
            override fun onAdLoaded() {
                super.onAdLoaded()
                loadingState = IPreloadAds.AdsStatus.DOWNLOADED
                callbackAdvertisementListener?.let {
                    ExtAdvertisementViewProvider.Companion.AdType.AD_MOB.rawValue
                    it.onLoadFinished()
                }
                LOG
                adMobLoadedGroup.visibility = View.VISIBLE
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
        // Set after loadAd is called, so a second loadAd before a callback arrives is rejected by
        // isLoadable.
        loadingState = IPreloadAds.AdsStatus.DOWNLOADING
    }

    /**
     * Binds each asset view to the ad view, fills the text fields, then assigns nativeAd last so
     * the SDK sees the registered views.
     */
    private fun populateAppInstallAd(NativeAppInstallAd: NativeAppInstallAd, NativeAppInstallAdView: NativeAppInstallAdView) {

        val videoController = NativeAppInstallAd.videoController

        // The VideoController can be used to get lifecycle events and info about an ad's video
        // asset.
        videoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                LOG
                super.onVideoEnd()
            }
        })


        NativeAppInstallAdView.headlineView = NativeAppInstallAdView.findViewById(R.id.appinstall_headline)
        NativeAppInstallAdView.bodyView = NativeAppInstallAdView.findViewById(R.id.appinstall_body)
        NativeAppInstallAdView.callToActionView = NativeAppInstallAdView.findViewById(R.id.appinstall_call_to_action)
        NativeAppInstallAdView.iconView = NativeAppInstallAdView.findViewById(R.id.appinstall_app_icon)
        NativeAppInstallAdView.priceView = NativeAppInstallAdView.findViewById(R.id.appinstall_price)
        NativeAppInstallAdView.starRatingView = NativeAppInstallAdView.findViewById(R.id.appinstall_stars)
        NativeAppInstallAdView.storeView = NativeAppInstallAdView.findViewById(R.id.appinstall_store)
        NativeAppInstallAdView.mediaView = NativeAppInstallAdView.findViewById(R.id.appinstall_media)

        (NativeAppInstallAdView.headlineView as TextView).text = NativeAppInstallAd.headline

        (NativeAppInstallAdView.bodyView as TextView).text = NativeAppInstallAd.body
        (NativeAppInstallAdView.callToActionView as Button).text = NativeAppInstallAd.callToAction

        if (videoController.hasVideoContent()) {
            val aspectRatio = videoController.aspectRatio
            String.format(Locale.getDefault(), "Video status: Ad contains a %.2f:1 video asset.", aspectRatio)
        }


        // Missing price, store or rating assets use INVISIBLE rather than GONE, so the layout
        // keeps its space and does not shift.
        if (NativeAppInstallAd.price == null) {
            NativeAppInstallAdView.priceView.visibility = View.INVISIBLE
        } else {
            NativeAppInstallAdView.priceView.visibility = View.VISIBLE
            (NativeAppInstallAdView.priceView as TextView).text = NativeAppInstallAd.price
        }

        if (NativeAppInstallAd.store == null) {
            NativeAppInstallAdView.storeView.visibility = View.INVISIBLE
        } else {
            NativeAppInstallAdView.storeView.visibility = View.VISIBLE
            (NativeAppInstallAdView.storeView as TextView).text = NativeAppInstallAd.store
        }

        if (NativeAppInstallAd.starRating == null) {
            NativeAppInstallAdView.starRatingView.visibility = View.INVISIBLE
        } else {
            (NativeAppInstallAdView.starRatingView as RatingBar).rating = NativeAppInstallAd.starRating.toFloat()
            NativeAppInstallAdView.starRatingView.visibility = View.VISIBLE
        }

        // A FrameLayout in the second child slot, if present, is hidden for both ad formats.
        if (NativeAppInstallAdView.childCount >= 2) {
            (NativeAppInstallAdView.getChildAt(1) as? FrameLayout)?.visibility = View.GONE
        }

        // In order for the SDK to process touch events properly, user must call the SDK's
        // setNativeAd method.
        NativeAppInstallAdView.nativeAd = NativeAppInstallAd
    }

    /**
     * Same binding order as the app-install case: register views, fill assets, then assign
     * nativeAd.
     */
    private fun populateContentAd(NativeContentAd: NativeContentAd, NativeContentAdView: NativeContentAdView) {

        NativeContentAdView.headlineView = NativeContentAdView.findViewById(R.id.contentad_headline)
        NativeContentAdView.imageView = NativeContentAdView.findViewById(R.id.contentad_image)
        NativeContentAdView.bodyView = NativeContentAdView.findViewById(R.id.contentad_body)
        NativeContentAdView.callToActionView = NativeContentAdView.findViewById(R.id.contentad_call_to_action)
        NativeContentAdView.logoView = NativeContentAdView.findViewById(R.id.contentad_logo)
        NativeContentAdView.advertiserView = NativeContentAdView.findViewById(R.id.contentad_advertiser)

        (NativeContentAdView.headlineView as TextView).text = NativeContentAd.headline
        (NativeContentAdView.bodyView as TextView).text = NativeContentAd.body
        (NativeContentAdView.callToActionView as TextView).text = NativeContentAd.callToAction
        (NativeContentAdView.advertiserView as TextView).text = NativeContentAd.advertiser

        // Only the first image is shown; with no images the image view keeps whatever drawable it
        // had.
        if (NativeContentAd.images.size > 0) {
            (NativeContentAdView.imageView as ImageView).setImageDrawable(NativeContentAd.images[0].drawable)
        }

        if (NativeContentAd.logo == null) {
            NativeContentAdView.logoView.visibility = View.INVISIBLE
        } else {
            (NativeContentAdView.logoView as ImageView).setImageDrawable(NativeContentAd.logo.drawable)
            NativeContentAdView.logoView.visibility = View.VISIBLE
        }

        if (NativeContentAdView.childCount >= 2) {
            (NativeContentAdView.getChildAt(1) as? FrameLayout)?.visibility = View.GONE
        }

        // In order for the SDK to process touch events properly, user must call the SDK's
        // setNativeAd method.
        NativeContentAdView.nativeAd = NativeContentAd
    }

    companion object {

        /**
         * Sequence matters: adUnitId must be stored before requestAd and before any later loadAd,
         * and requestAd with false only builds the hidden layout.
         */
        fun create(context: Context, adUnitId: String): AdMobNativeAdvertisementView {
            val view = AdMobNativeAdvertisementView(context)
            AdMobNativeAdvertisementView.initializeAds(context)
            view.isDestroy = false
            view.adUnitId = adUnitId
            view.requestAd(adUnitId, false)
            view.orientation = LinearLayout.VERTICAL
            view.gravity = Gravity.CENTER_VERTICAL
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setBackgroundColor(Color.TRANSPARENT)
            return view
        }

        /**
         * Must run before an AdLoader is built; create calls it for each new view.
         */
        fun initializeAds(context: Context) {
            val adMobAppId = when ("product") {
                "sun_staging" ->
                    "YOUR_ADMOB_APP_ID"
                "staging" ->
                    "YOUR_ADMOB_APP_ID"
                "product" ->
                    "YOUR_ADMOB_PRODUCT_APP_ID"
                else -> "YOUR_ADMOB_APP_ID"
            }
            MobileAds.initialize(context, adMobAppId)
        }

        private val LOG = AdMobNativeAdvertisementView::class.java.simpleName

        /**
         * Compares screen coordinates against the view's drawing rect moved to its screen
         * position; a 50x40 view at screen (100,200) gives rect (100,200)-(150,240), so (120,210)
         * is inside while (150,210) is outside because the right edge is exclusive.
         */
        fun isPointInView(x: Float, y: Float, view: View?): Boolean {
            if (view == null) return false
            val rect = Rect()
            val location = IntArray(2)
            view.getDrawingRect(rect)
            view.getLocationOnScreen(location)
            rect.offset(location[0], location[1])
            return rect.contains(x.toInt(), y.toInt())
        }
    }


}
