/*
 * Shares one lazily created map from ad-area ID tokens to external AdLime IDs. AdvertisementLoader
 * replaces the whole map after each successful load.
 */
package com.talbeza.android.publus.epub.advertisement

class AdLimeIdStore() {
    var adLimeIds : HashMap<String, String>? = null

    fun getAdLimeId(key: String?): String {
        var id: String? = null
        if (adLimeIds != null) {
            id = adLimeIds!![key]
        }
        // Gives an empty string when the map is unset or the key is missing.
        return id ?: ""
    }

    companion object {
        private var instance: AdLimeIdStore? = null
        fun getInstance(): AdLimeIdStore {
            if (instance == null) {
                instance = AdLimeIdStore()
            }
            return instance!!
        }
    }
}
