/*
 * A compact search bar that inflates an edit field and a button into itself. Its hint and initial
 * query are seeded from styled attributes. Submissions are reported through a
 * `SearchView.OnQueryTextListener`, either by tapping the button or by the keyboard's search
 * action; only `onQueryTextSubmit` is ever called. `getQuery` and `setQuery` read and replace the
 * field's text directly.
 */
package com.talbeza.android.publus.bookshelf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.talbeza.android.publus.R

/**
 * A simple search view.
 */
class PublusSearchView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
    : LinearLayout(context, attributeSet, defStyleAttr) {
    val editText: EditText
    val button: ImageView
    var onQuerySubmitListener: SearchView.OnQueryTextListener? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.search_view_bookshelf, this)
        editText = rootView.findViewById(R.id.edit_query)
        button = rootView.findViewById(R.id.search_button)
        // Attributes are read by position: index 0 becomes the hint and index 1 the query. Missing
        // or blank values leave the layout's own text. `recycle` runs in `finally`, so the
        // `TypedArray` is released even if reading throws.
        val a = context.theme.obtainStyledAttributes(attributeSet, R.styleable.PublusSearchView, defStyleAttr, 0)
        try {
            val hint = a.getText(0)?.toString()
            val query = a.getText(1)?.toString()
            if (hint?.isNotBlank() == true) {
                this.editText.hint = hint
            }
            if (query?.isNotBlank() == true) {
                this.editText.setText(query, TextView.BufferType.EDITABLE)
            }
        } finally {
            a.recycle()
        }
        button.setOnClickListener {
            onQuerySubmitListener?.onQueryTextSubmit(editText.text.toString())
        }
        editText.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                false
            } else {
                onQuerySubmitListener?.onQueryTextSubmit(textView.text.toString())
                true
            }
        }
    }

    /**
     * The two-argument form is the one XML layout inflation uses, and it applies
     * `R.attr.PublusSearchViewStyle` as the default style.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, R.attr.PublusSearchViewStyle)

    fun setOnQueryTextListener(onQueryTextListener: SearchView.OnQueryTextListener?) {
        this.onQuerySubmitListener = onQueryTextListener
    }

    fun getQuery(): String {
        return editText.text.toString()
    }

    fun setQuery(value: String?) {
        // A null value clears the field.
        editText.setText(value ?: "", TextView.BufferType.EDITABLE)
    }
}
