/*
 * Wraps an AdLime banner in a vertical LinearLayout, loads it on request and passes short taps on
 * to it. create initialises the SDK, looks up the ad unit id and inflates the layout without
 * loading; a later loadAd inflates it again and starts the load. loadingState moves from INIT to
 * DOWNLOADING, then LoadListener sets DOWNLOADED or DOWNLOAD_FAILED, shows adLimeLoadedGroup on
 * success and calls the Refreshable in both cases. The view takes every touch for itself, and
 * dispatchTouchEvent replays a quick tap to the banner as a down/up pair.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talbeza.adlime.core.api.AdLime
import com.talbeza.adlime.core.api.AdLimeLoader
import com.talbeza.adlime.core.api.ad.BannerAdView
import com.talbeza.adlime.core.api.ad.networkconfig.NetworkConfigs
import com.talbeza.adlime.core.api.listener.AdError
import com.talbeza.adlime.core.api.listener.SimpleAdListener
import com.talbeza.adlime.mediation.networkconfig.DFPGlobalConfig
import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.advertisement.IPreloadAds.AdsStatus
import com.applovin.adview.AppLovinAdView
import java.util.Calendar
import kotlin.math.abs

class AdLimeView : LinearLayout, IPreloadAds {

    /**
     * Called by LoadListener after a load succeeds and after it fails.
     */
    var callbackAdvertisementListener: Refreshable? = null
    /**
     * While true, loadAd does nothing; initView sets it back to false.
     */
    var isDestroy = false
    /**
     * Together with canLoad, this stops a pending or finished load from being started again, while
     * a failed one can be retried.
     */
    var loadingState = AdsStatus.INIT
    private var adUnitId: String? = null
    /**
     * Set only when inflateAdView gets a non-null id; onAdLoaded reads it, so a load must have
     * gone through inflateAdView first.
     */
    private lateinit var adLimeLoadedGroup: ViewGroup

    /**
     * downTime of the last gesture whose ACTION_DOWN was recorded, so repeated downs of one
     * gesture are ignored.
     */
    var eventId: Long = 0
    /**
     * Wall-clock milliseconds of that down, compared with the time of ACTION_UP.
     */
    var downTime: Long = 0
    var dx: Float = 0.toFloat()
    var dy: Float = 0.toFloat()

    constructor(context: Context, attrSet: AttributeSet?, defStyleDef: Int) : super(context, attrSet, defStyleDef) {}
    constructor(context: Context, attrSet: AttributeSet) : this(context, attrSet, 0) {}
    /**
     * Used only by create, which sets up the ad unit and layout after construction.
     */
    private constructor(context: Context) : this(context, null, 0) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Returns [BannerAdView] for the specified ad unit, which needs to be registered AdLime in advance.
     */
    val bannerAdView: BannerAdView
        get() = AdLimeLoader.getBanner(context, adUnitId)

    /**
     * A new load starts only if canLoad is true; otherwise the layout is rebuilt from the current
     * state.
     */
    fun loadAd() {
        if (!isDestroy) {
            inflateAdView(adUnitId, true)
        }
    }

    fun setCallbackADvertisementListener(callbackADvertisementListener: Refreshable?) {
        this.callbackAdvertisementListener = callbackADvertisementListener
    }

    fun canLoad(): Boolean {
        return loadingState == AdsStatus.INIT || loadingState == AdsStatus.DOWNLOAD_FAILED
    }

    /**
     * Inflates the ad layout into this view and, if [isRefresh] is true, starts loading the banner
     * for the specified ad unit.
     */
    private fun inflateAdView(adUnitId: String?, isRefresh: Boolean) {
        // Not attached yet, so the current content stays until the banner has been placed in the
        // new layout.
        val view = LayoutInflater.from(context).inflate(R.layout.ad_lime_layout, this, false)
        // With no ad unit the empty layout is shown and loadingState is left unchanged.
        if (adUnitId == null) {
            removeAllViews()
            addView(view)
            return
        }

        adLimeLoadedGroup = view.findViewById(R.id.adLimeLoadedGroup)
        if (canLoad()) {
            // create passes false, so the banner is placed but not requested until loadAd runs.
            if (isRefresh) {
                AdLimeLoader.loadBanner(context, adUnitId, LoadListener())
                loadingState = AdsStatus.DOWNLOADING
                configureNetwork()
            }

            val adContainer = view.findViewById<RelativeLayout>(R.id.ad_container)
            val adView = bannerAdView
            AdViewHelper.prepareView(adView)
            adContainer.addView(adView)
            // Replacing every child means repeated calls swap the layout instead of stacking
            // copies.
            removeAllViews()
            addView(view)
        } else if (loadingState == AdsStatus.DOWNLOADED) {
            val adContainer = view.findViewById<RelativeLayout>(R.id.ad_container)
            val adView = bannerAdView
            AdViewHelper.prepareView(adView)
            adContainer.addView(adView)
            removeAllViews()
            addView(view)

            adLimeLoadedGroup.visibility = View.VISIBLE
        }
    }

    /**
     * Builds a DFP config with one test device and sets it as the banner's network configs.
     */
    private fun configureNetwork() {
        // If you are registering test device for DFP, please configure it as below.
        val config = DFPGlobalConfig.Builder()
                // Registering the test device.
                .addTestDevice("4EB89441E8BED48FB6CBBE6F95FF6437")
                .build()

        bannerAdView.setNetworkConfigs(NetworkConfigs.Builder()
                .addConfig(config)
                .build())
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Every non-null event is intercepted, so children never get touches directly; the banner
        // receives taps only through dispatchTouchEvent.
        return if (ev != null) true else super.onInterceptTouchEvent(ev)

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val eventTime = Calendar.getInstance().timeInMillis
        when (ev?.action) {
            MotionEvent.ACTION_UP -> {
                // close event when move < 20 and if time < 200ms
                if (abs(dx - ev.x) < 20 && abs(dy - ev.y) < 20 &&
                        eventTime - downTime < 200) {
                    val childView = bannerAdView
                    //検知したイベントを広告に転送
                    ev.action = MotionEvent.ACTION_DOWN
                    // Each translated event is newly obtained and recycled right after it is
                    // dispatched.
                    val downEvent = translateEventToView(ev, childView)
                    childView.dispatchTouchEvent(downEvent)
                    downEvent.recycle()
                    ev.action = MotionEvent.ACTION_UP
                    val upEvent = translateEventToView(ev, childView)
                    childView.dispatchTouchEvent(upEvent)
                    upEvent.recycle()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // Records only the first ACTION_DOWN of each gesture.
                if (eventId != ev.downTime) {
                    eventId = ev.downTime
                    dx = ev.x
                    dy = ev.y
                    downTime = eventTime
                }
            }
            else -> {
            }
        }

        // Every event is also passed on normally, whether or not it was forwarded.
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private val TAG = AdLimeView::class.java.simpleName

        /**
         * Prepares AdLime SDK using specified [Context].
         */
        fun initSdk(context: Context) {
            // Consent is set before init is called.
            AdLime.getDefault().setGdprConsent(true)
            AdLime.getDefault().init(context, context.getString(R.string.adlime_app_id))
        }

        /**
         * Creates new AdLimeView which contains a child ad view with the specified ad unit.
         * Ad unit needs to be registered AdLime in advance.
         */
        fun create(context: Context, adUnitType: String): AdLimeView {
            val adLimeView = AdLimeView(context)
            initSdk(context)
            initView(adLimeView, adUnitType)
            return adLimeView
        }

        private fun initView(adLimeView: AdLimeView, adUnitType: String) {
            adLimeView.isDestroy = false
            // The id may be null, in which case inflateAdView shows the layout without a banner.
            adLimeView.adUnitId = AdLimeIdStore.getInstance().getAdLimeId(adUnitType)
            adLimeView.inflateAdView(adLimeView.adUnitId, false)

            adLimeView.orientation = LinearLayout.VERTICAL
            adLimeView.gravity = Gravity.CENTER_VERTICAL

            // Fills its parent in both directions.
            adLimeView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)

            adLimeView.setBackgroundColor(Color.TRANSPARENT)
        }

        /**
         * Returns new [MotionEvent] which relatively translated from parent view.
         * If child view is null, this returns raw event.
         */
        private fun translateEventToView(parentEvent: MotionEvent, childView: View?): MotionEvent {
            // Subtracts the child's screen position from the event's screen coordinates. For
            // example, raw x 300 with the child at screen x 40 gives 260.
            return if (childView != null) {
                val childLocation = intArrayOf(0, 0)
                childView.getLocationOnScreen(childLocation)
                // Copies the times, action and meta state, and only the position is moved into the
                // child's frame.
                MotionEvent.obtain(parentEvent.downTime,
                        parentEvent.eventTime,
                        parentEvent.action,
                        parentEvent.rawX - childLocation[0],
                        parentEvent.rawY - childLocation[1],
                        parentEvent.metaState)
            } else {
                parentEvent
            }
        }
    }

    /**
     * Updates the loading state and notifies the callback listener about the load result.
     */
    inner class LoadListener : SimpleAdListener() {
        override fun onAdLoaded() {
            // Marking DOWNLOADED makes canLoad false, so later loadAd calls only reattach the
            // banner.
            loadingState = AdsStatus.DOWNLOADED
            adLimeLoadedGroup.visibility = View.VISIBLE
            val childView = bannerAdView
            if (childView != null) {
                var viewGroup = childView as ViewGroup
                var perfectView: AppLovinAdView? = null
                // Searches the children, descending into the first nested group found
                search@ while (true) {
                    for (i in 0 until viewGroup.childCount) {
                        val view = viewGroup.getChildAt(i)
                        if (view is AppLovinAdView) {
                            perfectView = view
                            break@search
                        }
                        if (view is ViewGroup) {
                            viewGroup = view
                            continue@search
                        }
                    }
                    break
                }
                if (perfectView != null) {
                    // Turns off the ad view's automatic destruction.
                    perfectView.setAutoDestroy(false)
                }
            }

            if (callbackAdvertisementListener != null) {
                val adTypeRaw = ExtAdvertisementViewProvider.Companion.AdType.AD_FIVE_OR_GENERATION.rawValue
                callbackAdvertisementListener!!.refresh()
            }
        }

        override fun onAdFailedToLoad(adError: AdError?) {
            // DOWNLOAD_FAILED makes canLoad true again, so the next loadAd retries the load.
            loadingState = AdsStatus.DOWNLOAD_FAILED

            if (callbackAdvertisementListener != null) {
                val adTypeRaw = ExtAdvertisementViewProvider.Companion.AdType.AD_FIVE_OR_GENERATION.rawValue
                val errorMessage = adError.toString()
                // The same refresh call is made as on success, so the callback alone cannot tell
                // the two results apart.
                callbackAdvertisementListener!!.refresh()
            }
        }

    }

}
