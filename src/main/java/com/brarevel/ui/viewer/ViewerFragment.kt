/*
 * Shows a reader for a chapter or other PageType. The fragment copies its arguments into a
 * fragment-scoped ViewerViewModel and starts loadViewer. When viewerState turns Success, it builds
 * two item lists from the pages: spreads for a right-to-left ViewPager2, and one page per item for
 * a vertical ZoomRecyclerView. applyOrientation shows one of the two, and viewModel.currentPage
 * carries the reading position between them. An activity-scoped ViewerPageViewModel lets other
 * screens move the pager by an offset. Taps on a page toggle the system bars, toolbar and bottom
 * bar through updateUi.
 */
package com.brarevel.ui.viewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.brarevel.R
import com.brarevel.api.proto.v1.ViewerPage
import com.brarevel.view.SwipeDetector
import com.brarevel.view.WindowInsetFrameLayout
import com.brarevel.view.ZoomRecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import databinding.ViewerBinding
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import model.PageType
import model.ViewerState
import reader.ImageItem
import reader.PageAdapter
import reader.LastPageItem
import reader.PageItem
import reader.SpreadItem
import reader.ViewerOrientation
import reader.ViewerPageViewModel
import reader.ViewerViewModel

class ViewerFragment : Fragment(R.layout.viewer) {
    private val viewModel by viewModels<ViewerViewModel>()
    /**
     * Scoped to the activity, so it is shared with other screens that send page offsets or read
     * the current viewer.
     */
    private val pageViewModel by activityViewModels<ViewerPageViewModel>()
    /**
     * Pager items, set when viewerState reaches Success. In landscape they hold spreads, so one
     * position can cover two pages.
     */
    private lateinit var horizontalPages: ArrayList<PageItem>
    /**
     * Recycler items with one page per item, so a position equals the page index.
     */
    private var verticalPages: ArrayList<PageItem>? = null
    /**
     * Non-null only between onViewCreated and onDestroyView. Methods reach views through it with
     * ?. so that calls outside that window do nothing.
     */
    private var binding: ViewerBinding? = null
    /**
     * The remembered bar state. A page tap calls updateUi with each of these inverted.
     */
    private var hideSystemUi = true
    private var toolbarHidden = true
    private var bottomBarHidden = true
    private var animateBottomBar = true

