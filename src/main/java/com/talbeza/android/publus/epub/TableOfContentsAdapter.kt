/*
 * Supplies table-of-contents rows to a RecyclerView. Each row is inflated from one layout and
 * shows the title of the LinkItem at its position. Taps are reported through OnRowClickListener as
 * the holder's layout position. The same listener is handed to every row holder when it is
 * created, so the caller decides what a tapped index means.
 */
package com.talbeza.android.publus.epub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbeza.android.publus.R
import com.talbeza.bookreader.container.LinkItem
import com.talbeza.bookreader.container.PageCollection

/**
 * 目次アダプター
 * @property context Context
 * @property items List<LinkItem> 目次データ
 */
class TableOfContentsAdapter(private val context: Context, private val items: List<LinkItem>, private val listener: OnRowClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** LayoutInflater */
    private val layoutInflater = LayoutInflater.from(context)

    /** Resources */
    private val resources = context.resources

    /**
     * 目次項目クリック時のコールバック.
     */
    interface OnRowClickListener {
        /**
         * Receives the tapped row's layout position, which is an index into items.
         */
        fun onRowClicked(position: Int)
    }

    /**
     * 各項目に対応するviewHolder
     * @property listener OnRowClickListener
     */
    class TableOfContentsRowHolder(view: View, private val listener: OnRowClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.table_of_contents_row_title)

        init {
            view.setOnClickListener(this)
        }

        /**
         * When the clicked view is null the result is Unit and the listener is not called.
         * Otherwise the listener gets layoutPosition, the row's place in the latest layout pass.
         */
        override fun onClick(v: View?) = v?.let { view ->
            listener.onRowClicked(layoutPosition)
        } ?: Unit
    }

    /**
     * 各項目に対応する新しいviewHolderの作成
     * @param parent ViewGroup
     * @param viewType Int
     * @return TableOfContentsRowHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TableOfContentsRowHolder(layoutInflater.inflate(R.layout.item_table_of_contents_row, parent, false), listener)

    /**
     * 指定した位置にある各項目のviewHolderデータを更新
     * @param holder RecyclerView.ViewHolder
     * @param position Int
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates TableOfContentsRowHolder.
        val viewHolder = holder as TableOfContentsRowHolder
        // If position is past the end of items, nothing is assigned, so a recycled holder keeps
        // its previous title.
        items.getOrNull(position)?.let { item ->
            viewHolder.titleView.text = item.getTitle()
        }
    }

    /**
     * 各項目のビュータイプを戻す.
     * @param position Int
     * @return Int
     */
    override fun getItemViewType(position: Int): Int {
        // A PageCollection yields its getCount as the view type, and any other item yields 0.
        // onCreateViewHolder ignores viewType, so every type gets the same layout, but holders are
        // only reused among items of equal type. Unlike onBindViewHolder, this indexing throws on
        // an out-of-range position.
        return (items[position] as? PageCollection)?.getCount() ?: 0
    }

    /**
     * 項目の数
     * @return Int
     */
    override fun getItemCount(): Int = items.size

    /**
     * 指定した位置にある項目のIDを戻す
     * @param position Int
     * @return Long
     */
    override fun getItemId(position: Int): Long = position.toLong()

}
