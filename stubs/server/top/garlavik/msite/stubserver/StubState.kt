package top.garlavik.msite.stubserver

import java.text.SimpleDateFormat
import java.util.Date

/**
 * The in-memory records of the stand-in backend. Everything is a plain public property so tests can
 * read and seed it; StubServer mutates it only while holding `lock`.
 */
class Account(val id: Long, var phone: String, var password: String) {
    var name = "用户$id"
    var avatar = "default"
    var sex = 0
    var city = ""
    var introduce = ""
    var birthday = ""
    /** bit0 = 接收贴文简讯, bit1 = 私信通知, bit2 = 贴文简讯通知 */
    var switch = 7
    var uuid = ""
    var lastLogin = System.currentTimeMillis()
    var deleted = false
    /** followed user id -> follow type (1 = follow, 2 = special follow) */
    val follows = linkedMapOf<Long, Int>()
    /** blacklisted user ids */
    val gags = linkedSetOf<Long>()
    val searchHistory = mutableListOf<String>()
    val blockedImpress = linkedSetOf<String>()
}

class Post(
    val id: Long, val poster: Long, var content: String, val type: Int, val images: List<String>,
    val ratio: Float, val tags: List<String>, val city: String, val dtype: Int
) {
    var deleted = false
}

class Like(val id: Long, val post: Long, val user: Long, var type: Int)
class Impress(val id: Long, val post: Long, val user: Long, var word: String)
class Comment(val id: Long, val post: Long, val user: Long, var content: String)
class Message(val id: Long, val sender: Long, val receiver: Long, val content: String)
class LeaveWord(val id: Long, val post: Long, val sender: Long, val receiver: Long, val content: String)
class Complaint(
    val id: Long, val user: Long, val receiver: Long?, val target: Long?, val targettype: Int?,
    val complainttype: Int?, val text: String?, val files: List<ByteArray>
)
class Feedback(val id: Long, val user: Long, val content: String)

open class StubState {
    val lock = Any()
    val accounts = mutableListOf<Account>()
    /** every uuid ever issued and still valid -> account id */
    val sessions = linkedMapOf<String, Long>()
    val posts = mutableListOf<Post>()
    val likes = mutableListOf<Like>()
    val impressions = mutableListOf<Impress>()
    val comments = mutableListOf<Comment>()
    val messages = mutableListOf<Message>()
    val leaveWords = mutableListOf<LeaveWord>()
    val complaints = mutableListOf<Complaint>()
    val feedback = mutableListOf<Feedback>()
    /** system announcements handed out by getnewmsg2 as "billboard" */
    val billboard = mutableListOf<String>()
    /** stored image file name -> bytes, served over HTTP */
    val images = linkedMapOf<String, ByteArray>()
    /** stable ids for tag and impression words in search results */
    val wordIds = linkedMapOf<String, Int>()

    private var lastId = 0L
    private var lastUserId = 10000L

    /** Snowflake id: the client reads the time back as (id >>> 18) + 1625846400000. */
    fun nextId(): Long = synchronized(lock) {
        val base = (System.currentTimeMillis() - 1625846400000L) shl 18
        lastId = maxOf(base, lastId + 1)
        lastId
    }

    /** Creates an account directly (tests use it to seed users); the api registers through it too. */
    fun addAccount(phone: String, password: String, name: String? = null): Account = synchronized(lock) {
        val a = Account(++lastUserId, phone, password)
        if (name != null) a.name = name
        accounts.add(a)
        a
    }

    fun account(id: Long?): Account? = accounts.firstOrNull { it.id == id && !it.deleted }
    fun accountByPhone(phone: String): Account? = accounts.firstOrNull { it.phone == phone && !it.deleted }
    fun accountByUuid(uuid: String?): Account? = sessions[uuid]?.let { account(it) }
    fun post(id: Long?): Post? = posts.firstOrNull { it.id == id && !it.deleted && account(it.poster) != null }
    fun livePosts(): List<Post> = posts.filter { !it.deleted && account(it.poster) != null }.sortedByDescending { it.id }
    fun wordId(word: String): Int = wordIds.getOrPut(word) { wordIds.size + 1 }

    fun isFriend(a: Long, b: Long): Boolean =
        account(a)?.follows?.containsKey(b) == true && account(b)?.follows?.containsKey(a) == true

    fun formatTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(ms))
}
