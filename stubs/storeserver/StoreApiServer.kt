// Stand-in for the e-book store's API server (not to be had): serves, on loopback only, the calls
// that the data layer's Retrofit interfaces and HTTP code make, computed from a small in-memory
// data set (StoreData). Contents, reading states, content files and coin products are served for
// real; the content licence always refuses (403) and receipts are never verified (422), as a
// stand-in may not pass a licence or purchase check. A request whose X-Client-Version is below
// StoreData.minClientVersion gets 426 with the latest version, as the real server's version gate,
// and while StoreData.maintenanceMessage is set the API answers 503 with a maintenance page.
// The app's own JSON calls (the user's level and coins, advertisement areas, the reader's end
// page, series favourites, reward videos and reward coins) are answered per device, the device
// being the device_id cookie that the data layer sets on the API host.

package storeserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Only routing runs under a lock on data; the version, maintenance and session gates read data
 * before the lock. Handlers change the shared StoreData in place, so the lock keeps two requests
 * from interleaving their changes, and later reads (contents, coin, reward info) see what earlier
 * writes left.
 */
class StoreApiServer(val data: StoreData = StoreData()) {
    /**
     * Port 0 lets the system pick a free port, which url reads back after binding, and backlog 0
     * takes the system default.
     */
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to hand to the app's API setup. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        // One context on "/" receives every path, so all routing happens in handle; use closes the
        // exchange even when handle throws, for example when toLong meets a non-numeric id in the
        // path.
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    /**
     * Returns the server itself so construction, start and url can be chained.
     */
    fun start(): StoreApiServer = apply { server.start() }

    /**
     * A delay of 0 closes the listener at once, without waiting for exchanges still running.
     */
    fun stop() = server.stop(0)

