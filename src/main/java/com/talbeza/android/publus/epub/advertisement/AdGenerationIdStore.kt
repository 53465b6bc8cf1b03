/*
 * Keeps one map from AdGeneration ad-area ID tokens to external IDs, shared through a lazily
 * created instance that AdvertisementLoader fills.
 */
package com.talbeza.android.publus.epub.advertisement

class AdGenerationIdStore() {
    var adGenerationIds: HashMap<String, String>? = null

    companion object {
        private var instance: AdGenerationIdStore? = null
        fun getInstance(): AdGenerationIdStore {
            if (instance == null) {
                instance = AdGenerationIdStore()
            }
            return instance!!
        }
    }
}
