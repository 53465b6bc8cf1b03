/*
 * Reads the API client ID from string resources; @JvmStatic lets Java code call it without
 * Companion.
 */
package com.talbeza.android.publus.common

import android.content.Context
import com.talbeza.android.publus.R

class ClientIdProvider {
    companion object {
        @JvmStatic
        fun getApiClientId(context: Context): String
                 = context.getString(R.string.api_client_id)
    }
}
