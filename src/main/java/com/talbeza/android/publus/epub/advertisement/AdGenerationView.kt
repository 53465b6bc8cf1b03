/*
 * Wraps an AD GENERATION banner (ADG) in a vertical LinearLayout, and each show swaps in a freshly
 * inflated ad_generation_layout. create() looks up the location id for a frame type and attaches
 * an ADG without starting it. load() then rebuilds and starts the ADG, and AdGenerationListener
 * moves loadingState to DOWNLOADED or DOWNLOAD_FAILED and notifies callbackAdvertisementListener.
 * setDestroy(true) stops the ADG and blocks further loads. Every touch is intercepted here, and
 * short, nearly still gestures are replayed onto the ADG as a down/up pair.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.advertisement.IPreloadAds.AdsStatus
import com.socdm.adgeneration.ADG
import com.socdm.adgeneration.ADGConsts
import com.socdm.adgeneration.ADGListener
import java.util.Calendar
import kotlin.math.abs

/**
* AD GENERATION広告のViewを表す。
 */
class AdGenerationView : LinearLayout, IPreloadAds {
    /**
     * Goes from INIT to DOWNLOADING in showAd, then to DOWNLOADED or DOWNLOAD_FAILED in the
     * listener; setDestroy(true) resets it to INIT.
     */
    var loadingState = AdsStatus.INIT

    /**
     * Set in init from AdGenerationIdStore for the frame type, falling back to an empty string
     * when no id is found.
     */
    private var locationId: String? = null
    /**
     * Assigned only in showAd when canLoad() holds; each reassignment first stops and destroys the
     * previous instance.
     */
    private lateinit var adGeneration: ADG
    /**
     * Taken from the most recently inflated layout in showAd. The listener makes it visible once
     * an ad arrives, so showAd must have run with a non-null locationId before any callback.
     */
    private lateinit var adGenerationLoadedGroup: ViewGroup

    // 破棄されたか否か
    private var destroyed = false

    private constructor(context: Context?) : this(context, null, 0)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    var callbackAdvertisementListener: ExtAdvertisementCallback? = null

    fun setCallbackADvertisementListener(callback: ExtAdvertisementCallback?) {
        callbackAdvertisementListener = callback
    }

    /**
     * Passing false only clears the flag. Passing true also tears down an existing ADG and resets
     * loadingState to INIT, so canLoad() is true again if the flag is later cleared.
     */
    fun setDestroy(destroy: Boolean) {
        destroyed = destroy
        if (destroy && ::adGeneration.isInitialized) {
            adGeneration.stop()
            adGeneration.destroyAdView()
            loadingState = AdsStatus.INIT
        }
    }

    /**
     * Ignored after setDestroy(true). With INIT or DOWNLOAD_FAILED this replaces the ADG built by
     * init with a new, started one. With DOWNLOADED it only re-attaches the loaded ADG, and while
     * DOWNLOADING it changes nothing.
     */
    fun load() {
        if (destroyed) {
            return
        }
        showAd(locationId, true)
    }

    /**
     * True only before a load has started or after one failed, so DOWNLOADING and DOWNLOADED both
     * block a new request.
     */
    fun canLoad(): Boolean {
        return (loadingState == AdsStatus.INIT || loadingState == AdsStatus.DOWNLOAD_FAILED)
    }

    /**
     * Inflates a new layout on every call but attaches it in only three cases: a new ADG is built
     * (canLoad), an already loaded ADG is re-hosted (DOWNLOADED), or the location id is null and
     * the bare layout is shown. While DOWNLOADING, the inflated layout is dropped and the current
     * children stay.
     */
    private fun showAd(locationId: String?, load: Boolean) {
        val parentContainer = LayoutInflater.from(context).inflate(R.layout.ad_generation_layout, this, false)
        if (locationId != null) {
            adGenerationLoadedGroup = parentContainer.findViewById(R.id.adGenerationLoadedGroup)
            if (canLoad()) {
                if (::adGeneration.isInitialized) {
                    adGeneration.stop()
                    adGeneration.destroyAdView()
                }
                // A fresh ADG set to a rectangular frame, whose listener reports back into this
                // view's loadingState.
                adGeneration = ADG(context)
                adGeneration.setLocationId(locationId)
                adGeneration.setAdFrameSize(ADG.AdFrameSize.RECT)
                adGeneration.setAdListener(AdGenerationListener())
                val container = parentContainer.findViewById<RelativeLayout>(R.id.ad_container)
                if (adGeneration.parent != null) {
                    (adGeneration.parent as ViewGroup).removeView(adGeneration)
                }
                container.addView(adGeneration)
                removeAllViews()
                addView(parentContainer)
                // With load false (the call from init), the ADG is attached but not started, and
                // loadingState stays INIT.
                if (load) {
                    adGeneration.start()
                    loadingState = AdsStatus.DOWNLOADING
                }
            } else if (loadingState == AdsStatus.DOWNLOADED) {
                // Reuses the loaded ADG. Because a view can have only one parent, it is moved out
                // of the old container into the new one, and the loaded group is shown right away.
                val container = parentContainer.findViewById<RelativeLayout>(R.id.ad_container)
                if (adGeneration.parent != null) {
                    (adGeneration.parent as ViewGroup).removeView(adGeneration)
                }
                container.addView(adGeneration)
                removeAllViews()
                addView(parentContainer)
                adGenerationLoadedGroup.visibility = VISIBLE
            }
        } else {
            removeAllViews()
            addView(parentContainer)
        }
    }

