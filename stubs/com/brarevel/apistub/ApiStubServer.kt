/*
 * Stand-in for the manga app's API server and its image host, which can't be had: it listens on
 * loopback only and answers the app's gRPC calls (`/v1.MainService/<Method>`, cleartext HTTP/2)
 * and path-style calls (`/v1/<name>`) with Wire messages that each handler builds from the
 * request and the small data set in StubData; images are plain PNGs of one colour each, made
 * from their path, on a second (HTTP/1.1) port.
 *
 * Each area registers its handlers in its own file (AppHandlers.kt, ScreensHandlers.kt,
 * ReadersHandlers.kt), through [grpc] and [path]; [start] calls every registration function.
 */
package com.brarevel.apistub

import com.brarevel.api.proto.v1.DeviceInfo
import com.brarevel.api.proto.v1.PointHistory
import com.squareup.wire.GrpcStatus
import com.squareup.wire.ProtoAdapter

import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

import okio.Buffer

import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPInputStream

object ApiStubServer {
    /** gRPC handlers by method name (`Register` answers `/v1.MainService/Register`). */
    val grpcHandlers = HashMap<String, (ByteArray) -> ByteArray>()

    /** Path-style handlers by name (`home_v2` answers `/v1/home_v2`). */
    val pathHandlers = HashMap<String, (ByteArray) -> ByteArray>()

    /** Every call received, as "/v1/<name>" or "/v1.MainService/<Method>", oldest first (safe to iterate while calls come in). */
    val calls: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    private var api: MockWebServer? = null
    private var images: MockWebServer? = null

    /** The per-device state, by device secret: a device is known once it calls Register. */
    val devices = HashMap<String, Device>()

    /** One device's state, which every area's handlers share (what it bought shows on every screen). */
    class Device(val secret: String) {
        val favoriteMangaIds = LinkedHashSet<Int>()
        var freePoint = 100
        var paidPoint = 0
        var fcmToken = ""
        val wishedBookIssues = LinkedHashSet<Int>()
        val boughtBookIssues = LinkedHashSet<Int>()
        val boughtMagazineIssues = LinkedHashSet<Int>()
        val readChapters = LinkedHashSet<Int>()
        val boughtChapters = HashSet<Int>()
        val pushOff = HashSet<Int>()
        val pointLog = ArrayList<PointHistory>()
    }

    /** The device that sent [info]; any secret is accepted. */
    fun device(info: DeviceInfo?): Device = synchronized(devices) {
        val secret = info?.secret ?: ""
        devices.getOrPut(secret) { Device(secret) }
    }

    fun <Q : Any, R : Any> grpc(method: String, request: ProtoAdapter<Q>, response: ProtoAdapter<R>, handle: (Q) -> R) {
        grpcHandlers[method] = { response.encode(handle(request.decode(it))) }
    }

    fun <Q : Any, R : Any> path(name: String, request: ProtoAdapter<Q>, response: ProtoAdapter<R>, handle: (Q) -> R) {
        pathHandlers[name] = { response.encode(handle(request.decode(it))) }
    }

    /** The URL at which this server serves the image named [name] (e.g. "manga/1/thumbnail"). */
    fun imageUrl(name: String): String = images!!.url("/images/$name.png").toString()

    /**
     * Starts both servers on loopback, registers every area's handlers and points the app at the
     * API server (system property `brarevel.api.url`, read by environment.AppEnvironment).
     * Returns the API base URL.
     */
    @Synchronized
    fun start(): String {
        api?.let { return it.url("/").toString() }
        registerAppHandlers()
        registerScreensHandlers()
        registerReadersHandlers()
        val loopback = InetAddress.getByName("127.0.0.1")
        images = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val p = request.requestUrl!!.encodedPath
                    if (!p.startsWith("/images/")) return MockResponse().setResponseCode(404)
                    return MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(p)))
                }
            }
            start(loopback, 0)
        }
        api = MockWebServer().apply {
            protocols = listOf(Protocol.H2_PRIOR_KNOWLEDGE)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = try {
                    answer(request)
                } catch (e: Exception) {
                    // a handler that fails (unknown id, bad request) answers an error
                    if (request.path!!.startsWith("/v1.")) grpcStatus(GrpcStatus.INTERNAL.code, e.toString()) else MockResponse().setResponseCode(500)
                }
            }
            start(loopback, 0)
        }
        val url = api!!.url("/").toString()
        System.setProperty("brarevel.api.url", url)
        return url
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val p = request.requestUrl!!.encodedPath
        calls.add(p)
        val body = request.body.readByteArray()
        if (p.startsWith("/v1.MainService/")) {
            val handler = grpcHandlers[p.substringAfterLast('/')]
                ?: return grpcStatus(GrpcStatus.UNIMPLEMENTED.code, "UNIMPLEMENTED")
            // gRPC framing: a flag byte (1: compressed with the request's grpc-encoding, gzip), a
            // 4-byte length, then the message; the answer goes uncompressed
            val payload = body.copyOfRange(5, body.size)
            val message = handler(if (body[0].toInt() == 1) GZIPInputStream(payload.inputStream()).readBytes() else payload)
            val framed = Buffer().writeByte(0).writeInt(message.size).write(message)
            return MockResponse().setHeader("content-type", "application/grpc").setBody(framed)
                .setTrailers(headersOf("grpc-status", "0"))
        }
        if (p.startsWith("/v1/")) {
            val name = p.removePrefix("/v1/")
            val handler = pathHandlers[name]
            return when {
                handler != null -> MockResponse().setHeader("content-type", "application/x-protobuf")
                    .setBody(Buffer().write(handler(body)))
                // the action logs (*_click) have no response message
                name.endsWith("_click") -> MockResponse()
                else -> MockResponse().setResponseCode(404)
            }
        }
        return MockResponse().setResponseCode(404)
    }

    // an empty body: MockWebServer sends no trailers after a response without one
    private fun grpcStatus(code: Int, message: String) = MockResponse().setHeader("content-type", "application/grpc").setBody(Buffer())
        .setTrailers(headersOf("grpc-status", code.toString(), "grpc-message", message))

    /** A 60x80 PNG of one colour, picked from [name]. */
    fun png(name: String): ByteArray {
        val w = 60
        val h = 80
        val rgb = name.hashCode() and 0xffffff
        val raw = ByteArrayOutputStream()
        repeat(h) {
            raw.write(0)
            repeat(w) { raw.write(rgb shr 16); raw.write(rgb shr 8 and 0xff); raw.write(rgb and 0xff) }
        }
        val pixels = ByteArrayOutputStream().also { o -> DeflaterOutputStream(o).use { it.write(raw.toByteArray()) } }
        val out = Buffer().write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val crc = CRC32().apply { update(type.toByteArray()); update(data) }
            out.writeInt(data.size).writeUtf8(type).write(data).writeInt(crc.value.toInt())
        }
        chunk("IHDR", Buffer().writeInt(w).writeInt(h).write(byteArrayOf(8, 2, 0, 0, 0)).readByteArray())
        chunk("IDAT", pixels.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.readByteArray()
    }
}
