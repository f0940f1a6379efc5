package top.garlavik.msite.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO

/**
 * A second user for tests: connects to the stand-in server with Java-WebSocket's client and talks
 * through the same envelope the app sends ({"api":"name:seq","body":{...},"imagesizes":[...]}).
 */
class Peer(val server: StubServer) : AutoCloseable {
    var id = 0L
        private set
    var uuid = ""
        private set
    /** data[0] of every "notice" push received, e.g. "msg^<to>^<text>^<from>^<name>^<id>" */
    val notices = LinkedBlockingQueue<String>()

    private val gson = Gson()
    private val seq = AtomicInteger()
    private val waiting = ConcurrentHashMap<String, CompletableFuture<JsonObject>>()
    private val client = object : WebSocketClient(URI(server.wsUrl)) {
        override fun onOpen(handshakedata: ServerHandshake?) {}
        override fun onMessage(message: String) {
            val o = JsonParser.parseString(message).asJsonObject
            val api = o.get("api").asString
            if (api == "notice") notices.add(o.getAsJsonArray("data")[0].asString)
            else waiting.remove(api)?.complete(o)
        }
        override fun onMessage(bytes: ByteBuffer?) {}
        override fun onClose(code: Int, reason: String?, remote: Boolean) {}
        override fun onError(ex: Exception?) {}
    }

    init {
        check(client.connectBlocking(5, TimeUnit.SECONDS)) { "peer could not connect to ${server.wsUrl}" }
    }

    /**
     * Sends [api] with the given body fields (the session uuid is added when signed in) and returns
     * the whole reply {state, description, api, data}. With [files] it goes as a binary frame.
     */
    fun call(api: String, vararg body: Pair<String, Any?>, files: List<ByteArray>? = null): JsonObject {
        val b = JsonObject()
        if (uuid.isNotEmpty()) b.addProperty("uuid", uuid)
        body.forEach { (k, v) -> if (v != null) b.add(k, gson.toJsonTree(v)) }
        val fullApi = "$api:${seq.incrementAndGet()}"
        val req = JsonObject().apply {
            addProperty("api", fullApi)
            add("body", b)
            if (files != null) add("imagesizes", gson.toJsonTree(files.map { it.size }))
        }
        val future = CompletableFuture<JsonObject>()
        waiting[fullApi] = future
        val json = gson.toJson(req)
        if (files == null) client.send(json) else {
            val jb = json.toByteArray()
            val out = ByteArrayOutputStream()
            out.write(ByteBuffer.allocate(4).putInt(jb.size).array())
            out.write(jb)
            files.forEach { out.write(it) }
            client.send(out.toByteArray())
        }
        return future.get(15, TimeUnit.SECONDS)
    }

    /** data of a 200 reply; throws with the description otherwise. */
    fun data(api: String, vararg body: Pair<String, Any?>, files: List<ByteArray>? = null): JsonElement? {
        val r = call(api, *body, files = files)
        check(r.get("state").asInt == 200) { "$api failed: ${r.get("description").asString}" }
        return r.get("data")
    }

    private fun ackId(api: String, vararg body: Pair<String, Any?>, files: List<ByteArray>? = null): Long =
        (data(api, *body, files = files) as JsonArray)[0].asLong

    private fun signIn(api: String, vararg body: Pair<String, Any?>): Peer {
        val d = data(api, *body)!!.asJsonObject
        id = d.get("id").asLong
        uuid = d.get("uuid").asString
        return this
    }

    fun login(phone: String, password: String) = signIn("login_phone_pw", "phone" to phone, "pw" to password)
    /** SMS-code login; registers the phone when it is new. */
    fun loginByCode(phone: String, code: String = "1234") = signIn("login_phone_code", "phone" to phone, "auth" to code)

    fun sendMsg(receiver: Long, text: String) = ackId("sendmsg", "receiver" to receiver, "message" to text)
    fun addLeaveWord(receiver: Long, post: Long, text: String) =
        ackId("addleaveword", "receiver" to receiver, "post" to post, "content" to text)
    fun follow(target: Long, type: Int = 1) = data("alterfollow", "target" to target, "follow" to type)
    fun like(post: Long) = ackId("like", "post" to post, "liketype" to 1)
    fun addImpress(post: Long, word: String) = ackId("addimpress", "post" to post, "impressword" to word)

    /** Posts with [images] (image files); [type] is the tab index 0..4, sent as 1 shl type like the app. */
    fun addPost(content: String, images: List<ByteArray> = listOf(png(3, 4)), type: Int = 0,
                tags: List<String> = emptyList(), city: String = "0", ratio: Float = 0.75f) =
        ackId("addpost", "content" to content, "city" to city, "displaytype" to 1, "strlist" to tags,
            "posttype" to (1 shl type), "ratio" to ratio, files = images)

    override fun close() {
        client.closeBlocking()
    }

    companion object {
        /** A [w] x [h] PNG of one colour, as a photo to upload. */
        fun png(w: Int, h: Int, rgb: Int = 0x3366CC): ByteArray = ByteArrayOutputStream().also {
            ImageIO.write(BufferedImage(w, h, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until w) for (y in 0 until h) setRGB(x, y, rgb) }, "png", it)
        }.toByteArray()
    }
}
