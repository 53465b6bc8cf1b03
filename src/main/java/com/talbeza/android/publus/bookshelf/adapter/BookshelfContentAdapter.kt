/*
 * Binds a shelf list of (ContentItem, ContentBody?) pairs to RecyclerView rows, using either a
 * list or a grid item layout chosen by view type. onCreateViewHolder builds a ListViewHolder or
 * GridViewHolder from the Layout whose rawValue equals the view type. bindHolder then works out a
 * download percentage from the body's status and the shared progressMap, fills the holder's text,
 * badge, progress bar and thumbnail alpha, and loads the cover. Both holders keep a select-mode
 * flag and an availability flag that decide whether MultiSelector selection may change their check
 * mark. The keyword, listener, multiSelector and progressMap are shared by all holders.
 */
package com.talbeza.android.publus.bookshelf.adapter

import android.content.Context
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.bookshelf.ReadingProgressStatus
import com.talbeza.android.ebook.bookshelf.model.Content
import com.talbeza.android.ebook.bookshelf.model.ContentItem
import com.talbeza.android.ebook.content.ContentDownloadStatus
import com.talbeza.android.ebook.content.entity.ContentBody
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.Layout
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.RecyclerAdapterListener
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.SelectableViewHolder
import com.talbeza.android.publus.bookshelf.fragment.BookshelvesFragment.TypeSeries
import com.talbeza.android.publus.common.util.DateFormatter
import com.talbeza.android.publus.common.view.CoverableImageView
import com.bignerdranch.android.multiselector.MultiSelector


/**
 * 本棚画面の本と雑誌の一覧を表示するRecyclerView用のAdapterです。
 *
 */
