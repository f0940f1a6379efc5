// Replacement backend for the app's WebSocket server: an in-memory stand-in used by tests, not the
// real service. It speaks the app's WebSocket protocol on 127.0.0.1 (as the client code builds and reads
// it: JSON requests with an api name and a body, binary frames carrying files, replies matched by seqid,
// pushes) and serves images and the update apk over plain HTTP.
package top.garlavik.msite.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** One reply: `data` is left out of the frame when null (the client must never see "data":null). */
class Reply(val state: Int, val description: String, val data: JsonElement? = null)

class StubServer : StubState() {
    // checkversion answer: [webVersion, minimalVersion, agreementVersion, adDistance, sceneCode, authSecret]
    @Volatile var webVersion = "0"
    @Volatile var minimalVersion = "0"
    @Volatile var agreementVersion = "1"
    @Volatile var adDistance = 0
    @Volatile var sceneCode = "scene"
    @Volatile var authSecret = "dummy-secret"
    /** bytes served at /apks/msite.apk */
    @Volatile var apkBytes: ByteArray = "PK-stub-apk".toByteArray()
    /** status of the apk answer (its bytes go out as the body either way), and whether it is sent chunked, with no length */
    @Volatile var apkStatus = 200
    @Volatile var apkChunked = false
    /** names of the images fetched over HTTP, in order */
    val served = mutableListOf<String>()

    /** every request handled, as (api without seqid, body) in arrival order */
    val requests = mutableListOf<Pair<String, JsonObject>>()
    /** open sockets -> signed-in account id (bound by any request carrying a valid uuid) */
    val connections = ConcurrentHashMap<WebSocket, Long>()

    var wsPort = 0
        private set
    var httpPort = 0
        private set
    val wsUrl get() = "ws://127.0.0.1:$wsPort"
    val siteUrl get() = "http://127.0.0.1:$httpPort"

    private lateinit var ws: WebSocketServer
    private lateinit var http: HttpServer
    internal val gson = Gson()

    companion object {
        const val WSSURL_PROPERTY = "msite.wssurl"
        const val SITEURL_PROPERTY = "msite.siteurl"
        /** the image hosts the app puts before image names (ossimg/... and any other name) */
        val IMAGEHOST_PROPERTIES = listOf("msite.ossimgurl", "msite.mediaurl")

        /** Starts both servers on free loopback ports and points the app at them. */
        fun start(wsPort: Int = 0): StubServer = StubServer().also { it.startServers(wsPort) }
    }

    fun startServers(port: Int = 0) {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            val path = ex.requestURI.path
            val apk = path == "/apks/msite.apk"
            val bytes = if (apk) apkBytes
            // an image name, also asked for as its thumbnail ("-x50" before the extension)
            else synchronized(lock) { path.substringAfterLast('/').replace("-x50.", ".").let { served.add(it); images[it] } }
            if (bytes == null) {
                ex.sendResponseHeaders(404, -1)
            } else {
                ex.responseHeaders.add("Content-Type",
                    if (path.endsWith(".apk")) "application/vnd.android.package-archive" else "image/webp")
                ex.sendResponseHeaders(if (apk) apkStatus else 200, if (apk && apkChunked) 0 else bytes.size.toLong())
                ex.responseBody.use { it.write(bytes) }
            }
            ex.close()
        }
        http.start()
        httpPort = http.address.port

