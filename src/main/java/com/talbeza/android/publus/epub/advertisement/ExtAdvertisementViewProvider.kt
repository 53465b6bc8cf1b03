/*
 * Builds and hands out the advertisement views that the EPUB viewer places between pages.
 * loadAdvertisements parses the deployment JSON with Moshi, builds one view per entry according to
 * its id and adType, and caches each view in viewsByAdId and in a list for its kind. It must run
 * before createView or showAdAt, because both read that cache and advertisementList. createView is
 * the factory hook the reader calls for an ad slot, and it either reuses the cached view or builds
 * a new one. showAdAt and refresh step through adLoadList by adIndex and start one load at a time.
 * The end-page response lives in the companion object, so every instance shares it.
 */
package com.talbeza.android.publus.epub.advertisement

import android.app.Activity
import android.content.res.Configuration
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import com.talbeza.android.ebook.bookshelf.model.Advertisement
import com.talbeza.android.ebook.bookshelf.model.AdvertisementDeployment
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.ClientIdProvider
import com.talbeza.android.publus.epub.api.EndPageResponse
import com.talbeza.bookreader.AdvertisementViewFactory
import com.squareup.moshi.Moshi
import java.io.IOException
import java.net.URLEncoder
import java.util.Comparator
import java.util.HashMap

/**
 * EPUBビューアーに広告を表示させるためのクラス
 */
