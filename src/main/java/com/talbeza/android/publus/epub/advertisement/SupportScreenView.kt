/*
 * Shows an end-of-book support panel built from an EndPageResponse: a title, a single tip image or
 * a list of tips, a series thumbnail, and an HTML message whose links can be tapped. The host
 * fills in state through the companion setters (context, book info, response), assigns mSSView,
 * and calls bindViews. bindViews finds the child views and runs the four update steps, and
 * setDataEndPageResponse runs the same steps again for a new response. Tapping a tip records an
 * analytics event with book and creator details, then opens the store web view with the tip URL.
 * refreshLayout derives the title text size and layoutMode from the screen size in dp.
 */
package com.talbeza.android.publus.epub.advertisement

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.publus.R
import com.talbeza.android.publus.common.analytics.ReproAnalytics
import com.talbeza.android.publus.common.analytics.ReproConstants
import com.talbeza.android.publus.epub.TipAdapter
import com.talbeza.android.publus.epub.api.CreatorTip
import com.talbeza.android.publus.epub.api.EndPageResponse
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics
import com.squareup.picasso.Picasso

/**
 * Implements TipAdapter.TipClickListener, so the tip list sends its row taps to onTipClick.
 */
class SupportScreenView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    TipAdapter.TipClickListener {

    private constructor(context: Context) : this(context, null, 0)

    /**
     * Root of the inflated end page layout; it must be assigned before bindViews, which finds
     * every child view inside it.
     */
    lateinit var mSSView: View
    private lateinit var titleView: CustomAdTextView
    private lateinit var tipImage: ImageView
    private lateinit var tipRecycler: RecyclerView
    private lateinit var relatedThumbnail: ImageView
    private lateinit var relatedText: TextView

    private var relatedTitle: String = ""
    private var label: String = ""
    private var response: EndPageResponse? = null
    private var contentId: Long = -1
    /**
     * Set only through the companion setContext. bindViews passes it to TipAdapter and link taps
     * start activities with it, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContext: Context
    private var contentInfo: Content? = null

    /**
     * Hold the last HTML message parsed by setHtmlText and stay uninitialized until a non-empty
     * message is shown.
     */
    lateinit var strBuilder: SpannableStringBuilder
    lateinit var sequence: CharSequence

    /**
     * Both sizes are in sp and are replaced by refreshLayout; titleTextSize reaches the title only
     * when updateTitleVisibility runs.
     */
    private var titleTextSize = 14.0f
    private var bodyTextSize = 11.2f
    private var authorNames = ""

    private var maxColumns = 1
    private var tipCount: Int? = null

    /**
     * The orientation whose end page layout is inflated.
     */
    var currentOrientation = 0

    /**
     * layoutIds has two rows of three layouts, and refreshLayout sets layoutMode to 0 for ordinary
     * screens or 1 for large ones, matching the second row of w600 layouts.
     */
    internal var layoutMode = 0
    internal var layoutIds = arrayOf(
        arrayOf(
            R.layout.layout_end_page,
            R.layout.layout_end_page_port,
            R.layout.layout_end_page_land
        ),
        arrayOf(
            R.layout.layout_end_page_w600,
            R.layout.layout_end_page_port_w600,
            R.layout.layout_end_page_land_w600
        )
    )

    /**
     * Attaches a new TipAdapter with this view as its listener, then fills everything from the
     * current response; any update step called before this fails because the views are lateinit.
     */
    fun bindViews() {
        titleView = mSSView.findViewById(R.id.supportTextTitle)
        tipImage = mSSView.findViewById(R.id.img_tip)
        tipRecycler = mSSView.findViewById(R.id.rv_tip)
        tipRecycler.adapter = TipAdapter(mContext, this)
        relatedThumbnail = mSSView.findViewById(R.id.img_related_thumbnail)
        relatedText = mSSView.findViewById(R.id.text_related)

        updateTitleVisibility()
        updateTipViews()
        updateTipAdapter()
        updateRelatedText()
        mSSView.invalidate()
    }

    fun refreshTipVisibility() {
        updateTipViews()
        if (relatedTitle.isEmpty()) {
            return
        }
    }