        val started = CountDownLatch(1)
        ws = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
            override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}
            override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
                this@StubServer.connections.remove(conn)
            }
            override fun onMessage(conn: WebSocket, message: String) = receive(conn, message, emptyList())
            override fun onMessage(conn: WebSocket, message: ByteBuffer) = receiveBinary(conn, message)
            override fun onError(conn: WebSocket?, ex: Exception) {
                System.err.println("stub server error: $ex")
            }
            override fun onStart() = started.countDown()
        }
        ws.isReuseAddr = true
        ws.start()
        check(started.await(10, TimeUnit.SECONDS)) { "websocket server did not start" }
        wsPort = ws.port
        System.setProperty(WSSURL_PROPERTY, wsUrl)
        System.setProperty(SITEURL_PROPERTY, siteUrl)
        IMAGEHOST_PROPERTIES.forEach { System.setProperty(it, "$siteUrl/") }
    }

    fun stop() {
        ws.stop(1000)
        http.stop(0)
        System.clearProperty(WSSURL_PROPERTY)
        System.clearProperty(SITEURL_PROPERTY)
        IMAGEHOST_PROPERTIES.forEach { System.clearProperty(it) }
    }

    // [4 bytes big-endian json length][json][file0][file1]..., split by "imagesizes"
    private fun receiveBinary(conn: WebSocket, buf: ByteBuffer) {
        val b = buf.duplicate().order(ByteOrder.BIG_ENDIAN)
        val n = b.int
        val json = ByteArray(n).also { b.get(it) }
        val rest = ByteArray(b.remaining()).also { b.get(it) }
        val req = JsonParser.parseString(String(json, Charsets.UTF_8)).asJsonObject
        val sizes = (req.get("imagesizes") as? JsonArray)?.map { it.asInt } ?: emptyList()
        var off = 0
        val files = sizes.map { s -> rest.copyOfRange(off, minOf(off + s, rest.size)).also { off += s } }
        receive(conn, String(json, Charsets.UTF_8), files)
    }

    private fun receive(conn: WebSocket, text: String, files: List<ByteArray>) {
        val req = try {
            JsonParser.parseString(text).asJsonObject
        } catch (e: Exception) {
            System.err.println("stub server: unreadable request $text")
            return
        }
        // The reply echoes the api exactly ("getmsg:374"); the command is the text before the first ':'.
        val fullApi = req.get("api")?.takeIf { it.isJsonPrimitive }?.asString ?: return
        val body = (req.get("body") as? JsonObject) ?: JsonObject()
        val reply = try {
            synchronized(lock) {
                requests.add(fullApi.substringBefore(':') to body)
                accountByUuid(body.str("uuid"))?.let { connections[conn] = it.id }
                handle(fullApi.substringBefore(':'), body, files)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, "服务器错误: ${e.message}")
        }
        conn.send(encode(fullApi, reply))
    }

    internal fun encode(api: String, reply: Reply): String {
        val o = JsonObject()
        o.addProperty("state", reply.state)
        o.addProperty("description", reply.description)
        o.addProperty("api", api)
        if (reply.data != null) o.add("data", reply.data)
        return gson.toJson(o)
    }

    /** Sends an "api":"notice" push to every socket signed in as [userid]. '^' would break the split. */
    internal fun push(userid: Long, vararg parts: Any) {
        val line = parts.joinToString("^") { it.toString().replace('^', '＾') }
        val frame = encode("notice", Reply(200, "", JsonArray().apply { add(line) }))
        connections.filterValues { it == userid }.keys.forEach { if (it.isOpen) it.send(frame) }
    }

    /** Stores a message from [from] (e.g. 210 = 反馈系统) to [to] and pushes it, as sendmsg would. */
    fun sendSystemMessage(to: Long, text: String, from: Long = 210L): Message = synchronized(lock) {
        val m = Message(nextId(), from, to, text)
        messages.add(m)
        push(to, "msg", to, text, from, account(from)?.name ?: "反馈系统", m.id)
        m
    }

    internal fun toJson(any: Any?): JsonElement = if (any is JsonElement) any else gson.toJsonTree(any)
}

internal fun JsonObject.prim(key: String) = get(key)?.takeIf { it.isJsonPrimitive }
internal fun JsonObject.str(key: String): String? = prim(key)?.asString
internal fun JsonObject.long(key: String): Long? = try { prim(key)?.asLong } catch (e: NumberFormatException) { null }
internal fun JsonObject.int(key: String): Int? = try { prim(key)?.asInt } catch (e: NumberFormatException) { null }
internal fun JsonObject.bool(key: String): Boolean? = prim(key)?.asBoolean
internal fun JsonObject.strList(key: String): List<String> =
    (get(key) as? JsonArray)?.filter { it.isJsonPrimitive }?.map { it.asString } ?: emptyList()
internal fun JsonObject.longList(key: String): List<Long> =
    (get(key) as? JsonArray)?.filter { it.isJsonPrimitive }?.map { it.asLong } ?: emptyList()
