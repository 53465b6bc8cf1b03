// Stand-in for the e-book store's API server (not to be had): serves, on loopback only, the calls
// that the data layer's Retrofit interfaces and HTTP code make, computed from a small in-memory
// data set (StoreData). Contents, reading states, content files and coin products are served for
// real; the content licence always refuses (403) and receipts are never verified (422), as a
// stand-in may not pass a licence or purchase check. A request whose X-Client-Version is below
// StoreData.minClientVersion gets 426 with the latest version, as the real server's version gate,
// and while StoreData.maintenanceMessage is set the API answers 503 with a maintenance page.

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

class StoreApiServer(val data: StoreData = StoreData()) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The base URL to hand to the app's API setup. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun start(): StoreApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val query = parseQuery(ex.requestURI.rawQuery)
        val clientVersion = ex.requestHeaders.getFirst("X-Client-Version")?.toIntOrNull()
        if (path.startsWith("/api/") && clientVersion != null && clientVersion < data.minClientVersion) {
            return send(ex, 426, JsonObject().apply {
                addProperty("latest_version", data.latestVersion)
                addProperty("url", data.installUrl)
            })
        }
        data.maintenanceMessage?.let { message ->
            if (path.startsWith("/api/")) {
                val page = "<html><body><section><h1>Maintenance</h1><p>$message</p></section></body></html>".toByteArray()
                ex.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
                ex.sendResponseHeaders(503, page.size.toLong())
                return ex.responseBody.write(page)
            }
        }
        val form = if (ex.requestMethod in setOf("POST", "PATCH")) parseQuery(String(ex.requestBody.readBytes())) else emptyMap()
        val seg = path.trim('/').split('/')
        synchronized(data) {
            when {
                ex.requestMethod == "GET" && path == "/api/v1/me/contents" -> contents(ex, query)
                ex.requestMethod == "GET" && path == "/api/v1/me/contents/target" -> {
                    val ids = query["content_id[]"].orEmpty().map { it.toLong() }
                    val found = data.contents.filter { it.id in ids }
                    send(ex, 200, envelope(pairs(found), found.size))
                }
                ex.requestMethod == "PATCH" && seg.size == 6 && path.startsWith("/api/v1/me/content/") && seg[5] == "reading_state" ->
                    readingState(ex, seg[4].toLong(), form)
                ex.requestMethod == "GET" && path.startsWith("/api/v1/me/content/") && seg.getOrNull(5) == "license" ->
                    send(ex, 403, error("forbidden", "The licence can't be issued."))
                ex.requestMethod == "GET" && path == "/api/v1/coin/products" -> {
                    val coins = JsonArray().apply { data.coinProductIds.forEach { id -> add(JsonObject().apply { addProperty("id", id) }) } }
                    send(ex, 200, envelope(JsonObject().apply { add("product_coins", coins) }, data.coinProductIds.size))
                }
                ex.requestMethod == "POST" && (path == "/api/v1/me/coin/android/buy" || path == "/api/v1/me/subscription/android/subscribe") ->
                    send(ex, 422, error("invalid_receipt", "The receipt could not be verified."))
                ex.requestMethod == "GET" && seg.size >= 3 && seg[0] == "files" -> file(ex, seg[1].toLong(), seg.drop(2).joinToString("/"))
                else -> send(ex, 404, error("not_found", "No such resource."))
            }
        }
    }

    private fun contents(ex: HttpExchange, query: Map<String, List<String>>) {
        val headId = query["head_id"]?.firstOrNull()?.toLong() ?: 0L
        val perTime = query["per_time"]?.firstOrNull()?.toInt() ?: 20
        val sorted = data.contents.sortedBy { it.id }.filter { it.id >= headId }
        val page = sorted.take(perTime)
        val body = envelope(pairs(page), data.contents.size)
        body.add("pagination", JsonObject().apply { addProperty("next_head_id", sorted.getOrNull(perTime)?.id) })
        send(ex, 200, body)
    }

    private fun readingState(ex: HttpExchange, id: Long, form: Map<String, List<String>>) {
        val content = data.contents.firstOrNull { it.id == id } ?: return send(ex, 404, error("not_found", "Not on the bookshelf."))
        form["reading_progress_status"]?.firstOrNull()?.let { content.readingProgressStatus = it.toInt() }
        form["last_opened_position"]?.firstOrNull()?.let { content.lastOpenedPosition = it }
        form["last_read_at"]?.firstOrNull()?.let { content.lastReadAt = parseDate(it) }
        form["cheer_times"]?.firstOrNull()?.let { content.cheerTimes = it.toInt() }
        send(ex, 200, JsonObject().apply { addProperty("server_time", format(Date())) })
    }

    private fun file(ex: HttpExchange, contentId: Long, path: String) {
        val content = data.contents.firstOrNull { it.id == contentId }
        val bytes = content?.files?.get(path) ?: return send(ex, 404, error("not_found", "No such file."))
        val body = encrypt(bytes, content.contentKey.toByteArray(Charsets.UTF_8))
        ex.sendResponseHeaders(200, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun pairs(contents: List<StoreData.Content>) = JsonObject().apply {
        add("contents", JsonArray().apply {
            contents.forEach { c ->
                add(JsonObject().apply {
                    add("series", c.series?.let { s ->
                        JsonObject().apply {
                            addProperty("id", s.id); addProperty("name", s.name); addProperty("kana", s.kana)
                        }
                    })
                    add("content", JsonObject().apply {
                        addProperty("id", c.id); addProperty("title", c.title); addProperty("title_kana", c.titleKana)
                        addProperty("creator", c.creator); addProperty("version", c.version)
                        addProperty("order_in_series", c.orderInSeries); addProperty("format", c.format)
                        addProperty("reading_progress_status", c.readingProgressStatus)
                        addProperty("last_opened_position", c.lastOpenedPosition)
                        addProperty("last_read_at", c.lastReadAt?.let { format(it) })
                        addProperty("bought_at", format(c.boughtAt)); addProperty("has_expired", false)
                        addProperty("cheer_times", c.cheerTimes)
                    })
                })
            }
        })
    }

    private fun envelope(response: JsonObject, count: Int) = JsonObject().apply {
        add("response", response)
        addProperty("count", count)
        addProperty("server_time", format(Date()))
    }

    private fun error(code: String, description: String) = JsonObject().apply {
        addProperty("error", code)
        addProperty("error_description", description)
    }

    private fun send(ex: HttpExchange, status: Int, json: JsonObject) {
        val body = Gson().toJson(json).toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }

    companion object {
        private fun dateFormat() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        fun format(date: Date): String = dateFormat().format(date)

        fun parseDate(text: String): Date = dateFormat().parse(text.replace("%3A", ":"))!!

        fun parseQuery(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.split('=', limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

        /** The OpenSSL "Salted__" layout that the app decrypts: key = MD5(pw+salt), iv = MD5(key+pw+salt). */
        fun encrypt(plain: ByteArray, password: ByteArray): ByteArray {
            val salt = ByteArray(8).also { SecureRandom().nextBytes(it) }
            val md5 = MessageDigest.getInstance("MD5")
            val key = md5.digest(password + salt)
            val iv = md5.digest(key + password + salt)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            return "Salted__".toByteArray() + salt + cipher.doFinal(plain)
        }
    }
}
