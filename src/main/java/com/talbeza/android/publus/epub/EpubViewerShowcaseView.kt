/*
 * Wraps a ShowcaseView tutorial overlay together with an inflated panel that holds a primary
 * button, a skip button and optional title and description views. Builder extends
 * ShowcaseView.Builder and records the style and click listener passed to it. Its
 * buildWrappedView() builds the library view, hides the library's own button, adds the panel and
 * returns the wrapper. Step is a three-stage sequence whose next() runs First, Second, Third and
 * then null. Each stage first removes the overlays added before, then aims the showcase at one
 * entry of the target list by index, sets the texts and places arrow and rotated pointer images.
 */
package com.talbeza.android.publus.epub

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talbeza.android.publus.R
import com.github.amlcurran.showcaseview.ShowcaseView

/**
 * ShowcaseView に表示するテキストやボタンを設定するためのクラス
 *
 */
internal class EpubViewerShowcaseView(
    private val showcaseView: ShowcaseView,
    private val container: ViewGroup,
    private val primaryButton: Button,
    private val skipListener: View.OnClickListener?
) {

    /**
     * Records each view added through addOverlayView, so removeOverlayViews takes off exactly
     * those views and leaves the panel and the library's own children in place.
     */
    private val addedViews = mutableListOf<View>()

    /**
     * The skip button is looked up in the panel and gets the listener when the wrapper is
     * constructed; a null listener leaves it with no click handler.
     */
    private val skipButton = container.findViewById<Button>(R.id.showcase_button_skip).apply {
        setOnClickListener(skipListener)
    }

    /**
     * These lookups are nullable: if the panel lacks a title or description view, setTitle and
     * setDescription do nothing.
     */
    private val titleView: TextView? = container.findViewById(R.id.showcase_title)

    private val descriptionView: TextView? = container.findViewById(R.id.showcase_description)

    val context: Context
        get() = showcaseView.context

    fun setTitle(text: CharSequence) {
        titleView?.let { it.text = text }
    }

    fun setDescription(text: CharSequence) {
        descriptionView?.let { it.text = text }
    }

    /**
     * Sets the label on both the library's button, which buildWrappedView hides, and the panel's
     * primary button, so the two always carry the same text.
     */
    fun setNextButtonText(text: CharSequence) {
        showcaseView.setButtonText(text)
        primaryButton.text = text
    }

    fun setSkipButtonText(text: CharSequence) {
        skipButton.text = text
    }
    
    fun hide() {
        showcaseView.hide()
    }

    /**
     * Views added straight to showcaseView, such as the panel, are not recorded and so survive
     * removeOverlayViews.
     */
    fun addOverlayView(view: View, layoutParams: RelativeLayout.LayoutParams) {
        showcaseView.addView(view, layoutParams)
        addedViews.add(view)
    }
    
    /**
     * Removes the views in the order they were added and then empties the list, so a second call
     * with nothing added in between removes nothing.
     */
    fun removeOverlayViews() {
        for (view in addedViews) {
            showcaseView.removeView(view)
        }
        addedViews.clear()
    }

    /**
     * [EpubViewerShowcaseView] を生成するビルダー
     *
     */
    class Builder(activity: Activity) : ShowcaseView.Builder(activity) {

        /**
         * Read only in buildWrappedView(), so it must be set before it is called.
         */
        var skipListener: View.OnClickListener? = null

        /**
         * Kept so buildWrappedView can attach the listener to the panel's primary button; the
         * library button that super receives it for is hidden.
         */
        private var okListener: View.OnClickListener? = null

        /**
         * Stays null until setStyle is called; while it is null, the primary button keeps whatever
         * text its layout gives it.
         */
        private var buttonStyle: Int? = null

        /**
         * Keeps the style id so buildWrappedView() can read the button text from it; calls made after it
         * have no effect here.
         */
        override fun setStyle(styleId: Int): ShowcaseView.Builder {
            super.setStyle(styleId)
            buttonStyle = styleId
            return this
        }

        /**
         * Like skipListener, this listener is read only once, in buildWrappedView, so setting it
         * afterwards does not reach a panel that is already built.
         */
        override fun setOnClickListener(listener: View.OnClickListener): ShowcaseView.Builder {
            super.setOnClickListener(listener)
            okListener = listener
            return this
        }

        /**
         * Always throws; buildWrappedView() calls super.build() directly so this override is never reached from
         * inside this class.
         */
        override fun build(): ShowcaseView {
            throw UnsupportedOperationException("Call #buildWrappedView instead.")
        }

        /**
         * The library view is built first because the panel is inflated with its context and added
         * as its child; the stock button is hidden so only the panel's buttons show.
         */
        fun buildWrappedView(): EpubViewerShowcaseView {
            val showcaseView = super.build()
            showcaseView.hideButton()
            val width = showcaseView.resources.getDimensionPixelSize(R.dimen.epub_viewer_tutorial_description_width)

            // The panel is inflated with a null parent, so its RelativeLayout params are set by
            // hand: a width from a dimension resource, wrap-content height, and centering in the
            // parent.
            val container = LayoutInflater.from(showcaseView.context)
                .inflate(R.layout.part_showcase_buttons, null) as ViewGroup
            container.id = R.id.epub_viewer_buttons_container
            container.layoutParams = RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT)
                .apply { addRule(RelativeLayout.CENTER_IN_PARENT) }

            val primaryButton = container.findViewById<Button>(R.id.showcase_button).apply {
                setOnClickListener(okListener)
            }
            showcaseView.addView(container)

            // Reads sv_buttonText from the stored style; a missing or empty value
            // (TextUtils.isEmpty accepts null) falls back to the platform's OK string. The
            // TypedArray is recycled once the text is read.
            buttonStyle?.let {
                val ta = showcaseView.context.obtainStyledAttributes(
                    it,
                    com.github.amlcurran.showcaseview.R.styleable.ShowcaseView
                )
                val okText = ta.getString(com.github.amlcurran.showcaseview.R.styleable.ShowcaseView_sv_buttonText)
                primaryButton.text = if (TextUtils.isEmpty(okText)) {
                    showcaseView.context.resources.getString(android.R.string.ok)
                } else {
                    okText
                }
                ta.recycle()
            }

            // skipListener is passed in as it stands at this call.
            return EpubViewerShowcaseView(showcaseView, container, primaryButton, skipListener)
        }
    }

    /**
     * ShowcaseView で表示するステップ
     *
     * ステップに応じた各種設定などを行います
     */
    enum class Step(val rawValue: Int) {
        /**
         * First aims at viewTargets[0], puts arrow images at the left and right edges, and places
         * a pointer rotated 225 degrees at the top beside the left arrow.
         */
        First(1) {
            override fun next(): Step? {
                return Second
            }
            override fun apply(
                wrapper: EpubViewerShowcaseView,
                viewTargets: List<com.github.amlcurran.showcaseview.targets.Target>
            ) {
                wrapper.removeOverlayViews()
                // viewTargets must hold at least one entry here, two for Second and three for
                // Third; an index past the end throws.
                wrapper.showcaseView.setTarget(viewTargets[0])
                wrapper.setTitle(wrapper.context.getString(R.string.epub_viewer_showcase_title_first))
                wrapper.setDescription(wrapper.context.getString(R.string.epub_viewer_showcase_description_first))
                wrapper.setNextButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_next))
                wrapper.setSkipButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_skip))

                val res = wrapper.context.resources

                val leftArrow = createLayoutParams().apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    // The arrows refer to the pointer's id, which createGhostlyHand sets on a view
                    // added only later in this method; RelativeLayout resolves such id rules when
                    // it lays out its children.
                    addRule(RelativeLayout.BELOW, R.id.epub_viewer_ghostly_hand)
                    leftMargin = res.getDimensionPixelSize(R.dimen.design_10px)
                    bottomMargin = res.getDimensionPixelSize(R.dimen.design_10px)
                }

                wrapper.addOverlayView(ImageView(wrapper.context).apply {
                    setImageResource(R.drawable.viewer_arrow_left)
                    id = R.id.epub_viewer_slider_left
                }, leftArrow)

                val rightArrow = createLayoutParams().apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    addRule(RelativeLayout.BELOW, R.id.epub_viewer_ghostly_hand)
                    rightMargin = res.getDimensionPixelSize(R.dimen.design_10px)
                    bottomMargin = res.getDimensionPixelSize(R.dimen.design_10px)
                }
                wrapper.addOverlayView(ImageView(wrapper.context).apply {
                    setImageResource(R.drawable.viewer_arrow_right)
                    id = R.id.epub_viewer_slider_right
                }, rightArrow)

                val hand = createGhostlyHand(wrapper.context, 225f).apply {
                    setPadding(0, 0, 0, 0)
                }
                val handLayout = createLayoutParams().apply {
                    addRule(RelativeLayout.RIGHT_OF, R.id.epub_viewer_slider_left)
                    // A negative left margin of design_20px pulls the pointer back so it overlaps
                    // the right edge of the left arrow it is placed after.
                    leftMargin = -(res.getDimensionPixelSize(R.dimen.design_20px))
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }

                wrapper.addOverlayView(hand, handLayout)
            }
        },
        Second(2) {
            override fun next(): Step? {
                return Third
            }
            override fun apply(
                wrapper: EpubViewerShowcaseView,
                viewTargets: List<com.github.amlcurran.showcaseview.targets.Target>
            ) {
                wrapper.removeOverlayViews()
                // Second aims at viewTargets[1] and places a pointer rotated 135 degrees near the
                // bottom-right corner.
                wrapper.showcaseView.setTarget(viewTargets[1])
                wrapper.setTitle(wrapper.context.getString(R.string.epub_viewer_showcase_title_second))
                wrapper.setDescription(wrapper.context.getString(R.string.epub_viewer_showcase_description_second))
                wrapper.setNextButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_next))
                wrapper.setSkipButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_skip))
                val res = wrapper.context.resources
                val hand = createGhostlyHand(wrapper.context, 135f)
                val markWidth = res.getDimensionPixelSize(R.dimen.showcase_radius_material)

                val handLayout = createLayoutParams().apply {
                    addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    // Both offsets come from the showcase radius dimension, with an extra
                    // design_20px horizontally. For example, a radius of 100px and a design_20px
                    // of 20px give rightMargin 120 and bottomMargin 100.
                    rightMargin = markWidth + res.getDimensionPixelSize(R.dimen.design_20px)
                    bottomMargin = markWidth
                }
                wrapper.addOverlayView(hand, handLayout)
            }
        },
        Third(3) {
            override fun next(): Step? {
                return null
            }
            override fun apply(
                wrapper: EpubViewerShowcaseView,
                viewTargets: List<com.github.amlcurran.showcaseview.targets.Target>
            ) {
                wrapper.removeOverlayViews()
                // Third aims at viewTargets[2] and is the only step that shows the finish label
                // instead of next.
                wrapper.showcaseView.setTarget(viewTargets[2])
                wrapper.setTitle(wrapper.context.getString(R.string.epub_viewer_showcase_title_third))
                wrapper.setDescription(wrapper.context.getString(R.string.epub_viewer_showcase_description_third))
                wrapper.setNextButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_finish))
                wrapper.setSkipButtonText(wrapper.context.getString(R.string.epub_viewer_showcase_skip))
                val hand = createGhostlyHand(wrapper.context, 315f)
                // The pointer's margins come from the target point: leftMargin is x and topMargin
                // is half of y. For example, a point of (300, 800) gives leftMargin 300 and
                // topMargin 400.
                val targetPoint = viewTargets[2].point

                val handLayout = createLayoutParams().apply {
                    addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                    leftMargin = targetPoint.x
                    topMargin = targetPoint.y / 2
                }
                wrapper.addOverlayView(hand, handLayout)
            }
        };

        /**
         * Returns the step that follows this one; Third returns null, which ends the chain.
         */
        abstract fun next(): Step?

        /**
         * ステップに応じて[EpubViewerShowcaseView]の各種プロパティを設定します
         *
         */
        abstract fun apply(
            wrapper: EpubViewerShowcaseView,
            viewTargets: List<com.github.amlcurran.showcaseview.targets.Target>
        )

        /**
         * Each call returns a new wrap-content object, so rules and margins set for one overlay
         * never carry over to another.
         */
        protected fun createLayoutParams(): RelativeLayout.LayoutParams {
            return RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        }

        /**
         * Decodes the pointer drawable and rotates it by angle degrees into a new filtered bitmap.
         * The MATRIX scale type keeps the view from rescaling it. Every pointer gets the same id,
         * which the BELOW rules in First refer to.
         */
        protected fun createGhostlyHand(context: Context, angle: Float = 0f): ImageView {
            return ImageView(context).apply {
                id = R.id.epub_viewer_ghostly_hand
                val original = BitmapFactory.decodeResource(context.resources, R.drawable.viewer_pointer)
                scaleType = ImageView.ScaleType.MATRIX
                val matrix = Matrix().apply { postRotate(angle) }
                setImageBitmap(Bitmap.createBitmap(original, 0, 0, original.width, original.height, matrix, true))
            }
        }

        companion object
    }
}
