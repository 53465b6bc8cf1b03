/*
 * Shows the books of one series. newInstance stores the id, name and short name as arguments, and
 * onCreateView reads them back, sets the title, wires the editor buttons and embeds a
 * SeriesBookshelfFragment in the content frame. A negative id makes the screen step back instead.
 * The editor buttons and the selection overrides act only by forwarding calls to child fragments
 * of the right type.
 */
package com.talbeza.android.publus.bookshelf.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talbeza.android.ebook.common.ContentType
import com.talbeza.android.publus.R
import com.talbeza.android.publus.bookshelf.BookshelfListener
import com.talbeza.android.publus.store.activity.StoreWebViewActivityComics

class SeriesFragment: BookshelfEditorFragment() {
    companion object {
        /**
         * Keys are the Args enum names, which onCreateView uses to read the values back.
         */
        fun newInstance(id: Long, name: String?, shortName: String?): SeriesFragment {
            return SeriesFragment().apply {
                arguments = Bundle().apply {
                    putString(Args.NAME.name, name)
                    putLong(Args.ID.name, id)
                    putString(Args.SHORT_NAME.name, shortName)
                }
            }
        }
    }

    internal enum class Args {
        NAME,
        ID,
        SHORT_NAME
    }

    private lateinit var title: String
    private lateinit var shortName: String
    /**
     * Stays -1 until onCreateView reads the argument; any negative value sends the user back.
     */
    private var seriesId: Long = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_series, container, false)
        view.run {
            // Bundle.getString falls back to the series-contents string when NAME is absent or was
            // stored as null.
            title = arguments!!.getString(Args.NAME.name, getString(R.string.title_bookshelf_contents_in_series))
            findViewById<TextView>(R.id.series_title)?.text = title

            // editorView is inherited and must be set before the button lookups below use it.
            this@SeriesFragment.editorView = findViewById<ViewGroup>(R.id.bookshelves_editor_container)
            editorView.findViewById<View>(R.id.editor_select_all)?.setOnClickListener(SelectAllListener(this@SeriesFragment))
            editorView.findViewById<View>(R.id.editor_delete_selection)?.setOnClickListener(DeleteListener(this@SeriesFragment))
            editorView.findViewById<View>(R.id.editor_deselect_all)?.setOnClickListener(DeselectAllListener(this@SeriesFragment))
        }
        seriesId = arguments!!.getLong(Args.ID.name, -1)
        // On an invalid id, this pops the back stack of the parent's child manager, or of this
        // fragment's own manager when there is no parent, and steps the activity's action bar mode
        // back as a back press would.
        if (seriesId < 0) {
            //シリーズ本棚一覧へ戻す
            (parentFragment?.childFragmentManager ?: fragmentManager!!)
                    .popBackStack()
            (activity as? StoreWebViewActivityComics)?.run {
                actionBarMode = actionBarMode.backButtonClicked()
                actionBarMode.applyToViews(this)
            }
            // Returns early, so no bookshelf list is embedded.
            return view
        }
        // An absent or null SHORT_NAME becomes an empty string.
        shortName = arguments!!.getString(Args.SHORT_NAME.name, "")

        //単行本一覧を表示
        val transaction = childFragmentManager.beginTransaction()
        // Passes the series id, the analytics screen name and the short name on to the child list.
        val bundle = Bundle().apply {
            putLong(SeriesBookshelfFragment.SHOWING_SERIES_KEY, seriesId)
            putString(GenericBookshelfListFragment.Args.READER_ANALYTICS_SCREEN_NAME.name,
                    resources.getString(R.string.screen_name_contents_in_series))
            putString(SeriesBookshelfFragment.TYPE_SERIES_KEY, shortName)
        }
        val newBookshelf = SeriesBookshelfFragment().apply {
            arguments = bundle
        }
        // replace removes any fragment already in content_frame, so a recreated view holds a
        // single list.
        transaction.replace(
                R.id.content_frame,
                newBookshelf
        ).commit()
        return view
    }

    private class SelectAllListener constructor(
            private val fragment: SeriesFragment
    ): View.OnClickListener{
        override fun onClick(v: View) {
            // Calls onLoadFinished on each child that implements BookshelfListener; other children
            // are skipped.
            fragment.childFragmentManager.fragments?.forEach { child ->
                (child as? BookshelfListener)?.run {
                    onLoadFinished()
                }
            }
        }
    }

    private class DeleteListener constructor(
            private val fragment: SeriesFragment
    ): View.OnClickListener{
        override fun onClick(v: View) {
            // The delete button calls onSelectionChanged on each BookshelfListener child.
            fragment.childFragmentManager.fragments?.forEach { child ->
                (child as? BookshelfListener)?.run {
                    onSelectionChanged()
                }
            }
        }
    }

    private class DeselectAllListener constructor(
            private val fragment: SeriesFragment
    ): View.OnClickListener{
        override fun onClick(v: View) {
            // The deselect-all button calls onRefresh on each BookshelfListener child.
            fragment.childFragmentManager.fragments?.forEach { child ->
                (child as? BookshelfListener)?.run {
                    onRefresh()
                }
            }
        }
    }

    /**
     * Only AllContentsBookshelfFragment children are notified; each refreshes the item with this
     * id.
     */
    override fun toggleContentSelection(id: Long) {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? AllContentsBookshelfFragment)?.apply {
                refreshItem(id)
            }
        }
    }

    /**
     * Forwards as resetItemDownload with the same id and type.
     */
    override fun updateContentSelection(id: Long, type: ContentType) {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? AllContentsBookshelfFragment)?.apply {
                this.resetItemDownload(id, type)
            }
        }
    }

    /**
     * Forwards as updateItemContent with the same id and type.
     */
    override fun removeContentSelection(id: Long, type: ContentType) {
        childFragmentManager.fragments.forEach { fragment ->
            (fragment as? AllContentsBookshelfFragment)?.apply {
                updateItemContent(id, type)
            }
        }
    }
}