    private fun updateTitleVisibility() {
        // The title is visible only if at least one tip has a non-empty url; a null response or
        // null tip list counts as zero.
        titleView.visibility = if ((response?.creatorTipUrls?.filter {
                !TextUtils.isEmpty(it.url)
            }?.size ?: 0) > 0 ) {
            View.VISIBLE
        } else {
            View.GONE
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
    }

    private fun updateTipViews() {
        val endPageResponse: EndPageResponse? = response
        // With a null response the visibilities stay as they were. For example, two tips hide the
        // single image and show the list, while exactly one tip shows only the image.
        if(endPageResponse != null) {
            if ((endPageResponse.creatorTipUrls?.size ?: 0) == 1) {
                tipImage.visibility = View.VISIBLE
                tipRecycler.visibility = View.GONE
            } else if ((endPageResponse.creatorTipUrls?.size ?: 0) > 1) {
                tipImage.visibility = View.GONE
                tipRecycler.visibility = View.VISIBLE
            } else {
                tipImage.visibility = View.GONE
                tipRecycler.visibility = View.GONE
            }
        }

        // The response is read at tap time, so a later setDataEndPageResponse changes which first
        // tip the image opens.
        tipImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val url = response?.creatorTipUrls?.get(0)?.url
                if(url != null ) {
                    sendAnalytics(this@SupportScreenView.response!!.creatorTipUrls!![0].name, response, "【タップ】エール")
                    launchStore(url)
                }

            }
        })

        // Picasso loads the thumbnail asynchronously, and only when a URL exists; otherwise the
        // previous image stays.
        if (response!=null && response!!.seriesThumbnailUrl != null) {
            Picasso.get()
                .load(response!!.seriesThumbnailUrl)
                .into(relatedThumbnail)
        }
    }

    private fun updateTipAdapter() {
        val endPageResponse: EndPageResponse? = response
        if(endPageResponse != null) {
            endPageResponse.let { response ->
                response.creatorTipUrls?.let { creatorTips ->
                    (tipRecycler.adapter as TipAdapter).setItems(creatorTips)
                }
            }
        }

    }

    private fun updateRelatedText() {
        response.let { response ->
            if (response != null) {
                val message = response.message
                // A null or empty message hides the text, and a non-empty message goes through
                // setHtmlText so its links become clickable spans.
                if (!message.isNullOrEmpty()) {
                    setHtmlText(relatedText, message)
                    relatedText.visibility = View.VISIBLE
                } else {
                    relatedText.visibility = View.GONE
                }
                relatedText.linksClickable = true
                relatedText.setAutoLinkMask(Linkify.ALL)
            }
        }
    }

    /**
     * Places a ClickableSpan over the same range and with the same flags as the URLSpan, then
     * removes the URLSpan. The order matters because the range is read from the span being
     * removed. A tap opens the URL with ACTION_VIEW, and on a device with no handler the tap does
     * nothing.
     */
    private fun replaceUrlSpan(builder: SpannableStringBuilder, urlSpan: URLSpan) {
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(urlSpan.url)
                    mContext.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                }

            }
        }, builder.getSpanStart(urlSpan), builder.getSpanEnd(urlSpan), builder.getSpanFlags(urlSpan))
        builder.removeSpan(urlSpan)
    }

    /**
     * Parses the HTML, swaps every URLSpan across the whole text, and sets LinkMovementMethod,
     * which ClickableSpans need in order to receive taps.
     */
    private fun setHtmlText(view: TextView, str: String) {
        sequence = Html.fromHtml(str)
        strBuilder = SpannableStringBuilder(sequence)

        val length = sequence.length
        val urls = strBuilder.getSpans(0, length, URLSpan::class.java)
        urls.forEach {
            replaceUrlSpan(strBuilder, it)
        }

        view.text = strBuilder
        view.linksClickable = true
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setLinkTextColor(Color.BLUE)
    }

    /**
     * Called by TipAdapter for a tapped row. Tips without a url are ignored; otherwise the event
     * is tracked before the store opens.
     */
    override fun onTipClick(creatorTip: CreatorTip) {
        creatorTip.url?.let { url ->
            sendAnalytics(creatorTip.name, response, "【タップ】エール")
            launchStore(url)
        }
    }

    /**
     * With one tip this returns its name; otherwise it joins the names with the default ", "
     * separator, and a null name becomes empty. For example, names A and null give "A, ", and an
     * empty list gives "". A null response or null list returns the value cached by the last call.
     */
    fun getAuthorNames(response: EndPageResponse?): String {
        response?.let { r ->
            r.creatorTipUrls?.let {
                if(it.size == 1) {
                    authorNames = it[0].name ?: ""
                } else {
                    val result = mutableListOf<String>()
                    it.forEach { creatorTip ->
                        result.add(creatorTip.name ?: "")
                    }
                    authorNames = result.joinToString(prefix = "", postfix = "")
                }
            }
        }
        return authorNames
    }

    /**
     * Nothing is tracked when response is null. Content id, title and volume are added only when
     * contentInfo is set. Creator name and category keys are always added, as an empty string when
     * missing, and categories are joined with ", ".
     */
    fun sendAnalytics(name: String?, response: EndPageResponse?, event: String) {
        var properties = mutableMapOf<String, Any>()
        response?.let{
            contentInfo?.let {
                properties[ReproConstants.Properties.CONTENT_ID.value] = it.id.toString()
                properties[ReproConstants.Properties.CONTENT_NAME.value] = it.title ?: ""
                properties[ReproConstants.Properties.VOLUME.value] = it.orderInSeries.toString()
            }
            if (name != null && name.isNotEmpty())
                properties[ReproConstants.Properties.SAKUSYA.value] = name
            else
                properties[ReproConstants.Properties.SAKUSYA.value] = ""
            val categories = it.categories
            if (categories != null && categories.isNotEmpty())
                properties[ReproConstants.Properties.CATEGORY.value] = categories.joinToString(prefix = "", postfix = "")
            else
                properties[ReproConstants.Properties.CATEGORY.value] = ""
            ReproAnalytics.trackEvent(event, properties)
        }
    }

    /**
     * Empty URLs are ignored. This uses the view's own context, not mContext, and passes the URL
     * under the YELL_FROM_END_PAGE_VIEWER extra key. FLAG_ACTIVITY_CLEAR_TOP closes the activities
     * above an existing instance of the store activity in the task.
     */
    private fun launchStore(url: String) {
        if (url.isNotEmpty()) {
            val intent = Intent(context, StoreWebViewActivityComics::class.java)
            intent.putExtra(
                StoreWebViewActivityComics.ExtraKey.YELL_FROM_END_PAGE_VIEWER.keyName,
                url
            )
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    /**
     * Stores the response and runs the same update steps as bindViews, so bindViews must have run
     * first.
     */
    fun setDataEndPageResponse(endPageResponse: EndPageResponse?) {
        response = endPageResponse
        updateTitleVisibility()
        updateTipViews()
        updateTipAdapter()
        updateRelatedText()
        endPageResponse?.let { response ->
            response.creatorTipUrls?.let { creatorTips ->
                (tipRecycler.adapter as TipAdapter).setItems(creatorTips)
            }
        }
    }

    // Sizes the title text so that the title string fits the width (in dp) left beside the margins.
    fun refreshLayout() {
        var usedWidth = 0.0f
        val displayMetrics = resources.displayMetrics
        // Screen sizes are converted to dp by dividing pixels by density, and every threshold
        // below compares dp values.
        val screenHeight = displayMetrics.heightPixels / displayMetrics.density
        val screenWidth = displayMetrics.widthPixels / displayMetrics.density
        val titleLength = resources.getString(R.string.support_text_title_more).length
        // In landscape only half the width is used and one margin is subtracted. Screens over 900
        // by 600 dp switch to layoutMode 1 with the w600 margin.
        if (screenWidth > screenHeight) {
            val size = resources.getDimension(R.dimen.epub_viewer_support_left_right_margin)

            usedWidth = screenWidth / 2f - size / displayMetrics.density
            if (screenWidth > 900f && screenHeight > 600f) {
                layoutMode = 1
                usedWidth = screenWidth / 2f - resources.getDimension(R.dimen.epub_viewer_support_left_right_margin_w600) / displayMetrics.density
            } else {
                layoutMode = 0
            }
        } else {
            val size = resources.getDimension(R.dimen.epub_viewer_support_left_right_margin)
            // For example, 720x1280 px at density 2 is 360x640 dp. A 32 px margin gives 360 -
            // 32*2/2 = 328 dp, and a 20-character title then gives titleTextSize 16.4 and
            // bodyTextSize 13.12.
            usedWidth = screenWidth - size * 2f / displayMetrics.density
            if (screenWidth > 600f && screenHeight > 900f) {
                layoutMode = 1
                usedWidth = screenWidth - resources.getDimension(R.dimen.epub_viewer_support_left_right_margin_w600) * 2f / displayMetrics.density
            } else {
                layoutMode = 0
            }
        }
        // Each title character gets an equal share of the usable width, and the body size is four
        // fifths of the title size.
        titleTextSize = usedWidth / titleLength
        bodyTextSize = titleTextSize * 4 / 5
    }

    interface Listener {

    }

    /**
     * These setters write the private fields of a given instance from outside.
     */
    companion object {
        private var sListener: Listener? = null
        private val TAG = SupportScreenView::class.java.simpleName

        fun setListener(listener: Listener?) {
            sListener = listener
        }

        fun setContentId(supportScreenView: SupportScreenView, contentId: Long) {
            supportScreenView.contentId = contentId
        }

        fun setContext(supportScreenView: SupportScreenView, context: Context) {
            supportScreenView.mContext = context
        }

        fun setBookInfo(supportScreenView: SupportScreenView, contentInfo: Content?) {
            supportScreenView.contentInfo = contentInfo
        }

        fun setLabel(supportScreenView: SupportScreenView, label: String) {
            supportScreenView.label = label
        }

        fun setSubtitle(supportScreenView: SupportScreenView, subtitle: String) {
            supportScreenView.relatedTitle = subtitle
        }

        fun getResponse(supportScreenView: SupportScreenView) : EndPageResponse? {
            return supportScreenView.response
        }

        /**
         * Only stores the response; unlike setDataEndPageResponse, it does not refresh the views.
         */
        fun setResponse(supportScreenView: SupportScreenView, response: EndPageResponse) {
            supportScreenView.response = response
        }

        fun refreshLayout(supportScreenView: SupportScreenView){
            supportScreenView.refreshLayout()
        }

        /**
         * Forwards to sendAnalytics, passing no as the creator name.
         */
        fun trackEvent(supportScreenView: SupportScreenView, no:String?, response:EndPageResponse?, event:String){
            supportScreenView.sendAnalytics(no, response, event)
        }

        fun launchStore(supportScreenView: SupportScreenView, url: String){
            supportScreenView.launchStore(url)
        }

        /**
         * Throws if setContext has not been called for this instance.
         */
        fun getAppContext(supportScreenView: SupportScreenView) : Context{
            return supportScreenView.mContext
        }
    }
}
