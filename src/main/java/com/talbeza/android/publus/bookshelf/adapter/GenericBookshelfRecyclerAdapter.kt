/*
 * A base RecyclerView adapter for bookshelf screens that draws cells as a grid or a list, pads the
 * grid's last row with blank cells and loads cover images. Each bound holder is marked selected or
 * not by whether its position falls inside itemList, so padding cells hide their cover. Cover
 * loading first asks the update repository about the URL and its update time, and only then builds
 * the Picasso request. Holders send a click either to the multi-selector, when it is selectable,
 * or to the listener.
 */
package com.talbeza.android.publus.bookshelf.adapter

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.bookshelf.BookshelfHelper
import com.talbeza.android.ebook.bookshelf.realm.RealmContentUpdateRepository
import com.talbeza.android.ebook.bookshelf.repository.ContentUpdateRepository
import com.talbeza.android.ebook.common.EbookException
import com.talbeza.android.publus.common.util.LogUtils
import com.talbeza.android.publus.common.view.CoverableImageView
import android.animation.StateListAnimator
import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SwappingHolder
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import org.jdeferred.DoneCallback
import org.jdeferred.FailCallback
import java.util.Date

/**
 * RecyclerViewを使う書架用のAdapter
 */
abstract class GenericBookshelfRecyclerAdapter<out T>(private val context: Context, internal val itemList: List<T?>, var layout: Layout, var columnsCount: Int)
            : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** 表紙画像の有効期限更新情報管理用データベース接続 */
    internal val repository: ContentUpdateRepository = RealmContentUpdateRepository(BookshelfHelper.createRealmConfiguration(context))
    internal val inflater: LayoutInflater = LayoutInflater.from(context)
    internal val resources: Resources = context.resources

    override fun getItemViewType(position: Int): Int {
        // The view type is the layout's raw value, so every cell in one adapter shares a type, and
        // changing the layout changes it for all positions.
        return layout.rawValue
    }

    override fun getItemCount(): Int {
        val realItemCount = itemList.size
        if (layout == Layout.GRID) {
            // グリッドの場合、最後の行の空きセル分を加算する
            val remainder = realItemCount.rem(columnsCount)
            // With 7 items and 3 columns the remainder is 1, so 7 + (3 - 1) = 9 positions are
            // reported, and the last row gets two empty cells. columnsCount must be nonzero here
            // or rem throws.
            if (remainder > 0) {
                return realItemCount + (columnsCount - remainder)
            }
            return realItemCount
        }
        // The list layout counts only non-null entries, so null items add no rows.
        return if (itemList.isEmpty()) 0 else itemList.count { it != null }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder this adapter creates must be a SelectableViewHolder, or this cast throws
        // ClassCastException.
        val itemHolder: SelectableViewHolder = (holder as SelectableViewHolder)
        bindHolder(itemHolder, position)
    }

    /**
     * RecyclerView.AdapterのonBindViewHolderから参照される処理。
     */
    open fun bindHolder(holder: SelectableViewHolder, position: Int) {
        // Positions at or past itemList.size are the grid padding cells from getItemCount and are
        // bound as unselected. Overrides that skip this call lose that marking.
        val isSelected = position < itemList.size
        holder.setSelected(isSelected)
    }

    fun loadCover(imageView: ImageView, url: String, updateAt: Date) {
        // A blank URL returns before the repository or Picasso is used, so the view keeps whatever
        // image it already had.
        if (url.isBlank()) {
            return
        }
        // The check is asynchronous: the image loads only in the done callback, and on failure
        // ErrorLogger logs and no cover is loaded.
        repository.isUpToDate(url, updateAt)
                .done(DoneCallback<Boolean> {
                    val isExpired = it
                    // Images are resized to 400 pixels wide, with a height of 0 keeping the aspect
                    // ratio. onlyScaleDown leaves smaller images at their size, and noFade skips
                    // the fade-in.
                    val request: RequestCreator = Picasso.get()
                            .load(url)
                            .noFade()
                            .resize(400, 0)
                            .onlyScaleDown()
                    // When the repository result is true, this request skips both Picasso's memory
                    // cache and its network cache, so the image at the same URL is fetched again.
                    if (isExpired) {
                        request.memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                    }
                    request.into(imageView)
                    if (isExpired) {
                        // The update time is recorded once the request is issued, without waiting
                        // for the image to finish loading.
                        repository.recordUpdate(url, updateAt)
                    }
                })
                .fail(ErrorLogger)
    }

    /**
     * A single stateless failure callback shared by every cover load. It logs the exception's
     * cause, not the exception itself.
     */
    private object ErrorLogger : FailCallback<EbookException> {
        override fun onFail(reason: EbookException) {
            LogUtils.logWarn("something wrong: " + reason.cause)
        }
    }

    /**
     * 書架一覧で表示される各セルのレイアウト種別
     */
    enum class Layout(val rawValue: Int) {
        GRID(0), LIST(1)
    }

    interface RecyclerAdapterListener {
        /**
         * Called from SelectableViewHolder.onClick only when the multi-selector is not selectable,
         * with the clicked view and its layout position.
         */
        fun onItemClick(anchor: View, position: Int)

        /**
         * onItemClickで渡されるanchor(View)の`tag`に渡される値
         */
        enum class ViewTag {
            // セルの右上にあるチェックマーク。選択状態のセルを解除する。
            SELECT,
            // セル、あるいは見開きセルの表紙。コンテンツの読書画面を開く。
            OPEN_DIRECTLY
        }
    }

    abstract class SelectableViewHolder(view: View,
                                        private val listener: RecyclerAdapterListener,
                                        internal val multiSelector: MultiSelector)
                : SwappingHolder(view, multiSelector), View.OnClickListener {

        /**
         * Clears the swapping holder's background drawables and, from API 21, its state list
         * animators, so toggling selection mode leaves the cell's look alone. The casts pick the
         * StateListAnimator overload for a null argument, and the holder listens for clicks on its
         * own root view.
         */
        init {
            selectionModeBackgroundDrawable = null
            defaultModeBackgroundDrawable = null
            if (Build.VERSION.SDK_INT >= 21) {
                setSelectionModeStateListAnimator(null as StateListAnimator?)
                setDefaultModeStateListAnimator(null as StateListAnimator?)
            }
            view.setOnClickListener(this)
        }

        abstract fun setSelectMode(bool: Boolean)

        abstract fun getSelectionView(): ImageView?

        abstract fun getCoverView(): ImageView

        abstract fun isLocked(): Boolean

        /**
         * Receives the state about to be set. Returning false vetoes the change, so the selector
         * and the cover overlay stay as they were.
         */
        abstract fun onItemSelected(mayLock: Boolean): Boolean

        /**
         * Takes the selector's selectable state (true while items are being selected), as the
         * selector itself would on a rebind.
         */
        open fun setStatusBadgeVisible(visible: Boolean) {
            isSelectable = visible
        }

        open fun setSelected(selected: Boolean) {
            // Select mode is set to the opposite of selected, so in-range items get false and
            // padding cells get true. The selection view ends up non-clickable either way.
            setSelectMode(!selected)
            getSelectionView()?.isClickable = false
            // Padding cells use INVISIBLE rather than GONE, so the cover still takes up its space
            // in the grid.
            if (!selected) {
                getCoverView().visibility = View.INVISIBLE
            } else {
                getCoverView().visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View) {
            // A locked cell ignores clicks in both selection mode and normal mode.
            if (isLocked()) {
                return
            }

            if (multiSelector.isSelectable) {
                // The new state is the inverse of the selector's current state for this position
                // and item id, so each click toggles it.
                val `is` = !multiSelector.isSelected(layoutPosition, itemId)
                if (onItemSelected(`is`)) {
                    multiSelector.setSelected(layoutPosition, itemId, `is`)
                    // 表紙に選択状態のカバー表示を反映する
                    val coverView = getCoverView()
                    // Only a CoverableImageView draws the selection overlay. Other image views
                    // keep their look, though the selector state still changes.
                    if (coverView is CoverableImageView) {
                        coverView.withCover = `is`
                    }
                }
            } else {
                listener.onItemClick(v, layoutPosition)
            }
        }
    }
}
