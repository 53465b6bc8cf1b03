// Stand-in for the e-book store's API server (see StoreApiServer.kt): the small data set it
// serves, one user's bookshelf, the store's catalogue, coin products, advertisement areas and
// reward videos, and each device's coins, level, favourites and rewards, changed by the calls it
// answers.
package storeserver

import java.util.Date

class StoreData {
    class Series(
        val id: Long,
        val name: String,
        val kana: String,
        /** The series' type code (w, k, z), by which the bookshelf's tabs filter. */
        val shortName: String? = null,
        val thumbnailUrl: String? = null,
        /** The reader's end page: comments allowed, the creator's support pages, the categories. */
        val commentable: Boolean = false,
        val creatorTips: List<Pair<String, String>> = emptyList(),
        val categories: List<String> = emptyList()
    )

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
        val files: Map<String, ByteArray> = emptyMap(),
        val thumbnailUrl: String? = null,
        /** A rental's end; null for a bought content. */
        var expirationDate: Date? = null,
        var hasExpired: Boolean = false,
        /** For a catalogue content: whether a sample can be read. */
        val hasSample: Boolean = false,
        /** The page-ad deployment JSON that the reader reads (its "advertisements"). */
        val advertisement: String? = null
    ) {
        var readingProgressStatus = 0
        var lastOpenedPosition: String? = null
        var lastReadAt: Date? = null
        var cheerTimes = 0
    }

    /** An advertisement area of the app (advertisement_areas). */
    class AdArea(val type: Int, val areaIdToken: String, val externalIdToken: String? = null)

    /**
     * A reward video: [triggerType] is where the app plays it (adlime_launch, adlime_reward), [mode]
     * the mode that the app reports when one was watched; each device may watch [dailyLimit] a
     * day, and one watched gives [points] toward the next level.
     */
    class RewardVideo(
        val advertisementId: String,
        val triggerType: String,
        val mode: String,
        val dailyLimit: Int,
        val points: Int = 1,
        val maxClientVersion: Int = 0
    )

    /** One device's state (by its device_id cookie). */
    class Device {
        var freeCoins = 0
        var bonusCoins = 0
        var goldCoins = 0
        var level = 1
        /** Points toward the next level. */
        var levelPoints = 0
        val favorites = mutableSetOf<Long>()
        /** Reward videos watched, by trigger type. */
        val watched = mutableMapOf<String, Int>()
        /** Contents unlocked by a reward video. */
        val rewardedContents = mutableListOf<Long>()
    }

    /** The user's bookshelf. */
    val contents = mutableListOf<Content>()
    /** The store's contents that are not on the bookshelf (a series' recommendations). */
    val catalogue = mutableListOf<Content>()
    val advertisementAreas = mutableListOf<AdArea>()
    val rewardVideos = mutableListOf<RewardVideo>()
    /** Points a level needs (level n to n+1 needs n times this). */
    var pointsPerLevel = 3
    /** The most free coins a device holds. */
    var freeCoinMax = 100
    /**
     * The reward coins (PUT me/reward/coin) of the launch reward: each takes one view of the
     * reward video of [rewardCoinTrigger] and gives [rewardCoinAmount] free coins.
     */
    var rewardCoinTrigger = "adlime_launch"
    var rewardCoinAmount = 10
    /** The gold (bought) coins a device starts with; nothing here adds any. */
    var initialGoldCoins = 0
    /** The pages the reward info points at; {trigger} is replaced by the trigger type. */
    var medalAcquisitionUrl = "https://reader.example/app/reward/medal?trigger={trigger}"
    var viewLimitationUrl = "https://reader.example/app/reward/limit?trigger={trigger}"
    val devices = mutableMapOf<String, Device>()

    fun device(id: String): Device = devices.getOrPut(id) { Device().apply { goldCoins = initialGoldCoins } }

    fun series(id: Long): Series? = (contents + catalogue).mapNotNull { it.series }.firstOrNull { it.id == id }

    /** A reward video's views left today on the device. */
    fun remaining(device: Device, video: RewardVideo): Int = (video.dailyLimit - (device.watched[video.triggerType] ?: 0)).coerceAtLeast(0)

    /** The device watched the reward video once more (one of its views today taken). */
    fun watch(device: Device, video: RewardVideo) {
        device.watched[video.triggerType] = (device.watched[video.triggerType] ?: 0) + 1
    }
    val coinProductIds = mutableListOf<String>()
    var minClientVersion = 0
    /** While set, the API answers 503 with a maintenance page that shows this HTML. */
    var maintenanceMessage: String? = null
    /**
     * Whether the user is signed in (the store's sign-in and sign-out pages set it): signed out, the
     * bookshelf is empty and the coin and level are a guest device's (level 1, no coins).
     */
    var signedIn = true
    /** While set, the signed-in user's calls (/api/v1/me/…) are refused with 401 and this message, as for an expired session. */
    var sessionExpiredMessage: String? = null

    var latestVersion = 1
    var installUrl = "market://details"
    /** While set, successful API answers carry it as latest_version (with url), as the server's update hint. */
    var recommendedVersion: Int? = null
}
