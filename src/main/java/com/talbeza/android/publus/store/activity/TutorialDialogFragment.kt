/*
 * Shows a three-page image tutorial in a full-window, non-cancelable dialog. A ViewPager with
 * TutorialImageAdapter supplies the pages and a CirclePageIndicator tracks them. Page changes
 * toggle the skip button so that it shows only on the last page. Tapping skip removes the fragment
 * through a posted transaction. When the fragment is destroyed, it notifies
 * TutorialFinishedListener once and then drops the listener.
 */
package com.talbeza.android.publus.store.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.talbeza.android.publus.R
import com.talbeza.android.publus.store.viewer.TutorialImage
import com.talbeza.android.publus.store.viewer.TutorialViewPager
import com.viewpagerindicator.CirclePageIndicator

class TutorialDialogFragment : DialogFragment() {

    private lateinit var tutorialViewPager: TutorialViewPager
    private lateinit var btnSkip: ImageView
    private lateinit var pageIndicator: CirclePageIndicator

    /**
     * The order of this list is the page order, and its size fixes the last page index used by
     * updateSkipButton.
     */
    private val images: List<Int> = listOf(R.drawable.main_tutorial_page_1, R.drawable.main_tutorial_page_2, R.drawable.main_tutorial_page_3)

    /**
     * Set by the caller before showing; the fragment calls it from onDestroy.
     */
    var listener: TutorialFinishedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_tutorial_screen, container, false)
        tutorialViewPager = view.findViewById(R.id.tutorial_view_pager)
        btnSkip = view.findViewById(R.id.btn_skip_tutorial)
        pageIndicator = view.findViewById(R.id.view_page_indicator)
        // activity!! throws if the fragment is not attached when the view is created.
        tutorialViewPager.adapter = TutorialImageAdapter(activity!!, images)
        pageIndicator.setViewPager(tutorialViewPager)
        // onPageSelected fires only on page changes, so the skip button's state on the first page
        // comes from the layout.
        pageIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                updateSkipButton(this@TutorialDialogFragment, position)
            }
        })
        btnSkip.setOnClickListener {
            dismissFragment(this@TutorialDialogFragment)
        }

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.TutorialDialogTheme)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setWindowAnimations(R.style.DialogNoAnimation)
        // Back presses and outside touches do not close the dialog.
        isCancelable = false
        return dialog
    }

    /**
     * onDestroy also runs when the activity itself is destroyed, so the listener fires then as
     * well. Clearing the listener afterwards prevents a second call and releases the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        listener?.onFinished()
        listener = null
    }

    companion object TutorialCompanion {

        /**
         * With three images, position 2 shows the skip button, while positions 0 and 1 make it
         * INVISIBLE, which keeps its layout space. The indicator stays visible on every page.
         */
        private fun updateSkipButton(f: TutorialDialogFragment, position: Int) {
            if (position == f.images.size - 1) {
                f.btnSkip.visibility = View.VISIBLE
                f.pageIndicator.visibility = View.VISIBLE
            } else {
                f.btnSkip.visibility = View.INVISIBLE
                f.pageIndicator.visibility = View.VISIBLE
            }
        }

        /**
         * Posting runs the removal after the current click has been handled.
         * commitAllowingStateLoss lets the removal go through even after the state has been saved.
         * executePendingTransactions then applies it at once, which leads to onDestroy and the
         * listener. If the activity is null, nothing happens.
         */
        private fun dismissFragment(f: TutorialDialogFragment) {
            Handler(Looper.getMainLooper()).post {
                val manager = f.activity?.supportFragmentManager
                manager?.beginTransaction()?.run {
                    remove(f)
                    commitAllowingStateLoss()
                }
                manager?.executePendingTransactions()
            }
        }
    }

    /**
     * instantiateItem returns the page view itself as the key, so isViewFromObject can compare the
     * two by equality.
     */
    class TutorialImageAdapter(context: Context, private val images: List<Int>) : PagerAdapter() {

        private val inflater = LayoutInflater.from(context)

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return images.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = inflater.inflate(R.layout.item_layout_image_sliding, container, false)
            val imageTutorial = itemView.findViewById<TutorialImage>(R.id.sliding_image_tutorial)
            imageTutorial.setImageResource(images[position])
            // The view is inserted at index 0 of the container rather than appended.
            container.addView(itemView, 0)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }

    interface TutorialFinishedListener {
        fun onFinished()
    }
}