    /**
     * The checks run in a fixed order: version gate, then maintenance, then session expiry, then
     * routing. An outdated client therefore gets 426 even during maintenance.
     */
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val query = parseQuery(ex.requestURI.rawQuery)
        // A missing or non-numeric header gives null, which passes the gate. With minClientVersion
        // 300, a header of 250 gets 426, while 300 or no header goes on.
        val clientVersion = ex.requestHeaders.getFirst("X-Client-Version")?.toIntOrNull()
        if (path.startsWith("/api/") && clientVersion != null && clientVersion < data.minClientVersion) {
            return send(ex, 426, JsonObject().apply {
                addProperty("latest_version", data.latestVersion)
                addProperty("url", data.installUrl)
            })
        }
        // Only paths under /api/ are held; /api4js/ and /files/ paths do not start with "/api/"
        // and are still served. This answer bypasses send, so no update hint is added.
        data.maintenanceMessage?.let { message ->
            if (path.startsWith("/api/")) {
                val page = "<html><body><section><h1>Maintenance</h1><p>$message</p></section></body></html>".toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                ex.sendResponseHeaders(503, page.size.toLong())
                return ex.responseBody.write(page)
            }
        }
        // Only the user's own calls under /api/v1/me/ answer 401; other API calls are still
        // served.
        data.sessionExpiredMessage?.let { message ->
            if (path.startsWith("/api/v1/me/")) return send(ex, 401, error("unauthorized", message))
        }
        // Only POST, PATCH and PUT have their body read; other methods see an empty form.
        val body = if (ex.requestMethod in setOf("POST", "PATCH", "PUT")) String(ex.requestBody.readBytes()) else ""
        val contentType = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        // A multipart body is split into its text parts; any other body is read as URL-encoded
        // pairs.
        val form = if (contentType.startsWith("multipart/form-data")) parseMultipart(body, contentType) else parseQuery(body)
        // For example, "/api/v1/me/series/12/favorite" gives api, v1, me, series, 12, favorite:
        // six segments, with the id at index 4.
        val seg = path.trim('/').split('/')
        synchronized(data) {
            // A signed-out request gets a new Device each time, so whatever it changes is dropped
            // after the answer, and it sees an empty shelf. A missing cookie gives an empty device
            // id.
            val device = if (data.signedIn) data.device(cookie(ex, "device_id").orEmpty()) else StoreData.Device()
            val shelf = if (data.signedIn) data.contents else emptyList()
            // The first matching branch wins, so a more specific path must stay above any branch
            // that would also match it.
            when {
                ex.requestMethod == "GET" && path == "/api/v1/me/coin" -> send(ex, 200, coin(device))
                ex.requestMethod == "GET" && path == "/api/v1/advertisement_areas" -> send(ex, 200, advertisementAreas(device))
                ex.requestMethod == "GET" && path == "/api/v1/me/reward/info" -> send(ex, 200, rewardInfo(device))
                ex.requestMethod == "POST" && path == "/api/v1/me/reward" -> reward(ex, device, form)
                ex.requestMethod == "PUT" && path == "/api/v1/me/reward/coin" -> rewardCoin(ex, device)
                // This branch tests no method; favorite answers 405 itself.
                seg.size == 6 && path.startsWith("/api/v1/me/series/") && seg[5] == "favorite" ->
                    favorite(ex, device, seg[4].toLong(), form)
                ex.requestMethod == "GET" && seg.size == 6 && path.startsWith("/api/v1/me/series/") && seg[5] == "recommended" -> {
                    val seriesId = seg[4].toLong()
                    // Ownership is taken from data.contents even when signed out, so
                    // recommendations never depend on the signed-in flag.
                    val owned = data.contents.map { it.id }.toSet()
                    val found = data.catalogue.filter { it.series?.id == seriesId && it.id !in owned }
                    send(ex, 200, envelope(JsonObject().apply { add("contents", JsonArray().apply { found.forEach { add(recommended(it)) } }) }, found.size))
                }
                // For example, "/api4js/series/7/endpage" has four segments, with the id at index
                // 2. A missing or non-numeric content_id gives null, and then no next content is
                // named.
                ex.requestMethod == "GET" && seg.size == 4 && path.startsWith("/api4js/series/") && seg[3] == "endpage" ->
                    endPage(ex, seg[2].toLong(), query["content_id"]?.firstOrNull()?.toLongOrNull())
                ex.requestMethod == "GET" && path == "/api/v1/me/contents" -> contents(ex, query, shelf)
                ex.requestMethod == "GET" && path == "/api/v1/me/contents/target" -> {
                    // Every repeated content_id[] parameter is kept; a non-numeric one throws.
                    val ids = query["content_id[]"].orEmpty().map { it.toLong() }
                    val found = shelf.filter { it.id in ids }
                    send(ex, 200, envelope(pairs(found), found.size))
                }
                ex.requestMethod == "PATCH" && seg.size == 6 && path.startsWith("/api/v1/me/content/") && seg[5] == "reading_state" ->
                    readingState(ex, seg[4].toLong(), form)
                // Matches any content id, even one not on the shelf, and always refuses.
                ex.requestMethod == "GET" && path.startsWith("/api/v1/me/content/") && seg.getOrNull(5) == "license" ->
                    send(ex, 403, error("forbidden", "The licence can't be issued."))
                ex.requestMethod == "GET" && path == "/api/v1/coin/products" -> {
                    val coins = JsonArray().apply { data.coinProductIds.forEach { id -> add(JsonObject().apply { addProperty("id", id) }) } }
                    send(ex, 200, envelope(JsonObject().apply { add("product_coins", coins) }, data.coinProductIds.size))
                }
                ex.requestMethod == "POST" && (path == "/api/v1/me/coin/android/buy" || path == "/api/v1/me/subscription/android/subscribe") ->
                    send(ex, 422, error("invalid_receipt", "The receipt could not be verified."))
                // Path segments stay percent-encoded (rawPath), so a content's file keys must use
                // the same encoding. "/files/12/OEBPS/p1.jpg" asks content 12 for "OEBPS/p1.jpg".
                // Files are looked up on data.contents, whether or not the user is signed in.
                ex.requestMethod == "GET" && seg.size >= 3 && seg[0] == "files" -> file(ex, seg[1].toLong(), seg.drop(2).joinToString("/"))
                else -> send(ex, 404, error("not_found", "No such resource."))
            }
        }
    }

    /**
     * Cursor paging by content id. With shelf ids 1 to 5, per_time 2 and head_id 3, sorted is 3,
     * 4, 5, the page is 3 and 4, and next_head_id is 5. On the last page getOrNull gives null.
     */
    private fun contents(ex: HttpExchange, query: Map<String, List<String>>, shelf: List<StoreData.Content>) {
        val headId = query["head_id"]?.firstOrNull()?.toLong() ?: 0L
        val perTime = query["per_time"]?.firstOrNull()?.toInt() ?: 20
        val sorted = shelf.sortedBy { it.id }.filter { it.id >= headId }
        val page = sorted.take(perTime)
        // count is the whole shelf's size, not the page's.
        val body = envelope(pairs(page), shelf.size)
        body.add("pagination", JsonObject().apply { addProperty("next_head_id", sorted.getOrNull(perTime)?.id) })
        send(ex, 200, body)
    }

    /**
     * Only the fields present in the form are changed, in place on the shelf's content, so the
     * next contents call returns them. A non-numeric status or cheer count throws.
     */
    private fun readingState(ex: HttpExchange, id: Long, form: Map<String, List<String>>) {
        val content = data.contents.firstOrNull { it.id == id } ?: return send(ex, 404, error("not_found", "Not on the bookshelf."))
        form["reading_progress_status"]?.firstOrNull()?.let { content.readingProgressStatus = it.toInt() }
        form["last_opened_position"]?.firstOrNull()?.let { content.lastOpenedPosition = it }
        form["last_read_at"]?.firstOrNull()?.let { content.lastReadAt = parseDate(it) }
        form["cheer_times"]?.firstOrNull()?.let { content.cheerTimes = it.toInt() }
        send(ex, 200, JsonObject().apply { addProperty("server_time", format(Date())) })
    }

    /**
     * A content not on the shelf and a file not in the content both answer 404.
     */
    private fun file(ex: HttpExchange, contentId: Long, path: String) {
        val content = data.contents.firstOrNull { it.id == contentId }
        val bytes = content?.files?.get(path) ?: return send(ex, 404, error("not_found", "No such file."))
        // An .epub archive is served as it is (its entries are the encrypted parts); other files encrypted.
        val body = if (path.endsWith(".epub")) bytes else encrypt(bytes, content.contentKey.toByteArray(Charsets.UTF_8))
        // No Content-Type is set for files.
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }

    /**
     * Builds one series/content pair for each content. A content without a series gets a null
     * series, which the JSON output leaves out.
     */
    private fun pairs(contents: List<StoreData.Content>) = JsonObject().apply {
        add("contents", JsonArray().apply {
            contents.forEach { c ->
                add(JsonObject().apply {
                    add("series", c.series?.let { s ->
                        JsonObject().apply {
                            addProperty("id", s.id); addProperty("name", s.name); addProperty("kana", s.kana)
                            addProperty("short_name", s.shortName); addProperty("thumbnail_url", s.thumbnailUrl)
                        }
                    })
                    add("content", JsonObject().apply {
                        addProperty("id", c.id); addProperty("title", c.title); addProperty("title_kana", c.titleKana)
                        addProperty("creator", c.creator); addProperty("version", c.version)
                        addProperty("order_in_series", c.orderInSeries); addProperty("format", c.format)
                        addProperty("reading_progress_status", c.readingProgressStatus)
                        addProperty("last_opened_position", c.lastOpenedPosition)
                        addProperty("last_read_at", c.lastReadAt?.let { format(it) })
                        addProperty("bought_at", format(c.boughtAt)); addProperty("has_expired", c.hasExpired)
                        addProperty("expiration_date", c.expirationDate?.let { format(it) })
                        addProperty("thumbnail_url", c.thumbnailUrl)
                        addProperty("advertisement", c.advertisement)
                        // The series' neighbours by order, on the shelf or in the catalogue (null at the ends).
                        val inSeries = c.series?.let { s -> (data.contents + data.catalogue).filter { it.series?.id == s.id } }.orEmpty()
                        // Strict comparisons leave the content itself out. With orders 1, 2 and 4
                        // in a series, content 2 gets next 4 and prev 1.
                        addProperty("next_content_id", inSeries.filter { it.orderInSeries > c.orderInSeries }.minByOrNull { it.orderInSeries }?.id)
                        addProperty("prev_content_id", inSeries.filter { it.orderInSeries < c.orderInSeries }.maxByOrNull { it.orderInSeries }?.id)
                        addProperty("cheer_times", c.cheerTimes)
                    })
                })
            }
        })
    }

    /** The user's coins and level: free coins fill up to freemax, a level needs pointsPerLevel times itself. */
    private fun coin(device: StoreData.Device) = JsonObject().apply {
        // With pointsPerLevel 100 at level 3, needed is 300; with 120 level points, next is 180
        // and the percentage 40.0.
        val needed = data.pointsPerLevel * device.level
        addProperty("success", true)
        addProperty("server_time", format(Date()))
        add("data", JsonObject().apply {
            // The coin counts and their total are sent as strings, while level, next and freemax
            // are numbers.
            addProperty("フリーコイン", device.freeCoins.toString())
            addProperty("next", needed - device.levelPoints)
            addProperty("freemax", data.freeCoinMax)
            addProperty("ボーナスコイン", device.bonusCoins.toString())
            addProperty("金のコイン", device.goldCoins.toString())
            addProperty("total_coin", (device.freeCoins + device.bonusCoins + device.goldCoins).toString())
            addProperty("level", device.level)
            addProperty("percentage_complete_level_up", device.levelPoints * 100.0 / needed)
            // True once the free coins have reached the maximum.
            addProperty("flag", device.freeCoins >= data.freeCoinMax)
        })
    }

    /** The app's advertisement areas and its reward videos with the views left to the device. */
    private fun advertisementAreas(device: StoreData.Device) = JsonObject().apply {
        addProperty("server_time", format(Date()))
        add("response", JsonObject().apply {
            add("advertisement_areas", JsonArray().apply {
                data.advertisementAreas.forEach { a ->
                    add(JsonObject().apply {
                        addProperty("advertisement_type", a.type)
                        addProperty("advertisement_area_id_token", a.areaIdToken)
                        addProperty("external_advertisement_id_token", a.externalIdToken)
                    })
                }
            })
            add("reward_videos", JsonArray().apply {
                data.rewardVideos.forEach { v ->
                    add(JsonObject().apply {
                        addProperty("advertisement_id", v.advertisementId)
                        addProperty("trigger_type", v.triggerType)
                        addProperty("max_client_version", v.maxClientVersion)
                        // Counted for this device, so two devices that watched different amounts
                        // see different numbers.
                        addProperty("remaining_reward", data.remaining(device, v))
                    })
                }
            })
        })
    }

    /** Each reward video's views left to the device, with the medal and limit pages. */
    private fun rewardInfo(device: StoreData.Device) = JsonObject().apply {
        addProperty("server_time", format(Date()))
        add("response", JsonObject().apply {
            add("video_reward_infos", JsonArray().apply {
                data.rewardVideos.forEach { v ->
                    add(JsonObject().apply {
                        addProperty("trigger_type", v.triggerType)
                        addProperty("remaining_reward", data.remaining(device, v))
                        // The "{trigger}" placeholder in each page URL is replaced by the video's
                        // trigger type.
                        addProperty("reward_video_medal_acquisition_url", data.medalAcquisitionUrl.replace("{trigger}", v.triggerType))
                        addProperty("reward_video_view_limitation_url", data.viewLimitationUrl.replace("{trigger}", v.triggerType))
                    })
                }
            })
        })
    }

    /**
     * A reward video was watched (form mode, reward = the content it unlocks, video_reward_type):
     * it counts against the video of that mode, unlocks the content and adds its points, which may
     * raise the level. With no views left the server refuses (422).
     */
    private fun reward(ex: HttpExchange, device: StoreData.Device, form: Map<String, List<String>>) {
        // The checks run in order: mode, then reward type, then views left. Each refusal answers
        // 422 before anything is counted.
        val mode = form["mode"]?.firstOrNull()
        val video = data.rewardVideos.firstOrNull { it.mode == mode }
            ?: return send(ex, 422, error("invalid_reward", "No reward video of this mode."))
        if (form["video_reward_type"]?.firstOrNull().isNullOrEmpty()) {
            return send(ex, 422, error("invalid_reward", "The video reward type is missing."))
        }
        if (data.remaining(device, video) <= 0) {
            return send(ex, 422, error("reward_limit", "No views are left today."))
        }
        data.watch(device, video)
        // A missing or non-numeric reward unlocks nothing, but the view and its points still
        // count.
        form["reward"]?.firstOrNull()?.toLongOrNull()?.let { device.rewardedContents.add(it) }
        device.levelPoints += video.points
        var levelUp = false
        // Can raise several levels at once. With pointsPerLevel 100, level 1, 80 points and a
        // 150-point video, the total is 230; 100 is taken for level 2, leaving 130, which is below
        // the 200 that level 2 needs.
        while (device.levelPoints >= data.pointsPerLevel * device.level) {
            device.levelPoints -= data.pointsPerLevel * device.level
            device.level++
            levelUp = true
        }
        send(ex, 200, JsonObject().apply {
            addProperty("server_time", format(Date()))
            addProperty("level_up", levelUp)
            addProperty("remaining_reward", data.remaining(device, video))
        })
    }

    /**
     * The launch reward's coins: while the device has views of the rewardCoinTrigger video left, one
     * is taken and rewardCoinAmount free coins are added (up to freemax).
     */
    private fun rewardCoin(ex: HttpExchange, device: StoreData.Device) {
        val video = data.rewardVideos.firstOrNull { it.triggerType == data.rewardCoinTrigger }
        // A refusal still answers 200, with success false.
        val success = video != null && data.remaining(device, video) > 0
        if (success && video != null) {
            data.watch(device, video)
            // With 8 free coins, an amount of 5 and a maximum of 10, the result is 10.
            device.freeCoins = (device.freeCoins + data.rewardCoinAmount).coerceAtMost(data.freeCoinMax)
        }
        send(ex, 200, JsonObject().apply {
            addProperty("server_time", format(Date()))
            addProperty("success", success)
            // 0 when no video has the launch trigger.
            addProperty("remaining_reward", video?.let { data.remaining(device, it) } ?: 0)
        })
    }

    /** A series' favourite state on the device: GET reads it, PATCH (part favorite_status) sets it. */
    private fun favorite(ex: HttpExchange, device: StoreData.Device, seriesId: Long, form: Map<String, List<String>>) {
        // The series is checked before the method, so an unknown series answers 404 even to a
        // method that would get 405.
        if (data.series(seriesId) == null) return send(ex, 404, error("not_found", "No such series."))
        when (ex.requestMethod) {
            "GET" -> {}
            "PATCH" -> {
                val status = form["favorite_status"]?.firstOrNull()
                    ?: return send(ex, 422, error("invalid_parameter", "favorite_status is missing."))
                // toBoolean is true only for "true", in any case; any other value removes the
                // favourite.
                if (status.toBoolean()) device.favorites.add(seriesId) else device.favorites.remove(seriesId)
            }
            else -> return send(ex, 405, error("method_not_allowed", "GET or PATCH."))
        }
        send(ex, 200, JsonObject().apply {
            addProperty("status", 200)
            addProperty("favorite_status", seriesId in device.favorites)
        })
    }

    /**
     * The reader's end page of a series: its title and thumbnail, and the next content to read (the
     * bookshelf's or catalogue's content after the one just read, by order in the series).
     */
    private fun endPage(ex: HttpExchange, seriesId: Long, contentId: Long?) {
        // This error has the end page's own shape (status and message) rather than error's.
        val series = data.series(seriesId) ?: return send(ex, 404, JsonObject().apply {
            addProperty("status", 404); addProperty("message", "No such series.")
        })
        val inSeries = (data.contents + data.catalogue).filter { it.series?.id == seriesId }.sortedBy { it.orderInSeries }
        val read = inSeries.firstOrNull { it.id == contentId }
        // A content_id that is not in the series gives no next content, and the product URL is
        // then left out of the JSON.
        val next = read?.let { r -> inSeries.firstOrNull { it.orderInSeries > r.orderInSeries } }
        send(ex, 200, JsonObject().apply {
            addProperty("status", 200)
            addProperty("series_title", series.name)
            addProperty("series_thumbnail_url", series.thumbnailUrl)
            // The flag is sent as 1 or 0.
            addProperty("series_commentable", if (series.commentable) 1 else 0)
            addProperty("last_read_product_url", next?.let { "https://reader.example/app/product/detail?content_id=${it.id}" })
            add("creator_tip_urls", JsonArray().apply {
                // Each creator tip is taken apart into its name and URL.
                series.creatorTips.forEach { (name, url) -> add(JsonObject().apply { addProperty("name", name); addProperty("url", url) }) }
            })
            add("categories", JsonArray().apply { series.categories.forEach { add(it) } })
        })
    }

    /**
     * A shorter content shape than pairs builds: no reading state or neighbours, but has_sample.
     */
    private fun recommended(c: StoreData.Content) = JsonObject().apply {
        addProperty("id", c.id); addProperty("title", c.title); addProperty("title_kana", c.titleKana)
        addProperty("creator", c.creator); addProperty("version", c.version)
        addProperty("thumbnail_url", c.thumbnailUrl); addProperty("order_in_series", c.orderInSeries)
        addProperty("format", c.format); addProperty("has_sample", c.hasSample)
    }

    /**
     * count is whatever the caller passes, which may differ from the length of the array inside.
     */
    private fun envelope(response: JsonObject, count: Int) = JsonObject().apply {
        add("response", response)
        addProperty("count", count)
        addProperty("server_time", format(Date()))
    }

    private fun error(code: String, description: String) = JsonObject().apply {
        addProperty("error", code)
        addProperty("error_description", description)
    }

    /**
     * The hint goes only on 2xx answers without their own latest_version, so the 426 body keeps
     * its own. It is added to the caller's JsonObject in place.
     */
    private fun send(ex: HttpExchange, status: Int, json: JsonObject) {
        // A recommended version rides on every successful answer, as the real server's update hint.
        data.recommendedVersion?.let { version ->
            if (status in 200..299 && !json.has("latest_version")) {
                json.addProperty("latest_version", version)
                json.addProperty("url", data.installUrl)
            }
        }
        // Gson's default settings leave out members whose value is null, so absent values (a null
        // next_head_id, series or date) do not appear in the JSON at all.
        val body = Gson().toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        /**
         * A new instance on each call, because SimpleDateFormat keeps mutable state and is not
         * thread-safe. Times are written in UTC with a literal Z.
         */
        private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        fun format(date: Date): String = dateFormat().format(date)

        /**
         * A multipart value is not URL-decoded, so an encoded colon is restored here. Text that
         * does not parse throws ParseException.
         */
        fun parseDate(text: String): Date = dateFormat().parse(text.replace("%3A", ":"))!!

        /** A cookie of the request (the data layer's cookie jar sends device_id and its kin). */
        fun cookie(ex: HttpExchange, name: String): String? = ex.requestHeaders["Cookie"].orEmpty()
            .flatMap { it.split(';') }.map { it.trim().split('=', limit = 2) }
            .firstOrNull { it[0] == name }?.getOrNull(1)

        /** The text parts of a multipart/form-data body, by name. */
        fun parseMultipart(body: String, contentType: String): Map<String, List<String>> {
            // Surrounding quotes are stripped from the boundary; a Content-Type without one gives
            // an empty form.
            val boundary = contentType.substringAfter("boundary=", "").trim('"')
            if (boundary.isEmpty()) return emptyMap()
            // Pieces without a name, such as the preamble and the closing "--", are dropped. Each
            // value is the text after the part's blank line, less its trailing CRLF.
            return body.split("--$boundary").mapNotNull { part ->
                val name = Regex("name=\"([^\"]*)\"").find(part)?.groupValues?.get(1) ?: return@mapNotNull null
                val value = part.substringAfter("\r\n\r\n", "").removeSuffix("\r\n")
                name to value
            }.groupBy({ it.first }, { it.second })
        }

        /**
         * A null or empty query gives an empty map. A repeated key keeps all its values in order,
         * and a key without "=" gets "". URLDecoder also turns "+" into a space.
         */
        fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

        /** The OpenSSL "Salted__" layout that the app decrypts: key = MD5(pw+salt), iv = MD5(key+pw+salt). */
        fun encrypt(plain: ByteArray, password: ByteArray): ByteArray {
            // A new salt on each call, so the same file is encrypted differently each time it is
            // served.
            val salt = ByteArray(8).also { SecureRandom().nextBytes(it) }
            val md5 = MessageDigest.getInstance("MD5")
            // digest resets the MessageDigest after each call, so one instance serves both
            // derivations. MD5's 16 bytes give an AES-128 key and a full 16-byte IV.
            val key = md5.digest(password + salt)
            val iv = md5.digest(key + password + salt)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            // The output is the 8-byte marker, then the 8-byte salt, then the ciphertext.
            return "Salted__".toByteArray() + salt + cipher.doFinal(plain)
        }
    }
}
