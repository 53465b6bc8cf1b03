/*
 * Shows a paged image viewer for one item whose id comes from the fragment arguments.
 * onViewCreated looks up each required view and wraps them in a YellBonusViewerBinding. It then
 * observes the view model's load state and info text and the shared activity click value, and asks
 * for a load only when no Loaded state is held yet. showState fills the pager and slider once data
 * arrives and links them so each follows the other. A tap on a page sets the shared click value,
 * which updateUi answers by flipping fullscreen and fading both bars; onDestroyView undoes the
 * window flags.
 */
package com.brarevel.ui.yell

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import binding.YellBonusViewerBinding
import com.brarevel.R
import com.brarevel.view.WindowInsetFrameLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.slider.Slider
import reader.ImageItem
import reader.LastPageItem
import reader.PageAdapter
import shared.LayoutFadeListener
import shared.SharedViewModel
import shared.ToolbarFadeListener
import state.Failed
import state.LoadState
import state.Loaded
import v4.YellBonusViewerViewModel

class YellBonusViewerFragment : Fragment(R.layout.yell_bonus_viewer_fragment) {
    val viewModel: YellBonusViewerViewModel by viewModels()

    private val activityViewModel: SharedViewModel by activityViewModels()

    /**
     * Set only once every required view is found, and cleared in onDestroyView so code running
     * after the view is gone sees null.
     */
    private var binding: YellBonusViewerBinding? = null

    override fun onDestroyView() {
        binding = null
        // Undo the window changes made while viewing: the screenshot block added by showState and
        // the system UI flags set by updateUi.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // LiveData hands its latest value to each new observer, so clearing it keeps a recreated
        // view from toggling the bars as soon as it starts observing.
        activityViewModel.click.value = null

        val view = requireActivity().window.decorView
        view.systemUiVisibility = 0
        super.onDestroyView()
    }


    /**
     * Current UI mode, starting fully immersive with both bars hidden; updateUi overwrites these
     * and the click observer passes their negations back in.
     */
    var fullscreen = true
    var toolbarHidden = true
    var infoHidden = true
    /**
     * When false, updateUi leaves the bottom bar's alpha alone and only the toolbar fades.
     */
    var animateInfo = true


    @SuppressLint("PrivateResource", "WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id of the view that is looked up next, reported if it is missing
        var missingId = R.id.bottom_bar
        // Each lookup leaves this block early on a missing view, which skips the return below so
        // the throw reports the id recorded just before that lookup.
        run bind@{
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottom_bar) ?: return@bind
            missingId = R.id.label
            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.label) ?: return@bind
            missingId = R.id.progress_indicator
            val progressIndicator =
                ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.progress_indicator) ?: return@bind
            missingId = R.id.footer
            val controlLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.footer) ?: return@bind
            missingId = R.id.footer_button
            val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.footer_button) ?: return@bind
            missingId = R.id.slider
            val slider = ViewBindings.findChildViewById<Slider>(view, R.id.slider) ?: return@bind
            missingId = R.id.slider_layout
            ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.slider_layout) ?: return@bind
            missingId = R.id.toolbar
            val toolbar: Toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) ?: return@bind
            missingId = R.id.view_pager
            val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.view_pager) ?: return@bind

            val root = view as WindowInsetFrameLayout
            val binding = YellBonusViewerBinding()
            binding.root = root
            binding.infoLayout = infoLayout
            binding.textView = textView
            binding.progressIndicator = progressIndicator
            binding.controlLayout = controlLayout
            binding.actionButton = actionButton
            binding.slider = slider
            binding.toolbar = toolbar
            binding.pager = pager
            this.binding = binding

            viewModel.id = requireArguments().getInt("id")
            // Apply the starting flags before anything loads, so the screen opens in fullscreen
            // with the bars hidden.
            updateUi(fullscreen, toolbarHidden, infoHidden)

            toolbar.setNavigationOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }

            pager.offscreenPageLimit = 5

            viewModel.state.observe(viewLifecycleOwner) { showState(binding, it) }
            viewModel.info.observe(viewLifecycleOwner) { binding.textView.text = it }

            // Only a non-null value toggles, and all three flags flip together, so a tap switches
            // between immersive with hidden bars and normal with visible bars.
            activityViewModel.click.observe(viewLifecycleOwner) { if (it != null) updateUi(!fullscreen, !toolbarHidden, !infoHidden) }

            // The view model can outlive the view, so a state that is already Loaded is shown by
            // the observer above instead of being fetched again.
            val state = viewModel.state.value
            if (state !is Loaded) {
                viewModel.load { viewModel.fetch() }
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }


    /** Shows the progress while loading, then the pages; a tap on a page toggles the bars. */
    private fun showState(binding: YellBonusViewerBinding, state: LoadState) {
        // The spinner stays up for every state other than Loaded or Failed; on failure it is
        // hidden and no pages are shown.
        binding.progressIndicator.isVisible = state !is Loaded && state !is Failed
        if (state !is Loaded) return
        if (!state.response.is_screenshotable) requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        binding.toolbar.title = state.response.viewer_title
        // Pages with an image become ImageItem and the rest LastPageItem, keeping the index; three
        // pages where only the last lacks an image give ImageItem(0), ImageItem(1),
        // LastPageItem(2).
        val items = state.response.pages.mapIndexed { i, page -> page.image?.let { ImageItem(i, it) } ?: LastPageItem(i) }
        binding.pager.adapter = PageAdapter(items, viewLifecycleOwner.lifecycleScope, true) { activityViewModel.click.value = Unit }
        // The slider ends at the last page index but never below 1: five pages give 4, while a
        // single page gives 1 rather than 0.
        binding.slider.valueTo = maxOf(1, items.size - 1).toFloat()
        binding.slider.stepSize = 1f
        // Only user drags move the pager; the pager's own updates to the slider arrive with
        // fromUser false, which stops the two from feeding back into each other.
        binding.slider.addOnChangeListener { _, value, fromUser -> if (fromUser) binding.pager.currentItem = value.toInt() }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Capped at valueTo so the value stays within the slider's range.
                binding.slider.value = position.toFloat().coerceAtMost(binding.slider.valueTo)
            }
        })
    }

    /**
     * Stores the three flags first so the next tap can invert them, then sets the system UI and
     * fades the bars.
     */
    fun updateUi(fullscreen: Boolean, toolbarHidden: Boolean, infoHidden: Boolean) {
        this.fullscreen = fullscreen
        this.toolbarHidden = toolbarHidden
        this.infoHidden = infoHidden
        val view = requireActivity().window.decorView
        if (fullscreen) {
            view.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        } else {
            // The layout flags stay set in both modes so the content keeps its full-screen layout;
            // only the bars' visibility changes.
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        }

        // Skipped when no binding exists, as before the views are found or after the view is
        // destroyed.
        binding?.let { binding ->
            binding.toolbar.apply {
                animate()
                    .alpha(if (toolbarHidden) 0f else 1f)
                    .setListener(ToolbarFadeListener(toolbarHidden, this, 1))
            }
        }
        if (animateInfo) {
            binding?.let { binding ->
                binding.infoLayout.apply {
                    animate()
                        .alpha(if (infoHidden) 0f else 1f)
                        .setListener(LayoutFadeListener(infoHidden, this, 1))
                }
            }
        }
    }
}
