/*
 * Adapts a list of Series into RecyclerView cells shown either as a grid of covers or as a list
 * with titles, picked per view type from Layout. onCreateViewHolder maps the view type to a Layout
 * raw value and inflates the matching holder. onBindViewHolder forwards to bindHolder, which runs
 * the base binding, then fills the text, the selection check and the cover. Selection state lives
 * in the shared MultiSelector, keyed by adapter position plus the item id from getItemId. Null
 * entries get a locked, blanked cell.
 */
package com.talbeza.android.publus.bookshelf.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.ebook.bookshelf.model.Series
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.Layout
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.RecyclerAdapterListener
import com.talbeza.android.publus.bookshelf.adapter.GenericBookshelfRecyclerAdapter.SelectableViewHolder
import com.talbeza.android.publus.common.view.CoverableImageView
import com.bignerdranch.android.multiselector.MultiSelector

class BookshelfBookListAdapter(context: Context,
                               list: List<Series?>,
                               layout: Layout,
                               columnsCount: Int,
                               private val recyclerListener: RecyclerAdapterListener,
                               private val multiSelector: MultiSelector): GenericBookshelfRecyclerAdapter<Series>(context, list, layout, columnsCount)
{
    /**
     * リスト表示のセル
     */
    class ListViewHolder(view: View,
                         listener: RecyclerAdapterListener,
                         multiSelector: MultiSelector): SelectableViewHolder(view, listener, multiSelector)
    {
        val coverImageView: ImageView = view.findViewById(R.id.booklist_list_thumbnail)
        val titleTextView: TextView = view.findViewById(R.id.booklist_list_title)
        val seriesShortNameTextView: TextView = view.findViewById(R.id.booklist_list_series_short_name)
        private val selectionImageView: ImageView = view.findViewById(R.id.booklist_list_selection_check)

        override fun getCoverView(): ImageView
        {
            return coverImageView
        }

        override fun getSelectionView(): ImageView
        {
            return selectionImageView
        }

        /**
         * Set by setSelectMode; while true, onItemSelected leaves the check view alone and reports
         * false.
         */
        private var locked = false
        override fun isLocked(): Boolean
        {
            return locked
        }

        override fun setSelectMode(isSelectMode: Boolean)
        {
            locked = isSelectMode
        }

        /**
         * Here the flag controls whether the cell shows at all: true shows cover, title and check
         * and takes activation from MultiSelector; false makes them INVISIBLE, so the cell keeps
         * its size but looks empty, which bindHolder uses for null entries.
         */
        override fun setSelected(isSelected: Boolean)
        {
            super.setSelected(isSelected)
            if (isSelected)
            {
                listOf(coverImageView, titleTextView, selectionImageView).forEach { view -> view.visibility = View.VISIBLE }
                // Activation follows whether MultiSelector holds this position together with this
                // holder's item id.
                isActivated = multiSelector.isSelected(layoutPosition, itemId)
            }
            else
            {
                listOf(coverImageView, titleTextView, selectionImageView).forEach { view -> view.visibility = View.INVISIBLE }
            }
        }

        /**
         * Returns true when the change was applied. GONE here drops the check from layout, unlike
         * the INVISIBLE used by setSelected.
         */
        override fun onItemSelected(isSelected: Boolean): Boolean
        {
            return if (!isLocked())
            {
                selectionImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
                true
            }
            else
            {
                false
            }
        }
    }

    /**
     * グリッド表示のセル
     */
    class GridViewHolder(view: View,
                         listener: RecyclerAdapterListener,
                         multiSelector: MultiSelector): SelectableViewHolder(view, listener, multiSelector)
    {
        val coverImageView: ImageView = view.findViewById(R.id.booklist_grid_thumbnail)
        private val selectionImageView: ImageView = view.findViewById(R.id.booklist_grid_selection_check)

        override fun getCoverView(): ImageView
        {
            return coverImageView
        }

        override fun getSelectionView(): ImageView
        {
            return selectionImageView
        }

        private var locked = false
        override fun isLocked(): Boolean
        {
            return locked
        }

        override fun setSelectMode(isSelectMode: Boolean)
        {
            locked = isSelectMode
        }

        /**
         * Same rules as the list cell, but there is no title, so only the cover and the check are
         * toggled.
         */
        override fun setSelected(isSelected: Boolean)
        {
            super.setSelected(isSelected)
            if (isSelected)
            {
                listOf(coverImageView, selectionImageView).forEach { view -> view.visibility = View.VISIBLE }
                isActivated = multiSelector.isSelected(layoutPosition, itemId)
            }
            else
            {
                listOf(coverImageView, selectionImageView).forEach { view -> view.visibility = View.INVISIBLE }
            }
        }

        override fun onItemSelected(isSelected: Boolean): Boolean
        {
            return if (!isLocked())
            {
                selectionImageView.visibility = if (isSelected) View.VISIBLE else View.GONE
                true
            }
            else
            {
                false
            }
        }
    }

    /**
     * The Series id for the row, or -1 when the position is out of range or the slot holds null;
     * MultiSelector lookups pair this with the position.
     */
    override fun getItemId(position: Int): Long
    {
        val series = itemList.getOrNull(position)
        return series?.id ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        // first throws NoSuchElementException if no Layout has this raw value, so every view type
        // must be one of the Layout raw values.
        return when (Layout.values().first { layout -> layout.rawValue == viewType })
        {
            // attachToRoot is false: RecyclerView attaches the view itself, while parent still
            // supplies the layout params.
            Layout.GRID -> GridViewHolder(inflater.inflate(R.layout.item_bookshelf_booklist_grid, parent, false),
                                          recyclerListener,
                                          multiSelector)
            Layout.LIST -> ListViewHolder(inflater.inflate(R.layout.item_bookshelf_booklist_list, parent, false),
                                          recyclerListener,
                                          multiSelector)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The cast relies on onCreateViewHolder creating only SelectableViewHolder subclasses.
        bindHolder(holder as SelectableViewHolder, position)
    }

    override fun bindHolder(holder: SelectableViewHolder, position: Int)
    {
        // The base binding runs first, so the values set below are the last ones written to the
        // holder.
        super.bindHolder(holder, position)

        val series = itemList.getOrNull(position)
        // A null slot, or a position past the end, becomes a blank cell whose views
        // setSelected(false) hides.
        if (series == null)
        {
            // TODO: 本のないセルはたぶん無いので、選べないようにしようか？
            holder.setSelectMode(true) // これを呼ぶと「onItemSelected」が何もしなくなる
            holder.setSelected(false)
        } else {
            // Selection is checked by position and series id together, e.g. position 3 holding
            // series id 42 is looked up as (3, 42).
            val isSelected = multiSelector.isSelected(position, getItemId(position))
            when (holder)
            {
                is ListViewHolder -> {
                    holder.titleTextView.text = series.name
                    holder.titleTextView.maxLines = 3
                    // Cleared on each bind so a recycled cell shows no leftover short name.
                    holder.seriesShortNameTextView.text = ""
                    // The check shows only for selected rows; GONE removes it from the row's
                    // layout.
                    holder.getSelectionView().visibility = if (isSelected) View.VISIBLE else View.GONE
                }
                is GridViewHolder -> {
                    holder.getSelectionView().visibility = if (isSelected) View.VISIBLE else View.GONE
                }
            }

            // 表紙
            val thumbnailUrl = series.thumbnailUrl
            val thumbnailUpdatedAt = series.thumbnailUpdatedAt
            // Both the URL and the update time are needed to load a cover; if either is null the
            // grid placeholder is used, in list cells as well. A CoverableImageView then gets its
            // dark cover while selected; other image views skip that through the safe cast.
            if (thumbnailUrl != null && thumbnailUpdatedAt != null)
            {
                loadCover(holder.getCoverView(), thumbnailUrl, thumbnailUpdatedAt)
            }
            else
            {
                holder.getCoverView().setImageResource(R.drawable.bookcover_placeholder_grid)
            }
            // カバーの暗幕
            (holder.getCoverView() as? CoverableImageView)?.withCover = isSelected
        }
    }
}
