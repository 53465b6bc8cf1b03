/*
 * Shows creator tips in a RecyclerView, with one row per tip showing its name, and reports row
 * clicks through TipClickListener. setItems replaces the whole list and redraws every row. Each
 * holder keeps a reference to the adapter's own list, so a click resolves against the current
 * contents at the holder's position.
 */
package com.talbeza.android.publus.epub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talbeza.android.publus.R
import com.talbeza.android.publus.epub.api.CreatorTip

class TipAdapter(context: Context, private val clickListener: TipClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * This same list object is handed to every holder, so it is cleared and refilled in place and
     * never reassigned.
     */
    private val items: MutableList<CreatorTip> = mutableListOf()

    fun setItems(items: List<CreatorTip>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = layoutInflater.inflate(
            R.layout.item_tip,
            parent,
            false
        )
        return TipViewHolder(view, clickListener, items)
    }

    /**
     * The cast assumes every holder comes from onCreateViewHolder; a position outside the list
     * leaves the row's previous name in place.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tipViewHolder = holder as TipViewHolder
        items.getOrNull(position)?.let {
            tipViewHolder.nameView.text = it.name
        }
    }

    class TipViewHolder(
        view: View,
        private val clickListener: TipClickListener,
        private val items: List<CreatorTip>
    ) : RecyclerView.ViewHolder(view), View.OnClickListener {

        val nameView: TextView = view.findViewById(R.id.tv_creator_name)
        /**
         * Clicks are taken on the whole tip layout, not only on the name text.
         */
        private val tipLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layout_tip).apply {
            setOnClickListener(this@TipViewHolder)
        }

        override fun onClick(v: View?) {
            // The tip is looked up from the holder's adapter position; clicks while that position
            // is pending after a data change are ignored.
            val position = adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val tip = items.getOrNull(position) ?: return
            // The listener is called only when onClick receives a non-null view.
            v?.let { clickListener.onTipClick(tip) }
        }
    }

    interface TipClickListener {
        fun onTipClick(creatorTip: CreatorTip)
    }
}