class BookshelfContentAdapter(context: Context, list: List<Pair<ContentItem, ContentBody?>?>,
                              layout: Layout, columnsCount: Int,
                              private val keyword: String,
                              private val listener: RecyclerAdapterListener,
                              private val multiSelector: MultiSelector,
                              private val progressMap: LongSparseArray<Float>) :
        GenericBookshelfRecyclerAdapter<Pair<ContentItem, ContentBody?>>(context, list, layout, columnsCount) {

    /**
     * Both holders built by onCreateViewHolder extend SelectableViewHolder, so this cast holds for
     * every view type this adapter creates.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as SelectableViewHolder, position)
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws NoSuchElementException if no Layout has a rawValue equal to viewType.
        val layout = Layout.values().first { l -> l.rawValue == viewType }
        return when(layout) {
            Layout.LIST -> {
                val view = inflater.inflate(R.layout.item_bookshelf_content_list, group, false)
                ListViewHolder(view, listener, multiSelector ,keyword)
            }
            Layout.GRID -> {
                val view = inflater.inflate(R.layout.item_bookshelf_content_grid, group, false)
                GridViewHolder(view, listener, multiSelector)
            }
        }
    }

    /**
     * Derives statusPercent once, then applies the same availability, progress and alpha rules to
     * both holder types. The list holder also gets texts.
     */
    override fun bindHolder(holder: SelectableViewHolder, position: Int) {
        super.bindHolder(holder, position)

        // A null or out-of-range entry leaves an empty slot: setSelected(false) hides its views,
        // and setSelectMode(true) locks it so onItemSelected refuses selection and
        // setStatusBadgeVisible does nothing.
        val item = itemList.getOrNull(position)
        if (item == null) {
            holder.setSelected(false)
            holder.setSelectMode(true)
            return
        }

        // Selection is looked up by both position and stable id. The id comes from getItemId
        // below.
        val selected = multiSelector.isSelected(position, getItemId(position))

        // ContentItem に対応する ContentBody がある場合は、読み込み状況によってアイコンや表示を変える
        val contentBody = item.second
        // Holds null when progressMap has no entry for this content id.
        val progressPercent = progressMap[item.first.id, null]

        val statusPercent: Int
        if (contentBody == null) {
            // ContentBody がない場合
            statusPercent = 0
        }
        else {
            // The mapper is built from the body on every bind, but it is only invoked in the
            // DOWNLOADING branch of a non-reflowable format.
            val fixedLayoutProgress = DownloadedPercentMapper(contentBody)
            // UNDOWNLOADED maps to 0 and FINISHED to 100. A download in progress is mapped from
            // the raw progress by format, and a negative result is later treated as unknown
            // progress.
            statusPercent = when (contentBody.contentDownloadStatus) {
                ContentDownloadStatus.UNDOWNLOADED -> 0
                ContentDownloadStatus.FINISHED -> 100
                ContentDownloadStatus.DOWNLOADING -> {
                    if (contentBody.contentFileFormat.isReflowable()) {
                        ProgressPercentMapper(progressPercent)
                    } else {
                        fixedLayoutProgress(progressPercent)
                    }
                }
            }
        }

        when (holder) {
            is ListViewHolder -> {
                // Reads the adapter's resources once for the getString calls below.
                val resources = resources

                val contentItem = item.first
                val contentBody = item.second
                holder.title.text = contentItem.title
                holder.creator.text = contentItem.creator
                // The date is cleared for items that are not Content, so a recycled row does not
                // keep a previous item's date.
                when (contentItem) {
                    is Content -> holder.expirationDate.text = DateFormatter.formatDateTime(contentItem.expirationDate)
                    else -> {
                        holder.expirationDate.text = ""
                    }
                }

                // A negative percent skips the status choice below and shows only the
                // unknown-progress text.
                if (statusPercent < 0) {
                    holder.readingStatusDescription.text = resources.getString(R.string.reading_status_downloading_unknown_progress)
                }
                else {
                    // A missing body counts as UNDOWNLOADED, and a missing reading status counts
                    // as UNREAD. For example, a ready Content with a FINISHED body and a null
                    // reading status gets reading_status_unread. An item that is not ready gets
                    // reading_status_not_bought whatever its body says.
                    val descriptionResId = if (!contentItem.isReady) {
                        R.string.reading_status_not_bought
                    } else {
                        when (contentBody?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED) {
                            ContentDownloadStatus.UNDOWNLOADED -> {
                                when (contentItem) {
                                    is Content -> {
                                        when (contentItem.readingProgressStatus ?: ReadingProgressStatus.UNREAD) {
                                            ReadingProgressStatus.UNREAD   -> R.string.reading_status_not_downloaded
                                            ReadingProgressStatus.READING  -> R.string.reading_status_not_downloaded
                                            ReadingProgressStatus.FINISHED -> R.string.reading_status_finished_not_downloaded
                                        }
                                    }
                                    else -> {
                                        R.string.reading_status_not_downloaded
                                    }
                                }
                            }

                            ContentDownloadStatus.DOWNLOADING -> R.string.reading_status_downloading

                            ContentDownloadStatus.FINISHED -> {
                                when (contentItem) {
                                    is Content -> {
                                        when (contentItem.readingProgressStatus ?: ReadingProgressStatus.UNREAD) {
                                            ReadingProgressStatus.UNREAD -> R.string.reading_status_unread
                                            ReadingProgressStatus.READING  -> R.string.reading_status_reading
                                            ReadingProgressStatus.FINISHED -> R.string.reading_status_finished
                                        }
                                    }
                                    else -> {
                                        R.string.reading_status_unread
                                    }
                                }
                            }
                        }
                    }
                    // statusPercent is always passed as a format argument. A string without a
                    // placeholder ignores it, because extra format arguments are unused.
                    holder.readingStatusDescription.text = resources.getString(descriptionResId, statusPercent)
                }

                // The badge drawable depends on both the item and its body.
                val resId = ReadingStatusIcons.resolveIconRes(item.first, item.second)
                holder.statusBadge.setBackgroundResource(resId)
                // The list holder's onItemSelected reads this flag, so it must be set on every
                // bind before the user can select the row.
                holder.available = item.first.isReady
                // The creator line is hidden only while an available item is downloading.
                holder.creator.visibility = if (item.second?.contentDownloadStatus == ContentDownloadStatus.DOWNLOADING && holder.available) View.GONE else View.VISIBLE
                // The bar shows only for a DOWNLOADING body on an available item with a known
                // percent. For example, statusPercent -1 keeps it GONE.
                holder.progressBar.visibility = if (item.second?.contentDownloadStatus == ContentDownloadStatus.DOWNLOADING && holder.available && statusPercent >= 0) View.VISIBLE else View.GONE
                holder.progressBar.progress = statusPercent
                // Full opacity only when the item is ready and its body has finished downloading.
                // A missing body counts as undownloaded, so its thumbnail is dimmed to 0.5.
                if (item.first.isReady && (item.second?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED) == ContentDownloadStatus.FINISHED) {
                    holder.thumbnail.alpha = 1.0f
                } else {
                    holder.thumbnail.alpha = 0.5f
                }

                // The check mark is set here from the MultiSelector state, after the other
                // visibility changes above.
                holder.getSelectionView()!!.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }

            is GridViewHolder -> {
                val contentItem = item.first
                val contentBody = item.second

                // Applies the list rules for the badge, availability, progress bar and alpha,
                // without any text fields.
                val resId = ReadingStatusIcons.resolveIconRes(contentItem, contentBody)
                holder.statusBadge.setBackgroundResource(resId)
                holder.available = contentItem.isReady
                holder.progressBar.visibility = if (item.second?.contentDownloadStatus == ContentDownloadStatus.DOWNLOADING && holder.available && statusPercent >= 0) View.VISIBLE else View.GONE
                holder.progressBar.progress = statusPercent
                if (item.first.isReady && (item.second?.contentDownloadStatus ?: ContentDownloadStatus.UNDOWNLOADED) == ContentDownloadStatus.FINISHED) {
                    holder.thumbnail.alpha = 1.0f
                } else {
                    holder.thumbnail.alpha = 0.5f
                }

                holder.getSelectionView()!!.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            }
        }

        // A cover is loaded only when both the URL and its update time exist. Otherwise the
        // placeholder resets the view, so a recycled holder does not keep an old cover.
        if (item.first.thumbnailUrl != null && item.first.thumbnailUpdatedAt != null) {
            loadCover(holder.getCoverView(), item.first.thumbnailUrl!!, item.first.thumbnailUpdatedAt!!)
        } else {
            holder.getCoverView().setImageResource(R.drawable.bookcover_placeholder_grid)
        }

        (holder.getCoverView() as? CoverableImageView)?.withCover = selected
        (holder.getCoverView() as? CoverableImageView)?.setTypeImage(keyword)
    }

    /**
     * Null or out-of-range entries return NO_ID (-1). The holders' itemId < 0 checks rely on this
     * value to recognise empty slots.
     */
    override fun getItemId(position: Int): Long {
        val item = itemList.getOrNull(position)
        return item?.first?.let { it.id } ?: RecyclerView.NO_ID
    }

    /**
     * ListView用ViewHolder
     */
    class ListViewHolder(view: View, listener: RecyclerAdapterListener, multiSelector: MultiSelector, keyword: String) : SelectableViewHolder(view, listener, multiSelector) {
        /**
         * The views are looked up once per holder and are reused on every bind.
         */
        val thumbnail = itemView.findViewById<ImageView>(R.id.booklist_list_thumbnail)
        val title  = itemView.findViewById<TextView>(R.id.booklist_list_title)
        val creator  = itemView.findViewById<TextView>(R.id.booklist_list_creator)
        val readingStatusDescription = itemView.findViewById<TextView>(R.id.booklist_list_reading_status_description)
        val expirationDate = itemView.findViewById<TextView>(R.id.booklist_list_expiration_date)
        val statusBadge  = itemView.findViewById<ImageButton>(R.id.booklist_list_reading_status_badge)
        private val selectionCheck = itemView.findViewById<ImageView>(R.id.booklist_list_selection_check)
        val progressBar  = itemView.findViewById<ProgressBar>(R.id.booklist_download_progressbar)

        /**
         * This flag marks select mode, which setSelectMode sets. While it is true, isLocked
         * reports true and selection and badge changes are refused.
         */
        private var selected = false
        /**
         * Written by bindHolder from ContentItem.isReady. An unavailable row cannot toggle its
         * check mark.
         */
        var available = true

        /**
         * The keyword fixes the title line limit and the expiration visibility once for the
         * holder's lifetime. Chapter titles get 1 line and book or magazine titles get 5. Any
         * other keyword keeps the layout's own limit, and magazines hide the date.
         */
        init {
            // タイトルの表示列数を設定する
            if (keyword == TypeSeries.CHAPTER.type) {
                title.maxLines = 1
            } else if (keyword == TypeSeries.BOOK.type) {
                title.maxLines = 5
            } else if (keyword == TypeSeries.MAGAZINE.type) {
                title.maxLines = 5
            }
            //配信期限の表示、非表示
            if (keyword == TypeSeries.MAGAZINE.type) {
                expirationDate.visibility = View.GONE
            } else {
                expirationDate.visibility = View.VISIBLE
            }

            // The badge tags itself OPEN_DIRECTLY before forwarding its click, so the listener
            // receives that tag on the view with the current layout position.
            statusBadge.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    view.tag = RecyclerAdapterListener.ViewTag.OPEN_DIRECTLY
                    listener.onItemClick(view, layoutPosition)
                }
            })
        }

        override fun getCoverView(): ImageView {
            return thumbnail
        }

        override fun getSelectionView(): ImageView? {
            return selectionCheck
        }

        /**
         * bindHolder passes true for empty slots, which locks the holder.
         */
        override fun setSelectMode(selectMode: Boolean) {
            selected = selectMode
        }

        override fun isLocked(): Boolean {
            return selected
        }

        /**
         * Showing the row does not bring back the progress bar, because bindHolder decides that.
         * Hiding the row also hides the progress bar.
         */
        override fun setSelected(isSelected: Boolean) {
            super.setSelected(isSelected)
            if (isSelected) {
                for (v in listOf<View>(thumbnail, title, creator, readingStatusDescription, statusBadge, selectionCheck)) {
                    v.visibility = View.VISIBLE
                }
                // The badge visibility follows whether the MultiSelector is currently selectable.
                setStatusBadgeVisible(multiSelector.isSelectable)
            } else {
                for (v in listOf<View>(thumbnail, title, creator, readingStatusDescription, statusBadge, selectionCheck, progressBar)) {
                    v.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The argument works inversely: true makes the badge INVISIBLE and false makes it VISIBLE.
         * Called from setSelected with isSelectable, this hides the badge while multi-select is
         * active.
         */
        override fun setStatusBadgeVisible(visible: Boolean) {
            super.setStatusBadgeVisible(visible)
            if (itemId < 0 || selected)
                return  // 対象のContentItemがない場合・選択モード時は無効
            if (visible) {
                statusBadge.visibility = View.INVISIBLE
            } else {
                statusBadge.visibility = View.VISIBLE
            }
        }

        /**
         * Returning false leaves the check mark unchanged for unavailable or locked rows.
         * Otherwise the check mark follows the new selection state.
         */
        override fun onItemSelected(isSelected: Boolean): Boolean {
            if (!available || selected) {
                return false
            }
            selectionCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            return true
        }
    }

    /**
     * GridView用ViewHolder
     */
    class GridViewHolder(view: View, listener: RecyclerAdapterListener,
                         multiSelector: MultiSelector) : SelectableViewHolder(view, listener, multiSelector) {
        /**
         * Only the thumbnail, badge, check mark and progress bar exist in the grid item, so no
         * text fields are bound.
         */
        val thumbnail = itemView.findViewById<ImageView>(R.id.booklist_grid_thumbnail)
        val statusBadge = itemView.findViewById<ImageButton>(R.id.booklist_grid_reading_status_badge)
        private val selectionCheck = itemView.findViewById<ImageView>(R.id.booklist_grid_selection_check)
        val progressBar  = itemView.findViewById<ProgressBar>(R.id.booklist_download_progressbar)

        private var selected = false
        var available = true

        /**
         * Same badge click forwarding as the list holder. The grid holder has no keyword-dependent
         * setup.
         */
        init {
            statusBadge.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    view.tag = RecyclerAdapterListener.ViewTag.OPEN_DIRECTLY
                    listener.onItemClick(view, layoutPosition)
                }
            })
        }

        override fun getCoverView(): ImageView {
            return thumbnail
        }

        override fun getSelectionView(): ImageView? {
            return selectionCheck
        }

        override fun setSelectMode(selectMode: Boolean) {
            selected = selectMode
        }

        override fun isLocked(): Boolean {
            return selected
        }

        /**
         * Same show and hide rule as the list holder, applied to the grid's smaller view set.
         */
        override fun setSelected(isSelected: Boolean) {
            super.setSelected(isSelected)
            if (isSelected) {
                for (v in listOf<View>(thumbnail, statusBadge, selectionCheck)) {
                    v.visibility = View.VISIBLE
                }
                setStatusBadgeVisible(multiSelector.isSelectable)
            } else {
                for (v in listOf<View>(thumbnail, statusBadge, selectionCheck, progressBar)) {
                    v.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * The same inverted rule applies: true hides the badge. An item id of -1 or select mode
         * makes this a no-op.
         */
        override fun setStatusBadgeVisible(visible: Boolean) {
            super.setStatusBadgeVisible(visible)
            if (itemId < 0 || selected)
                return  // 対象のContentItemがない場合・選択モード時は無効
            if (visible) {
                statusBadge.visibility = View.INVISIBLE
            } else {
                statusBadge.visibility = View.VISIBLE
            }
        }

        /**
         * The grid's availability comes from ContentItem.isReady in bindHolder. A locked or
         * unavailable cell rejects the change.
         */
        override fun onItemSelected(isSelected: Boolean): Boolean {
            if (!available || selected) {
                return false
            }
            selectionCheck.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
            return true
        }
    }
}
