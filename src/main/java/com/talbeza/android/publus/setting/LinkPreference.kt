package com.talbeza.android.publus.setting

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.talbeza.android.publus.R

class LinkPreference : Preference {

    var url: String = ""
        private set

    var titleResId: Int = 0
        private set

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        context.obtainStyledAttributes(attributeSet, R.styleable.LinkPreference, 0, 0).apply {
            // Builds url from styleable indices 2, 0 and 1 as scheme, host and path; recycle runs
            // even if a read throws.
            try {
                // scheme://host + path
                url = "${getString(2)}://${getString(0)}${getString(1)}"
                titleResId = getResourceId(4, 0)
            } finally {
                recycle()
            }
        }
    }
}
