/*
 * Builds RecyclerView rows for viewer items in code and hands image loading to PageImages on the
 * given scope. getItemViewType maps each item class to a number, and onCreateViewHolder uses that
 * number to build one ImageView, a row of two weighted ImageViews, or a last-page text.
 * onBindViewHolder then casts itemView back by item class, so the two methods must stay in step.
 * Every row forwards its clicks to onClick.
 */
package reader

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarevel.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows viewer items: one image, a spread of two (left, right) or the last page. With fill each
 * item fills the pager; otherwise images keep their aspect in a vertical list.
 */
class PageAdapter(
    private val items: List<PageItem>,
    private val scope: CoroutineScope,
    private val fill: Boolean,
    private val onClick: () -> Unit
) : RecyclerView.Adapter<PageAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position]) {
        is SpreadItem -> 1
        is LastPageItem -> 2
        else -> 0
    }

    private fun image(parent: ViewGroup, weight: Float) = ImageView(parent.context).apply {
        adjustViewBounds = !fill
        scaleType = if (fill) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY
        // A positive weight sets width 0 so the LinearLayout splits the row by weight, giving two
        // images at 1f half the width each; weight 0 gives a single image the full width.
        layoutParams = LinearLayout.LayoutParams(if (weight > 0) 0 else MATCH_PARENT, if (fill) MATCH_PARENT else WRAP_CONTENT, weight)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val height = if (fill) MATCH_PARENT else WRAP_CONTENT
        val view: View = when (viewType) {
            1 -> LinearLayout(parent.context).apply {
                addView(image(parent, 1f))
                addView(image(parent, 1f))
            }
            2 -> TextView(parent.context).apply {
                setText(R.string.viewer_last_page)
                gravity = Gravity.CENTER
                // The last page has nothing to bind, so onBindViewHolder has no branch for it;
                // minHeight is in pixels.
                minHeight = 400
            }
            else -> image(parent, 0f)
        }
        // For a single image this replaces the LinearLayout params that image() set, because that
        // ImageView is itself the row and the RecyclerView needs its own params.
        view.layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, height)
        view.setOnClickListener { onClick() }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is ImageItem -> PageImages.into(scope, holder.itemView as ImageView, item.image.image_url)
            is SpreadItem -> (holder.itemView as LinearLayout).let {
                PageImages.into(scope, it.getChildAt(0) as ImageView, item.left.image_url)
                PageImages.into(scope, it.getChildAt(1) as ImageView, item.right.image_url)
            }
        }
    }
}