    /**
     * Claims every non-null event, so the ADG never receives touches directly; taps reach it only
     * through the replay in dispatchTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Start position, the downTime of the tracked gesture and the wall-clock time of its
     * ACTION_DOWN, kept between calls for the tap test.
     */
    var dx = 0f
    var dy = 0f
    var eventId: Long = 0
    var downTime: Long = 0
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val calendar = Calendar.getInstance()
        val time = calendar.timeInMillis
        when (ev?.action) {
            // A DOWN carrying the same downTime as the tracked gesture does not reset the start
            // point.
            MotionEvent.ACTION_DOWN -> if (eventId != ev.downTime) {
                eventId = ev.downTime
                dx = ev.x
                dy = ev.y
                downTime = time
            }
            MotionEvent.ACTION_UP -> {
                // Tap test: under 20 px of movement on both axes and under 200 ms between down and
                // up. For example, a down at (100, 100) and an up at (110, 95) 150 ms later is a
                // tap; a 25 px drift or a 250 ms press is not.
                if (abs(dx - ev.x) < 20 && abs(dy - ev.y) < 20) {
                    if (time - downTime < 200) {
                        // タップと判定した場合、広告Viewにタッチイベントを再送する
                        ev.action = MotionEvent.ACTION_DOWN
                        // The incoming event's action is rewritten to build a matching DOWN copy,
                        // then restored to UP before the UP copy is built, so super still receives
                        // ACTION_UP. Each copy from MotionEvent.obtain is recycled after dispatch.
                        val downEvent = translateEvent(ev)
                        adGeneration.dispatchTouchEvent(downEvent)
                        downEvent.recycle()
                        ev.action = MotionEvent.ACTION_UP
                        val upEvent = translateEvent(ev)
                        adGeneration.dispatchTouchEvent(upEvent)
                        upEvent.recycle()
                    }
                }
            }
        }
        // Dispatch continues normally after any replay; because onInterceptTouchEvent claims the
        // events, they go to this view's own onTouchEvent.
        return super.dispatchTouchEvent(ev)
    }

    // タッチされたViewの座標からAdGenerationViewの座標に変換する
    private fun translateEvent(event: MotionEvent): MotionEvent {
        // Subtracts the ADG's on-screen position from the raw coordinates to get ADG-local ones;
        // for example, raw (300, 900) with the ADG at (50, 700) becomes (250, 200).
        adGeneration.let {
            val point = IntArray(2)
            it.getLocationOnScreen(point)
            return MotionEvent.obtain(
                    event.downTime,
                    event.eventTime,
                    event.action,
                    event.rawX - point[0],
                    event.rawY - point[1],
                    event.metaState
            )
        }
    }

    /**
     * An inner class, so the callbacks can update loadingState and the loaded group of the owning
     * view.
     */
    inner class AdGenerationListener : ADGListener() {
        override fun onReceiveAd() {
            loadingState = AdsStatus.DOWNLOADED
            adGenerationLoadedGroup.visibility = VISIBLE
            callbackAdvertisementListener?.onAdStateChanged()
        }

        /**
         * DOWNLOAD_FAILED makes canLoad() true again, so a later load() retries with a new ADG.
         */
        override fun onFailedToReceiveAd(errorCode: ADGConsts.ADGErrorCode?) {
            super.onFailedToReceiveAd(errorCode)
            loadingState = AdsStatus.DOWNLOAD_FAILED
            callbackAdvertisementListener?.onAdStateChanged()
        }
    }

    companion object {
        private val TAG = AdGenerationView::class.java.simpleName
        /**
         * Runs init immediately, so the returned view already holds an ADG in its layout, which
         * stays unstarted until load().
         */
        fun create(context: Context, adFrameType: String): AdGenerationView {
            val adGenerationView = AdGenerationView(context)
            init(adGenerationView, adFrameType)
            return adGenerationView
        }

        private fun init(adGenerationView: AdGenerationView, adFrameType: String) {
            adGenerationView.destroyed = false
            // A missing store map and a frame type with no entry both fall back to an empty
            // string, so locationId is non-null after init.
            adGenerationView.locationId = AdGenerationIdStore.getInstance().adGenerationIds?.get(adFrameType) ?: ""
            adGenerationView.showAd(adGenerationView.locationId, false)
            adGenerationView.orientation = VERTICAL
            adGenerationView.gravity = Gravity.CENTER_VERTICAL
            adGenerationView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            adGenerationView.setBackgroundColor(Color.TRANSPARENT)
        }
    }
}
