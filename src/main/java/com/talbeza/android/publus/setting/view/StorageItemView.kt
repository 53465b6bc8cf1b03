/*
 * A row view that inflates one layout into itself and exposes its title and caption for the
 * adapter to fill. Its Checkable methods read and write the inner radio button, so any code that
 * checks the row moves the radio button.
 */
package com.talbeza.android.publus.setting.view

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import com.talbeza.android.publus.R

class StorageItemView(context: Context) : FrameLayout(context), Checkable {

    /**
     * Inflated with a null root and attached by the init block below, so the layout's own root
     * becomes the single child of this frame.
     */
    private val view: View by lazy { inflate(context, R.layout.layout_setting_storage_item, null) }
    private val radioButton: RadioButton by lazy { view.findViewById<RadioButton>(R.id.radio_button) }
    val title: TextView by lazy { view.findViewById<TextView>(R.id.title) }
    val caption: TextView by lazy { view.findViewById<TextView>(R.id.caption) }

    /**
     * Reading view here runs the lazy inflation during construction, so the row has content before
     * any text or check state is set.
     */
    init {
        addView(view)
    }

    override fun isChecked(): Boolean {
        return radioButton.isChecked
    }

    override fun toggle() {
        radioButton.isChecked = !radioButton.isChecked
    }

    override fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }
}