    /**
     * Detaches the swipe listener and drops the binding, then undoes the window changes.
     * FLAG_SECURE and the immersive flags live on the activity window and would otherwise stay
     * after leaving the reader.
     */
    override fun onDestroyView() {
        binding?.apply {
            detector.setOnSwipeListener(null)
        }
        binding = null
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // LiveData hands its last value to new observers, so a stale offset is cleared to stop the
        // next viewer view from jumping on start.
        pageViewModel.pageOffset.value = null
        requireActivity().window.decorView.systemUiVisibility = 0
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isTrial) return
        // Only the second and third content types start work here
        when (viewModel.type.ordinal) {
            1 -> GlobalScope.launch {}
            2 -> GlobalScope.launch {}
            else -> Unit
        }
    }

    /**
     * Builds the binding by hand, copies the arguments into the view model and applies the initial
     * bar state. It then wires the listeners and observers and starts loading unless a load is
     * already running.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns Nothing, so each elvis below yields a non-null view or aborts view creation with
        // the missing resource name.
        fun missingView(id: Int): Nothing =
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )

        val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.primary_button)
            ?: missingView(R.id.primary_button)
        // Only checked for presence. The view is not kept.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_layout) ?: missingView(R.id.button_layout)
        val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.secondary_button)
            ?: missingView(R.id.secondary_button)
        val orientationButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.orientation_button)
            ?: missingView(R.id.orientation_button)
        val firstImage = ViewBindings.findChildViewById<ImageView>(view, R.id.first_image)
            ?: missingView(R.id.first_image)
        val secondImage = ViewBindings.findChildViewById<ImageView>(view, R.id.second_image)
            ?: missingView(R.id.second_image)
        val thirdImage = ViewBindings.findChildViewById<ImageView>(view, R.id.third_image)
            ?: missingView(R.id.third_image)
        val bottomBar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_bar)
            ?: missingView(R.id.bottom_bar)
        val label = ViewBindings.findChildViewById<TextView>(view, R.id.label)
            ?: missingView(R.id.label)
        val progressIndicator =
            ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator)
                ?: missingView(R.id.progress_indicator)
        val recycler = ViewBindings.findChildViewById<ZoomRecyclerView>(view, R.id.recycler)
            ?: missingView(R.id.recycler)
        val footer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.footer)
            ?: missingView(R.id.footer)
        val footerButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.footer_button)
            ?: missingView(R.id.footer_button)
        val seekBar = ViewBindings.findChildViewById<Slider>(view, R.id.slider)
            ?: missingView(R.id.slider)
        ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.slider_layout) ?: missingView(R.id.slider_layout)
        ViewBindings.findChildViewById<Space>(view, R.id.space) ?: missingView(R.id.space)
        val detector = ViewBindings.findChildViewById<SwipeDetector>(view, R.id.swipe_detector)
            ?: missingView(R.id.swipe_detector)
        val topAppBar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: missingView(R.id.toolbar)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager)
            ?: missingView(R.id.view_pager)

        val viewerBinding = ViewerBinding(
            view as WindowInsetFrameLayout,
            primaryButton, secondaryButton, orientationButton, firstImage, secondImage,
            thirdImage, bottomBar, label, progressIndicator, recycler,
            footer, footerButton, seekBar, detector,
            topAppBar, pager
        )
        binding = viewerBinding

        // The view model outlives the view across configuration changes, but these fields are
        // rewritten from the arguments on every view creation.
        viewModel.apply {
            id = requireArguments().getInt("id")
            paidPoint = requireArguments().getInt("paid_point")
            eventPoint = requireArguments().getInt("event_point")
            useTicket = requireArguments().getBoolean("use_ticket")
            shouldPurchase = requireArguments().getBoolean("should_purchase")
            isTrial = requireArguments().getBoolean("is_trial")
            type = PageType.valueOf(requireArguments().getString("type") ?: "Chapter")
            // When orientation is not selectable, the view model's current orientation is kept.
            // valueOf on its own name gives the same constant.
            orientation = if (orientationSelectable) ViewerOrientation.valueOf(
                requireArguments().getString("orientation") ?: orientation.name
            ) else ViewerOrientation.valueOf(orientation.name)
            requireArguments().getBoolean("is_screenshotable")
        }
        // Applies the starting state (system UI, toolbar and bottom bar all hidden) and stores it,
        // so the first tap shows them.
        updateUi(hideSystemUi, toolbarHidden, bottomBarHidden, true)

        viewerBinding.apply {
            topAppBar.setNavigationOnClickListener { requireActivity().onBackPressed() }
            // Two offscreen pages in landscape hold spreads, so fewer pages are kept alive there
            // than in portrait.
            pager.offscreenPageLimit = if (isLandscape(requireFragment = this@ViewerFragment)) 1 else 3
            // Flips between the two orientations, stores the choice in the view model and moves
            // the newly shown list to the current page.
            orientationButton.setOnClickListener {
                val next = when (viewModel.orientation) {
                    ViewerOrientation.Horizontal -> ViewerOrientation.Vertical
                    ViewerOrientation.Vertical -> ViewerOrientation.Horizontal
                }
                viewModel.orientation = next
                applyOrientation(next, true)
            }
            // Each Success rebuilds both lists and the adapters. Spreads are only built in
            // landscape, so a rotation recreates the view and regroups the pages.
            viewModel.viewerState.observe(viewLifecycleOwner) { state ->
                if (state is ViewerState.Success) {
                    horizontalPages = buildPageItems(
                        state.pages,
                        true,
                        true,
                        isLandscape(requireFragment = this@ViewerFragment)
                    )
                    // Vertical items never form spreads or start with a lone page, which keeps
                    // positions equal to page indices for applyOrientation.
                    verticalPages = buildPageItems(state.pages, false, false, false)
                    showPages(this)
                    applyOrientation(viewModel.orientation, true)
                }
            }
            viewModel.loading.observe(viewLifecycleOwner) {
                progressIndicator.isVisible = it
            }
            // A null offset is the cleared state set in onDestroyView and is ignored.
            pageViewModel.pageOffset.observe(viewLifecycleOwner) { offset ->
                if (offset != null) movePageBy(offset)
            }
            // Publishes this fragment's view model so that activity-scoped users can reach the
            // open viewer.
            pageViewModel.viewer.value = viewModel
        }

        // A load already in progress, for example after a rotation kept the view model, is not
        // started a second time.
        if (viewModel.viewerState.value is ViewerState.Loading) return
        viewModel.viewModelScope.launch {
            viewModel.loadViewer(view)
        }
    }

    /** Hands the built items to the pager and the list; a tap on a page toggles the bars. */
    private fun showPages(b: ViewerBinding) {
        val toggle = { updateUi(!hideSystemUi, !toolbarHidden, !bottomBarHidden, true) }
        b.topAppBar.title = viewModel.title
        // Right-to-left direction puts position 0 at the right. Together with reverseSpread this
        // makes pages read from right to left.
        b.pager.layoutDirection = View.LAYOUT_DIRECTION_RTL
        b.pager.adapter = PageAdapter(horizontalPages, lifecycleScope, true, toggle)
        b.recycler.adapter = PageAdapter(verticalPages!!, lifecycleScope, false, toggle)
        // the footer's button opens the comments of what is open (a CommentTarget of the same name)
        b.footerButton.setOnClickListener {
            // Passes the open item's id and the PageType name as arguments to the comment list
            // destination.
            findNavController().navigate(R.id.commentListFragment, bundleOf("id" to viewModel.id, "type" to viewModel.type.name))
        }
        b.seekBar.valueFrom = 0f
        // The Material Slider requires valueTo to be above valueFrom, so a single item still gets
        // a range of 0 to 1. With 5 items the range is 0 to 4.
        b.seekBar.valueTo = maxOf(1, horizontalPages.size - 1).toFloat()
        b.seekBar.stepSize = 1f
        // Only user drags move the pager. Programmatic value changes from onPageSelected are
        // ignored, which avoids a feedback loop.
        b.seekBar.addOnChangeListener { _, value, fromUser -> if (fromUser) b.pager.currentItem = value.toInt() }
        b.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Stores the first page index of the selected item, so a spread at position 2
                // covering pages 3 and 4 records page 3.
                viewModel.currentPage = horizontalPages[position].index
                // With one item, valueTo is 1 while positions stay 0, and the clamp keeps the
                // value within the slider range in every case.
                b.seekBar.value = position.toFloat().coerceAtMost(b.seekBar.valueTo)
                b.label.text = "${position + 1} / ${horizontalPages.size}"
            }
        })
    }

    /**
     * Moves the pager by a relative number of positions, not pages. In landscape one position can
     * hold two pages.
     */
    fun movePageBy(index: Int) {
        binding?.pager?.apply {
            setCurrentItem(currentItem + index)
        }
    }

    /**
     * Shows either the pager or the recycler and sets the button icon to the other orientation.
     * When scrollTo is set, it moves the shown list to viewModel.currentPage.
     */
    fun applyOrientation(
        orientation: ViewerOrientation,
        scrollTo: Boolean
    ) {
        when (orientation) {
            ViewerOrientation.Horizontal -> {
                binding?.pager?.isVisible = true
                binding?.recycler?.isVisible = false
                binding?.seekBar?.isVisible = true
                // Pager positions differ from page indices when spreads exist, so the page is
                // mapped to the item that holds it. Jumping without smooth scroll avoids paging
                // through every item.
                if (scrollTo) binding?.pager?.setCurrentItem(
                    findPageIndex(viewModel.currentPage, horizontalPages),
                    false
                )
                binding?.orientationButton?.setImageResource(R.drawable.ic_vertical)
                lifecycleScope.launch {}
            }
            ViewerOrientation.Vertical -> {
                binding?.pager?.isVisible = false
                binding?.recycler?.isVisible = true
                binding?.seekBar?.isVisible = false
                // Vertical positions equal page indices, so the page number is used directly.
                if (scrollTo) binding?.recycler?.layoutManager?.scrollToPosition(viewModel.currentPage)
                binding?.orientationButton?.setImageResource(R.drawable.ic_horizontal)
                lifecycleScope.launch {}
            }
        }
    }

    /**
     * Sets the system UI flags and fades the toolbar and bottom bar. With remember set, the given
     * values become the stored state that the next page tap inverts.
     */
    fun updateUi(
        hideSystemUi: Boolean,
        hideToolbar: Boolean,
        hideBottomBar: Boolean,
        remember: Boolean
    ) {
        if (remember) {
            this.hideSystemUi = hideSystemUi
            toolbarHidden = hideToolbar
            bottomBarHidden = hideBottomBar
        }
        val decorView = requireActivity().window.decorView
        // Hidden mode adds HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE. Both branches keep the
        // layout flags, so content stays laid out behind the bars and does not jump when they
        // appear.
        if (hideSystemUi) {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE)
        } else {
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        // Visibility changes at the start of a fade-in and at the end of a fade-out, so the bar is
        // visible for the whole fade and is hidden only once it is transparent.
        binding?.topAppBar?.let { toolbar ->
            toolbar.animate().alpha(if (hideToolbar) 0f else 1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        if (!hideToolbar) toolbar.isVisible = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (hideToolbar) toolbar.isVisible = false
                    }
                })
        }
        // The bottom bar is only faded while animateBottomBar is set. Otherwise its visibility is
        // left as is.
        if (animateBottomBar) {
            binding?.bottomBar?.let { bar ->
                bar.animate().alpha(if (hideBottomBar) 0f else 1f)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            if (!hideBottomBar) bar.isVisible = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (hideBottomBar) bar.isVisible = false
                        }
                    })
            }
        }
    }

    companion object {
        /**
         * Compares the fragment's current resource configuration, so the result follows the device
         * rotation at the time of the call.
         */
        fun isLandscape(requireFragment: Fragment): Boolean {
            return requireFragment.resources.configuration.orientation ==
                    Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * Fades the view from opaque to transparent over 2500 ms and then marks it INVISIBLE,
         * which keeps its layout space. A view with an animation already attached is left alone,
         * so repeated calls do not restart the fade.
         */
        fun fadeOut(view: View) {
            if (view.animation != null) return

            val fadeAnimation = AlphaAnimation(1f, 0f)
            fadeAnimation.duration = 2500
            fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    view.isInvisible = true
                }
            })
            view.startAnimation(fadeAnimation)
        }

        /**
         * Returns the position of the item that holds the given page. With item indices [0, 1, 3,
         * 5], page 4 first matches index 5 at position 3, which steps back to 2 (the spread that
         * starts at 3). Page 3 maps exactly to 2. A page past every item index returns the last
         * position.
         */
        fun findPageIndex(index: Int, items: ArrayList<PageItem>): Int {
            var pageIndex = items.indexOfFirst { it.index >= index }
            // An empty list gives lastIndex -1, which is raised to position 0.
            if (pageIndex == -1) return items.lastIndex.coerceAtLeast(0)

            if (index != items[pageIndex].index) pageIndex--
            return pageIndex
        }

        /**
         * Turns loaded pages into pager or recycler items. Each item's index is the position of
         * its first page in pages. With spreads disabled, every page becomes one item. With
         * spreads enabled, two adjacent images are merged when neither is an extra page and both
         * url_scheme strings are empty; otherwise the page stays single. When singleFirstPage is
         * set, pages must not be empty, because pages[0] is read. Example with spreads, a lone
         * first page and reverse order: image, image, image, extra image, last page gives indices
         * 0, 1 (pages 2 and 1), 3, 4.
         */
        fun buildPageItems(
            pages: List<ViewerPage>,
            singleFirstPage: Boolean,
            reverseSpread: Boolean,
            enableSpread: Boolean
        ): ArrayList<PageItem> {
            // Here a page with neither image nor last_page throws. The spread loop below skips
            // such a page instead.
            if (!enableSpread) return pages.mapIndexedTo(ArrayList<PageItem>(pages.size)) { i, page ->
                when {
                    page.image != null -> ImageItem(i, page.image)
                    page.last_page != null -> LastPageItem(i)
                    else -> throw IllegalStateException()
                }
            }

            val items = ArrayList<PageItem>()
            var i = 0
            // The first page stays on its own before the spreads begin
            if (singleFirstPage && pages[0].image != null) {
                items.add(ImageItem(0, pages[0].image!!))
                i = 1
            }
            // Each pass adds one item and advances by one page, or by two after a spread. The loop
            // ends once i reaches pages.size.
            while (i in (if (singleFirstPage) 1 else 0) until pages.size) {
                val page = pages[i]
                val nextPage = pages.getOrNull(i + 1)
                if (page.image != null) {
                    // A spread needs a following page, so the final page is always added as a
                    // single ImageItem.
                    if (nextPage?.image != null
                        && !page.image.is_extra_page
                        && !nextPage.image.is_extra_page
                        && page.image.url_scheme.isEmpty()
                        && nextPage.image.url_scheme.isEmpty()
                    ) {
                        // Reversed spreads put the later page on the left, matching the
                        // right-to-left pager, where the earlier page is read first on the right.
                        val leftPage = if (reverseSpread) nextPage else page
                        val rightPage = if (reverseSpread) page else nextPage
                        items.add(SpreadItem(i, leftPage.image!!, rightPage.image!!))
                        i += 2
                        continue
                    }
                    items.add(ImageItem(i, page.image))
                } else if (page.last_page != null) {
                    items.add(LastPageItem(i))
                }
                i++
            }
            return items
        }
    }
}
