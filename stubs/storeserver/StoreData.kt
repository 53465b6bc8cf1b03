// Stand-in for the e-book store's API server (see StoreApiServer.kt): the small data set it
// serves, one user's bookshelf and the store's coin products, changed by the calls it answers.
package storeserver

import java.util.Date

class StoreData {
    class Series(val id: Long, val name: String, val kana: String)

    class Content(
        val id: Long,
        val title: String,
        val series: Series?,
        val orderInSeries: Int = 1,
        val version: Int = 1,
        val format: Int = 1,
        val titleKana: String = title,
        val creator: String = "",
        val boughtAt: Date = Date(0),
        val contentKey: String = "key-$id",
        /** The content's files by path, in plain bytes; they are served encrypted with contentKey. */
        val files: Map<String, ByteArray> = emptyMap()
    ) {
        var readingProgressStatus = 0
        var lastOpenedPosition: String? = null
        var lastReadAt: Date? = null
        var cheerTimes = 0
    }

    val contents = mutableListOf<Content>()
    val coinProductIds = mutableListOf<String>()
    var minClientVersion = 0
    /** While set, the API answers 503 with a maintenance page that shows this HTML. */
    var maintenanceMessage: String? = null

    var latestVersion = 1
    var installUrl = "market://details"
}
