package com.talbeza.android.publus.common

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.talbeza.android.publus.R

/**
 * プログレスバー付きのプログレスダイアログ
 */
class ProgressBarDialogFragment : ProgressDialogFragment() {

    companion object {
        private const val TAG = "tag_bar_progress_dialog"
    }

    /** The bar, once the dialog's view is bound (null before: progress set earlier is dropped). */
    var progressBar: ProgressBar? = null
    /**
     * With a maximum of 100, progress values are read as percentages, for example 45 fills 45% of
     * the bar.
     */
    private val maxProgress = 100
    private var captionView: TextView? = null

    /**
     * Views are looked up after the base class binds the layout.
     */
    override fun bindViews(view: View): View {
        return super.bindViews(view).also {
            progressBar = it.findViewById<ProgressBar>(R.id.BarProgressDialog_progress).apply {
                max = maxProgress
            }
            captionView = it.findViewById(R.id.BarProgressDialog_caption)
        }
    }

    /**
     * Has no effect until bindViews has run, since captionView is null before that.
     */
    fun setCaption(s: String) {
        captionView?.text = s
    }
}
