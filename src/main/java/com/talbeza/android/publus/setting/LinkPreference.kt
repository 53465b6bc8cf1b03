/*
 * Reads the LinkPreference scheme, host and path attributes once, in the constructor, and joins
 * them into url. It also stores a title resource id. Both values are read-only from outside.
 */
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
            // Builds url from the scheme, host and path attributes; recycle runs even if a read
            // throws.
            try {
                // scheme://host + path
                url = "${getString(R.styleable.LinkPreference_scheme)}://${getString(R.styleable.LinkPreference_host)}${getString(R.styleable.LinkPreference_path)}"
                // Stays 0 when the attribute is absent; an absent URL part comes back null from
                // getString and is written as "null" in url.
                titleResId = getResourceId(R.styleable.LinkPreference_title, 0)
            } finally {
                recycle()
            }
        }
    }
}