class ExtAdvertisementViewProvider internal constructor(
    val activity: Activity,
    private val isPreview: Boolean,
    private val message: String,
    private val sourceTitle: String,
    private val advertisementJson: String,
    private val callback: AdvertisementCallback, //今何もしないコールバック
    private val bookshelfInfo: Content
) : SupportScreenView.Listener, ExtAdvertisementCallback, AdvertisementViewFactory {
    /**
     * Maps each Advertisement.id to its view, and each view's tag holds the same id. Duplicate ids
     * overwrite the earlier entry, while the earlier view stays in its kind list. createView swaps
     * replacement views into this map.
     */
    val viewsByAdId = HashMap<String?, View>()
    /**
     * These four lists each hold the views of one ad kind. When createView rebuilds a view, it
     * removes the old one from its list and adds the new one, so each list follows the map.
     */
    val adMobViews: MutableList<AdMobNativeAdvertisementView> = ArrayList()
    val adGenerationViews: MutableList<AdGenerationView> = ArrayList()
    val adLimeViews: MutableList<AdLimeView> = ArrayList()
    val adLimeMixViews: MutableList<AdLimeMixViewAd> = ArrayList()
    /**
     * This is the result holder for createView, which keeps its value across the break statements.
     * loadAdvertisements declares a local with the same name, so it never writes to this field.
     */
    private lateinit var adView: View
    /**
     * Index into adLoadList, and refresh increments it by one. For example, with three entries,
     * refresh from 0 moves to 1 and shows entry 1. Once it reaches 3, showAdAt returns without
     * doing anything.
     */
    var adIndex = 0
    lateinit var advertisementList: List<Advertisement>
    /**
     * This WebView is never shown. Its only role is to let createView call resumeTimers, and on
     * Android that resumes the JavaScript and layout timers of every WebView in the process, not
     * just this one.
     */
    val dummyWebViewToControlTimer by lazy {
        WebView(activity)
    }
    /**
     * Maps each id to its adID and its adType as a string. Because it is lazy, it is built from
     * advertisementList on first use and never rebuilt, so a later loadAdvertisements call leaves
     * it unchanged. It also needs advertisementList to be initialized before its first access.
     */
    private val advertisementIdToAdInfo by lazy {
        val adInfo = HashMap<String?, Array<String?>>()
        for (entry in advertisementList) {
            adInfo[entry.id] = arrayOf(entry.adID, entry.adType.toString())
        }
        adInfo
    }

    var adLoadList: ArrayList<AdvertisementEntity> = ArrayList()
    /**
     * Orders entries by pageIndex, lowest first. For example, pageIndex 3 against 7 gives -4, so
     * the entry for page 3 comes first.
     */
    inner class AdLoadComparator : Comparator<AdvertisementEntity> {
        override fun compare(o1: AdvertisementEntity, o2: AdvertisementEntity): Int {
            return o1.pageIndex - o2.pageIndex
        }
    }

    /**
     * This interface declares no members, so the callback stored in the constructor offers nothing
     * this class can call.
     */
    interface AdvertisementCallback

    /**
     * Malformed JSON makes Moshi's fromJson throw an IOException, which this method passes on. A
     * JSON null, or a missing advertisements field, leaves the list empty, so no views get built.
     */
    @Throws(IOException::class)
    internal fun loadAdvertisements() {
        // All caches are cleared first, so a second call replaces the views from the previous call
        // instead of adding to them.
        viewsByAdId.clear()
        adMobViews.clear()
        adLimeMixViews.clear()
        adLimeViews.clear()
        adGenerationViews.clear()
        val moshi = Moshi.Builder().build()
        val deploymentAdapter = moshi.adapter(AdvertisementDeployment::class.java)
        val response = deploymentAdapter.fromJson(advertisementJson)
        advertisementList = response?.advertisements ?: emptyList()
        // Each call creates a new InvalidAdView. Unknown types, such as RECOMMEND_URL (5), and
        // unrecognised adID prefixes all end up here.
        val createInvalidAdView = { InvalidAdView(activity) }
        for (adData in advertisementList) {
            var adView: View
            if (adData.id == "end-page") { //エンドページである
                val info = bookshelfInfo
                val endPageResponse = endPageResponse
                adView = SupportScreenView(activity, null).apply {
                    refreshLayout()
                    SupportScreenView.setContext(this, activity)
                    SupportScreenView.setBookInfo(this, info)
                    SupportScreenView.setLabel(this, sourceTitle)

                    // The message is URL-encoded before it becomes the subtitle, so a space, for
                    // example, arrives as "+".
                    val urlMessage = URLEncoder.encode(message, "UTF-8")
                    SupportScreenView.setSubtitle(this, urlMessage)
                    SupportScreenView.setContentId(this, info.id)
                    // The response is read from the companion object when the view is built. A
                    // response stored earlier by setEndPageResponse therefore appears in end pages
                    // that are built later.
                    endPageResponse?.let { SupportScreenView.setResponse(this, it) }
                    SupportScreenView.setListener(this@ExtAdvertisementViewProvider)
                    // 画面の向きに合わせたレイアウトを読み込む
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // The layout is picked from layoutIds[layoutMode] by orientation: column 2
                        // for landscape and column 1 otherwise. The chosen orientation is recorded
                        // in currentOrientation.
                        mSSView = LayoutInflater.from(context).inflate(layoutIds[layoutMode][2], this)
                        currentOrientation = Configuration.ORIENTATION_LANDSCAPE
                    } else {
                        mSSView = LayoutInflater.from(context).inflate(layoutIds[layoutMode][1], this)
                        currentOrientation = Configuration.ORIENTATION_PORTRAIT
                    }
                    // This runs after the layout has been inflated into the view, so it works on
                    // the views that were just loaded.
                    bindViews()
                }
            } else if (adData.adType == AdType.SELF_AD.rawValue) { //自社広告である

                val advertisementView = HouseAdvertisementView(activity, null).apply {
                    loaded = false
                    url = adData.adID ?: ""
                    // The view is marked as not loaded. Whether it may load its ad is taken from
                    // isPreview.
                    adLoadable = isPreview
                }
                val adWebView = CustomAdWebView(advertisementView.context).apply {
                    settings.apply {
                        this.javaScriptEnabled = true
                        this.domStorageEnabled = true
                        this.allowFileAccess = true
                        this.useWideViewPort = true
                        this.loadWithOverviewMode = true
                        // The API client id is appended to the WebView's default user agent,
                        // separated by a space.
                        this.userAgentString =
                            this.userAgentString + " " + ClientIdProvider.getApiClientId(context)
                    }
                }
                advertisementView.apply {
                    // A single client, built around adWebView and this view, is stored on the
                    // container and then copied to the WebView below. Both therefore refer to the
                    // same client objects.
                    webViewClient = HouseAdvertisementView.AdWebViewClient(adWebView, this, adData.adID ?: "")
                    webChromeClient = HouseAdvertisementView.AdWebChromeClient()
                }
                adWebView.apply {
                    setLayoutParams(LinearLayout.LayoutParams(-1, -1))
                    webViewClient = advertisementView.webViewClient
                    webChromeClient = advertisementView.webChromeClient
                    // The ad URL, taken from adID, starts loading as soon as the view is created,
                    // even though nothing is showing it yet.
                    loadUrl(adData.adID ?: "")
                }
                advertisementView.webView = adWebView
                advertisementView.defaultImageView = ImageView(advertisementView.context).apply {
                            setImageResource(R.drawable.house_ad_default)
                            scaleType = ImageView.ScaleType.CENTER
                            layoutParams = LinearLayout.LayoutParams(-1, -1)
                }
                // The default image is added before the WebView. Because the WebView is then set
                // to GONE, only the default image shows until something makes the WebView visible.
                advertisementView.addView(advertisementView.defaultImageView)
                advertisementView.addView(adWebView)
                adWebView.invalidate()
                adWebView.visibility = View.GONE
                advertisementView.setCallbackADvertisementListener(this)
                advertisementView.apply {
                    // The AdWebViewClient already holds adData.adID, so these fields are reused
                    // here for the book title and series name (empty when there is no series).
                    adId = bookshelfInfo.title
                    adType = bookshelfInfo.series?.name ?: ""
                }
                adView = advertisementView
            } else if (adData.adType == AdType.AD_FIVE_OR_GENERATION.rawValue) {
                // Which network serves an adType 4 entry depends on the adID prefix. For example,
                // "adgeneration_viewer_page_1" gives an AdGenerationView. A null, empty or
                // otherwise prefixed adID gives an invalid view.
                if (!TextUtils.isEmpty(adData.adID) && adData.adID!!.startsWith("adgeneration_viewer_page")) { //AdGenerationだよ
                    adView = AdGenerationView.create(activity, adData.adID!!).apply {
                        setCallbackADvertisementListener(this@ExtAdvertisementViewProvider)
                        adGenerationViews.add(this)
                    }
                } else if (!TextUtils.isEmpty(adData.adID) && adData.adID!!.startsWith("adlime_viewer_page")) { //adLimeだよ
                    adView = AdLimeView.create(activity, adData.adID!!).apply {
                        setCallbackADvertisementListener(this@ExtAdvertisementViewProvider)
                        adLimeViews.add(this)
                    }
                } else if (!TextUtils.isEmpty(adData.adID) && adData.adID!!.startsWith("adlime_mix_viewer_page")) { //adLimeMixだよ
                    adView = AdLimeMixViewAd.create(activity, adData.adID!!).apply {
                        setCallbackADvertisementListener(this@ExtAdvertisementViewProvider)
                        adLimeMixViews.add(this)
                    }
                } else {
                    adView = createInvalidAdView()
                }
            } else if (adData.adType == AdType.AD_MOB.rawValue) {   //AdMobだよ
                adView = AdMobNativeAdvertisementView.create(activity, adData.adID ?: "").apply {
                    setCallbackADvertisementListener(this@ExtAdvertisementViewProvider)
                    adMobViews.add(this)
                }
            } else {
                adView = createInvalidAdView()
            }
            adView.tag = adData.id
            viewsByAdId[adData.id] = adView
        }
    }

    /**
     * The bounds check tests adIndex rather than index. When refresh calls this, the two are the
     * same value.
     */
    internal fun showAdAt(index: Int) {
        if (this.adIndex >= adLoadList.size || this.adIndex < 0) return
        val adData = adLoadList[index]
        // End-page entries have nothing to load, so the method stops here.
        if (adData.contentId == "end-page") {
            return
        }
        // The cached view for contentId is cast to the class that matches its adType. When a view
        // cannot load, refresh moves adIndex forward and tries the next entry. This chains across
        // entries until one loads or the index runs past the end.
        if (adData.adType == AdType.AD_MOB.rawValue) {
            val advertisementView = viewsByAdId[adData.contentId] as AdMobNativeAdvertisementView
            if(advertisementView.isLoadable()) {
                advertisementView.loadAd()
            }else {
                AdType.AD_MOB.rawValue
                refresh()
            }
        } else if (adData.adType == AdType.SELF_AD.rawValue) {
            val advertisementView = viewsByAdId[adData.contentId] as HouseAdvertisementView
            // Self ads always load their URL here, without checking whether they can load first.
            advertisementView.loadAdUrl()
        } else if (adData.adType == AdType.AD_FIVE_OR_GENERATION.rawValue) {
            // Type 4 entries are sorted out by the runtime class of the cached view, because the
            // adID prefix was only used when the view was built.
            if (viewsByAdId[adData.contentId] is AdGenerationView) {
                val advertisementView = viewsByAdId[adData.contentId] as AdGenerationView
                if(advertisementView.canLoad()) {
                    advertisementView.load()
                }else {
                    AdType.AD_FIVE_OR_GENERATION.rawValue
                    refresh()
                }
            } else if (viewsByAdId[adData.contentId] is AdLimeView) {
                val advertisementView = viewsByAdId[adData.contentId] as AdLimeView
                if(advertisementView.canLoad()) {
                    advertisementView.loadAd()
                }else {
                    AdType.AD_FIVE_OR_GENERATION.rawValue
                    refresh()
                }
            } else if (viewsByAdId[adData.contentId] is AdLimeMixViewAd) {
                val advertisementView = viewsByAdId[adData.contentId] as AdLimeMixViewAd
                if(advertisementView.canLoad()) {
                    advertisementView.load()
                }else {
                    AdType.AD_FIVE_OR_GENERATION.rawValue
                    refresh()
                }
            }
        }
    }

    // 次の広告を読み込む
    override fun refresh() {
        adIndex++
        showAdAt(adIndex)
    }

    /**
     * The loop body runs only once, and break works as an early exit from it. adView carries the
     * result to the return statement.
     */
    override fun createView(deployment: com.talbeza.bookreader.Advertisement, width: Int, height: Int): View {
        dummyWebViewToControlTimer.resumeTimers()
        val logMessage = "getAdvertisementView(ID=" + deployment + ".id, width=" + width + ", height=" + height + ')'
        while (true) {

            //まず既に一回取得されたもので、調べられてるかを調べる
            if (viewsByAdId.containsKey(deployment.adId)) {
                val tmpView = viewsByAdId[deployment.adId]
                // A key that exists but maps to null breaks out at once, so adView keeps whatever
                // value it had before.
                if (tmpView == null) {
                    break
                } else {
                    adView = tmpView
                    // If the id is not in advertisementList, the cached view is returned
                    // unchanged.
                    val advertisementAd = advertisementList.firstOrNull { it: Advertisement -> it.id == deployment.adId } ?: break
                    // ここで一回読み込んだViewがEnableかどうか
                    if (adView is AdMobNativeAdvertisementView) {
                        val advertisementAdView = adView as AdMobNativeAdvertisementView
                        // An AdMob view that cannot load is reused as it is. A loadable one falls
                        // through this chain, and the code below replaces it with a newly built
                        // AdMob view.
                        if(!advertisementAdView.isLoadable()) {
                            break
                        }
                    } else if (adView is AdGenerationView) {
                        val belongAd = adView as AdGenerationView
                        // A view that can load is replaced by a new one, which is tagged, starts
                        // loading, and is swapped into viewsByAdId and adGenerationViews.
                        // Otherwise the cached view is returned. The AdLime and AdLimeMix branches
                        // below follow the same pattern.
                        if(belongAd.canLoad()) {
                            //もう一度作る
                            val id = deployment.adId
                            val advertisementId = advertisementAd.adID!!
                            adView =
                                AdGenerationView.create(activity, advertisementId).apply {
                                    tag = id
                                    load()
                                    adGenerationViews.remove(viewsByAdId[id])
                                    viewsByAdId[id] = this
                                    adGenerationViews.add(this)
                                }
                        }
                        break
                    } else if (adView is AdLimeView) {
                        val belongAd = adView as AdLimeView
                        if(belongAd.canLoad()) {
                            // もう一度作る
                            val id = deployment.adId
                            val advertisementId = advertisementAd.adID!!
                            adView =
                                AdLimeView.create(activity, advertisementId).apply {
                                    tag = id
                                    loadAd()
                                    adLimeViews.remove(viewsByAdId[id])
                                    viewsByAdId[id] = this
                                    adLimeViews.add(this)
                                }
                        }
                        break
                    } else if (adView is AdLimeMixViewAd) {
                        val belongAd = adView as AdLimeMixViewAd
                        if(belongAd.canLoad()) {
                            // もう一度作る
                            val id = deployment.adId
                            val advertisementId = advertisementAd.adID!!
                            adView =
                                AdLimeMixViewAd.create(activity, advertisementId).apply {
                                    tag = id
                                    load()
                                    adLimeMixViews.remove(viewsByAdId[id])
                                    viewsByAdId[id] = this
                                    adLimeMixViews.add(this)
                                }
                        }
                        break
                    } else {
                        break
                    }
                }
            }
            val id = deployment.adId
            val adInfo = advertisementIdToAdInfo[id]
            // An id with no entry in advertisementIdToAdInfo gets an InvalidAdView. That view is
            // not cached, so the next call builds another one.
            if (adInfo == null) {
                adView = InvalidAdView(activity)
                break
            }
            // The new view is always an AdMob view made from the adID at position 0. The stored
            // type string at position 1 is not read.
            adView = AdMobNativeAdvertisementView.create(activity, (adInfo as Array<String>)[0]).apply {
                tag = id
                adMobViews.remove(viewsByAdId[id])
                viewsByAdId[id] = this
                adMobViews.add(this)
            }
            break
        }
        return adView
    }

    fun setEndPageResponse(response: EndPageResponse) {
        // The response is stored in the companion object first, so end-page views built later also
        // pick it up. The current end-page view is then updated directly, if there is one.
        endPageResponse = response
        val endPageView = viewsByAdId["end-page"]
        if (endPageView is SupportScreenView) {
            endPageView.refreshTipVisibility()
            endPageView.setDataEndPageResponse(response)
        }
    }

    companion object {
        private val logTag: String = ExtAdvertisementViewProvider::class.java.simpleName
        /**
         * This field is shared by every instance of the class and stays set until it is replaced.
         */
        private var endPageResponse: EndPageResponse? = null

        internal enum class AdType(val rawValue: Int) {
            AD_MOB(1),
            SELF_AD(2),
            AD_FIVE_OR_GENERATION(4),
            RECOMMEND_URL(5)
        }

        fun extractAdId(ebookUri: String): String? {
            // The prefix check is case-sensitive, but the replacement ignores case and removes
            // every "advertisement-". For example, "advertisement-abc" becomes "abc", while
            // "advertisementabc" comes back unchanged.
            return if (ebookUri.startsWith("advertisement")) {
                ebookUri.replace("advertisement-", "", ignoreCase = true)
            }else {
                null
            }
        }

        fun isEndPage(adId: String): Boolean {
            // This is a substring match, so "x-end-page-2" counts as an end page.
            return adId.contains("end-page")
        }
    }
}
