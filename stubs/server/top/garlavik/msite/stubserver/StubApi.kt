/*
 * Dispatches each api name to a handler that reads and changes the in-memory accounts, posts,
 * messages, leave-words, likes, impressions and comments kept on StubServer, and returns a Reply
 * with state 200 and JSON data, or an error state with a Chinese description. handle first looks
 * up the caller from the body's uuid. Handlers that need a session call need(), and the
 * NotSignedIn it throws becomes a 401. Names not matched in handle go to accountApi, then
 * socialApi, then postApi; each returns null for names it does not own, and a 404 follows if none
 * matches. No verification code or one-key token is checked against any outside service; only
 * emptiness, or the onekey: prefix, is tested.
 */
package top.garlavik.msite.stubserver

import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.UUID

/**
 * The api handlers of the stand-in backend: each reply is computed from the state the earlier
 * requests built. Runs under StubServer.lock. Shapes follow what the app's code sends and reads for each api.
 */
internal fun StubServer.handle(api: String, body: JsonObject, files: List<ByteArray>): Reply {
    val me = accountByUuid(body.str("uuid"))
    fun need(): Account = me ?: throw NotSignedIn()
    return try {
        when (api) {
            "checkversion" -> ok(listOf(webVersion, minimalVersion, agreementVersion, adDistance, sceneCode, authSecret))
            "login_phone_pw" -> {
                val a = accountByPhone(digits(body.str("phone"))) ?: return fail(404, "账号不存在")
                if (a.password != body.str("pw")) fail(403, "密码错误") else loginReply(a)
            }
            "login_phone_code" -> {
                val phone = digits(body.str("phone"))
                if (phone.isEmpty()) fail(400, "手机号不能为空")
                else if (body.str("auth").isNullOrEmpty()) fail(403, "验证码错误")
                else signInOrRegister(phone)
            }
            "login_onekey" -> {
                val token = body.str("strdata") ?: ""
                val phone = digits(token.removePrefix("onekey:"))
                // The one-key token is accepted whenever it starts with onekey: and holds digits,
                // and those digits become the phone number, so onekey:138-0000 signs in or
                // registers 1380000; nothing else about the token is verified.
                if (!token.startsWith("onekey:") || phone.isEmpty()) fail(403, "一键登录验证失败")
                else signInOrRegister(phone)
            }
            "login_uuid" -> me?.let { loginReply(it, newUuid = false) } ?: fail(401, "登录已失效,请重新登录")
            "getsmstoken" -> ok(listOf("smstoken:" + UUID.randomUUID()))
            "getnewmsg2" -> newMessages(need())
            else -> accountApi(api, body, files, me, ::need)
                ?: socialApi(api, body, me, ::need)
                ?: postApi(api, body, files, me, ::need)
                ?: fail(404, "未知的接口: $api")
        }
    } catch (e: NotSignedIn) {
        fail(401, "请先登录")
    }
}

private class NotSignedIn : RuntimeException()

private fun StubServer.ok(data: Any? = null) = Reply(200, "", data?.let { toJson(it) })
private fun fail(state: Int, description: String) = Reply(state, description)
private fun digits(s: String?) = s?.filter { it.isDigit() } ?: ""
/** An image as the app expects its name (it puts its image host before "ossimg/..."); served by name over HTTP. */
private fun url(name: String) = if (name == "default" || name.isEmpty()) name else "ossimg/$name"
private fun StubServer.pageSize(body: JsonObject, def: Int) = body.int("count")?.takeIf { it > 0 } ?: def

/** Newest-first [items]: headid 0 = newest page, isupdate true = newer than headid, false = older. */
private fun <T> page(items: List<T>, idOf: (T) -> Long, body: JsonObject, count: Int): List<T> {
    val head = body.long("headid") ?: 0L
    return when {
        head == 0L -> items
        body.bool("isupdate") != false -> items.filter { idOf(it) > head }
        else -> items.filter { idOf(it) < head }
    }.take(count)
}

private fun StubServer.umini(id: Long): MutableMap<String, Any> {
    val a = accounts.firstOrNull { it.id == id }
    return linkedMapOf("id" to id, "name" to (a?.name ?: if (id == 210L) "反馈系统" else "未知用户"),
        "avatar" to url(a?.avatar ?: "default"), "city" to (a?.city ?: ""), "sex" to (a?.sex ?: 0))
}

private fun StubServer.ufull(id: Long) = umini(id).also { it["introduce"] = accounts.firstOrNull { a -> a.id == id }?.introduce ?: "" }

private fun StubServer.words(list: List<String>) = list.map { mapOf("id" to wordId(it), "word" to it) }

private fun StubServer.loginReply(a: Account, registerpw: String? = null, newUuid: Boolean = true): Reply {
    if (newUuid) {
        a.uuid = UUID.randomUUID().toString()
        sessions[a.uuid] = a.id
    }
    val data = linkedMapOf<String, Any>("id" to a.id, "uuid" to a.uuid, "name" to a.name, "avatar" to url(a.avatar),
        "cellphone" to a.phone, "switch" to a.switch, "lastlogintime" to formatTime(a.lastLogin))
    if (registerpw != null) data["registerpw"] = registerpw
    a.lastLogin = System.currentTimeMillis()
    return ok(data)
}

// The SMS code / one-key token is taken as verified; an unknown phone is registered with a generated password.
private fun StubServer.signInOrRegister(phone: String): Reply = accountByPhone(phone)?.let { loginReply(it) } ?: run {
    val pw = UUID.randomUUID().toString().replace("-", "").take(8)
    loginReply(addAccount(phone, pw), pw)
}

private fun msgJson(m: Message, me: Long) = mapOf("in" to (m.receiver == me && m.sender != me), "content" to m.content, "id" to m.id)
private fun StubServer.between(a: Long, b: Long) =
    messages.filter { (it.sender == a && it.receiver == b) || (it.sender == b && it.receiver == a) }.sortedByDescending { it.id }

private fun other(lw: LeaveWord, me: Long) = if (lw.sender == me) lw.receiver else lw.sender
/** One entry per (post, other user) thread: its newest leave-word. */
private fun StubServer.boxEntries(me: Long) = leaveWords.filter { it.sender == me || it.receiver == me }
    .sortedByDescending { it.id }.distinctBy { it.post to other(it, me) }
private fun StubServer.postImg(postid: Long) = url(posts.firstOrNull { it.id == postid }?.images?.firstOrNull() ?: "")
private fun StubServer.boxJson(lw: LeaveWord, me: Long) = umini(other(lw, me)) +
    mapOf("content" to lw.content, "idrecord" to lw.id, "postid" to lw.post, "postimg" to postImg(lw.post))

/** The newest 30 messages of each conversation and of the leave-word box, every time: the app sets its
 *  unread marks (lastMSGid / lastBoxid) from the newest id in the reply and stores what it gets by id. */
private fun StubServer.newMessages(me: Account): Reply {
    val mine = messages.filter { it.sender == me.id || it.receiver == me.id }.sortedByDescending { it.id }
    val msg = linkedMapOf<String, Any>()
    mine.groupBy { if (it.sender == me.id) it.receiver else it.sender }
        .forEach { (k, v) -> msg[k.toString()] = v.take(30).map { msgJson(it, me.id) } }
    val box = boxEntries(me.id).take(30)
    return ok(mapOf("msg" to msg, "billboard" to billboard.toList(), "leavewordbox" to box.map { boxJson(it, me.id) }))
}

private fun StubServer.accountApi(api: String, body: JsonObject, files: List<ByteArray>, me: Account?, need: () -> Account): Reply? = when (api) {
    "checkmyphone" -> if (digits(body.str("phone")) == need().phone) ok() else fail(400, "手机号与当前账号不符")
    "changepw" -> {
        val a = need()
        val npw = body.str("npw") ?: ""
        // Any non-empty auth value passes as the SMS code here and in changephone and
        // abandon_user, since no code is ever issued or stored to compare against.
        if (body.str("auth").isNullOrEmpty()) fail(403, "验证码错误")
        else if (npw.isEmpty()) fail(400, "新密码不能为空")
        else { a.password = npw; ok() }
    }
    "changephone" -> {
        val a = need()
        val nphone = digits(body.str("nphone"))
        when {
            digits(body.str("phone")) != a.phone -> fail(400, "原手机号不正确")
            body.str("pw") != a.password -> fail(403, "密码错误")
            body.str("auth").isNullOrEmpty() -> fail(403, "验证码错误")
            nphone.isEmpty() -> fail(400, "新手机号不能为空")
            accountByPhone(nphone).let { it != null && it !== a } -> fail(409, "该手机号已被注册")
            else -> { a.phone = nphone; ok(listOf(nphone)) }
        }
    }
    "changeuserinfo" -> {
        val a = need()
        body.str("name")?.let { a.name = it }
        body.str("introduce")?.let { a.introduce = it }
        body.int("sex")?.let { a.sex = it }
        body.str("city")?.let { a.city = it }
        body.str("birthday")?.let { a.birthday = it }
        body.longList("longlist").takeIf { it.size >= 2 }?.let { (bit, idx) ->
            val mask = 1 shl idx.toInt()
            a.switch = if (bit == 1L) a.switch or mask else a.switch and mask.inv()
        }
        files.firstOrNull()?.let { f -> a.avatar = "a${a.id}_${nextId()}.webp".also { images[it] = f } }
        ok()
    }
    "abandon_user" -> {
        val a = need()
        if (body.str("pw") != a.password) fail(403, "密码错误")
        else if (body.str("auth").isNullOrEmpty()) fail(403, "验证码错误")
        else {
            a.deleted = true
            sessions.values.removeAll { it == a.id }
            ok()
        }
    }
    "sendfeedback" -> {
        val a = need()
        val text = body.str("content") ?: ""
        if (text.isBlank()) fail(400, "内容不能为空") else {
            // kept as my message to the pseudo-user 210 (反馈系统), as the client stores it
            val id = nextId()
            feedback.add(Feedback(id, a.id, text))
            messages.add(Message(id, a.id, 210L, text))
            ok(listOf(id))
        }
    }
    "complaint" -> {
        val a = need()
        val c = Complaint(nextId(), a.id, body.long("receiver"), body.long("target"), body.int("targettype"),
            body.int("complainttype"), body.str("text"), files)
        complaints.add(c)
        ok(listOf(c.id))
    }
    "getsearchhistory" -> ok(need().searchHistory.toList())
    "search" -> {
        val text = body.str("text") ?: ""
        val st = body.int("searchtype")
        val live = livePosts()
        val result = when (st) {
            1 -> accounts.filter { !it.deleted && (it.name.contains(text, true) || it.phone == text) }.map { umini(it.id) }
            2, 20 -> words(live.flatMap { it.tags }.distinct().filter { it.contains(text, true) })
            3 -> words(impressions.filter { i -> live.any { it.id == i.post } }.map { it.word }.distinct().filter { it.contains(text, true) })
            else -> null
        }
        if (me != null && st != 20 && text.isNotBlank()) {
            me.searchHistory.remove(text)
            me.searchHistory.add(0, text)
            while (me.searchHistory.size > 20) me.searchHistory.removeAt(20)
        }
        result?.let { ok(it) } ?: fail(400, "未知的搜索类型")
    }
    "gethotsearch", "hottags" -> {
        val city = body.str("city")
        val live = livePosts().filter { city.isNullOrEmpty() || city == "0" || it.city == city }
        val all = if (api == "gethotsearch" && body.int("searchtype") == 3)
            impressions.filter { i -> live.any { it.id == i.post } }.map { it.word } else live.flatMap { it.tags }
        val text = body.str("text") ?: ""
        ok(words(all.filter { it.contains(text, true) }.groupingBy { it }.eachCount().entries
            .sortedByDescending { it.value }.map { it.key }.take(if (api == "hottags") 20 else 10)))
    }
    "searchcontact" -> {
        val a = need()
        val phones = body.strList("strlist").map { digits(it) }.toSet()
        ok(accounts.filter { !it.deleted && it.id != a.id && it.phone in phones }.map { umini(it.id) })
    }
    "fetchuserbase" -> ok(body.longList("longlist").mapNotNull { id ->
        accounts.firstOrNull { it.id == id }?.let { mapOf("id" to id, "name" to it.name, "avatar" to url(it.avatar)) }
    })
    else -> null
}

private fun StubServer.socialApi(api: String, body: JsonObject, me: Account?, need: () -> Account): Reply? = when (api) {
    "alterfollow", "unfollow", "checkfriend", "addgag", "ungag" -> {
        val a = need()
        val t = account(body.long("target"))
        when {
            t == null -> fail(404, "用户不存在")
            t.id == a.id -> fail(400, "不能对自己操作")
            api == "alterfollow" -> {
                a.follows[t.id] = body.int("follow") ?: 1
                ok(mapOf("isfriend" to if (t.follows.containsKey(a.id)) 1 else 0))
            }
            api == "unfollow" -> { a.follows.remove(t.id); ok() }
            api == "checkfriend" -> ok(mapOf("isfriend" to if (isFriend(a.id, t.id)) 1 else 0))
            api == "addgag" -> { a.gags.add(t.id); ok() }
            else -> { a.gags.remove(t.id); ok() }
        }
    }
    "getgags" -> ok(need().gags.map { umini(it) })
    "get_myrelation" -> {
        val a = need()
        val ids = if (body.int("targettype") == 1) accounts.filter { !it.deleted && it.follows.containsKey(a.id) }.map { it.id }
        else a.follows.keys.filter { account(it) != null }
        ok(ids.map { umini(it) })
    }
    "get_userfriends" -> account(body.long("target") ?: me?.id)?.let { t ->
        ok(t.follows.keys.filter { isFriend(t.id, it) }.map { umini(it) })
    } ?: fail(404, "用户不存在")
    "get_userlikers" -> account(body.long("target") ?: me?.id)?.let { t ->
        val mine = livePosts().filter { it.poster == t.id }.map { it.id }.toSet()
        ok(likes.filter { it.post in mine && account(it.user) != null }.sortedByDescending { it.id }.map {
            umini(it.user) + mapOf("idpost" to it.post, "postimg" to postImg(it.post), "idrecord" to it.id)
        })
    } ?: fail(404, "用户不存在")
    "sendmsg" -> {
        val a = need()
        val rid = body.long("receiver") ?: -1L
        val r = account(rid)
        val text = body.str("message") ?: ""
        when {
            r == null && rid != 210L -> fail(404, "用户不存在")
            r != null && a.id in r.gags -> fail(403, "对方已将你拉黑")
            text.isEmpty() -> fail(400, "内容不能为空")
            else -> {
                val m = Message(nextId(), a.id, rid, text)
                messages.add(m)
                push(rid, "msg", rid, text, a.id, a.name, m.id)
                ok(listOf(m.id))
            }
        }
    }
    "getmsg" -> {
        val a = need()
        ok(page(between(a.id, body.long("target") ?: 0L), { it.id }, body, 30).map { msgJson(it, a.id) })
    }
    "isnewestmsg" -> {
        // true when the digest matches the ids of the newest 20 messages (either order)
        val newest = between(need().id, body.long("target") ?: 0L).take(20)
        val given = body.str("content") ?: ""
        ok(listOf(newest, newest.reversed()).any { l -> md5(l.joinToString("") { it.id.toString() }).equals(given, true) })
    }
    "addleaveword" -> {
        val a = need()
        val p = post(body.long("post"))
        val r = account(body.long("receiver"))
        val text = body.str("content") ?: ""
        when {
            p == null -> fail(404, "贴文不存在")
            r == null -> fail(404, "用户不存在")
            r.id == a.id -> fail(400, "不能给自己留言")
            a.id in r.gags -> fail(403, "对方已将你拉黑")
            text.isEmpty() -> fail(400, "内容不能为空")
            else -> {
                val lw = LeaveWord(nextId(), p.id, a.id, r.id, text)
                leaveWords.add(lw)
                push(r.id, "lw", p.id, text, a.id, a.name, lw.id, postImg(p.id))
                ok(listOf(lw.id))
            }
        }
    }
    "getleavewordbox" -> {
        val a = need()
        ok(page(boxEntries(a.id), { it.id }, body, 30).map { boxJson(it, a.id) })
    }
    "getleavewordline" -> {
        val a = need()
        val t = body.long("target") ?: 0L
        val postid = body.long("post") ?: 0L
        val lines = leaveWords.filter { it.post == postid && ((it.sender == a.id && it.receiver == t) || (it.sender == t && it.receiver == a.id)) }
            .sortedByDescending { it.id }
        ok(page(lines, { it.id }, body, 30).map { umini(it.sender) + mapOf("content" to it.content, "idrecord" to it.id) })
    }
    else -> null
}

private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02X".format(it) }

/** POST[17] as seen by [viewer]. */
private fun StubServer.postJson(p: Post, viewer: Account?): List<Any> {
    val a = accounts.first { it.id == p.poster }
    val myLike = likes.firstOrNull { it.post == p.id && it.user == viewer?.id }
    val myImp = impressions.firstOrNull { it.post == p.id && it.user == viewer?.id }
    return listOf(p.id, p.poster, a.name, url(a.avatar), p.content, p.type, p.images.joinToString("::") { url(it) },
        likes.count { it.post == p.id }, impressions.count { it.post == p.id }, p.dtype, p.ratio,
        p.tags.joinToString("::"), p.city, myLike?.type ?: 0, myLike?.id ?: 0L, myImp?.word ?: "", myImp?.id ?: 0L)
}

private fun StubServer.heat(p: Post) = likes.count { it.post == p.id } + impressions.count { it.post == p.id } + comments.count { it.post == p.id }

private fun StubServer.postApi(api: String, body: JsonObject, files: List<ByteArray>, me: Account?, need: () -> Account): Reply? = when (api) {
    "addpost" -> {
        val a = need()
        val id = nextId()
        val names = files.mapIndexed { i, f -> "p${id}_$i.webp".also { images[it] = f } }
        val tags = body.strList("strlist").filter { it.isNotBlank() }.take(5)
        tags.forEach { wordId(it) }
        posts.add(Post(id, a.id, body.str("content") ?: "", body.int("posttype") ?: 1, names,
            body.prim("ratio")?.asFloat ?: 1f, tags, body.str("city") ?: "0", body.int("displaytype") ?: 1))
        ok(listOf(id))
    }
    "alterpost", "delpost" -> {
        val a = need()
        val p = post(body.long("post"))
        when {
            p == null -> fail(404, "贴文不存在")
            p.poster != a.id -> fail(403, "只能修改自己的贴文")
            api == "delpost" -> { p.deleted = true; ok() }
            else -> { p.content = body.str("content") ?: p.content; ok() }
        }
    }
    "fetchpostbase" -> post(body.long("post"))?.let { ok(listOf(postJson(it, me))) } ?: fail(404, "贴文不存在")
    "update3c" -> post(body.long("post"))?.let { p ->
        ok(listOf(likes.count { it.post == p.id }, impressions.count { it.post == p.id }, comments.count { it.post == p.id }))
    } ?: fail(404, "贴文不存在")
    "getnewpost_follow" -> {
        val a = need()
        val special = body.int("follow") == 2
        val ids = a.follows.filter { !special || it.value == 2 }.keys
        ok(page(livePosts().filter { it.poster in ids }, { it.id }, body, pageSize(body, 18)).map { postJson(it, a) })
    }
    "discover_post" -> {
        val bits = body.int("posttype") ?: 0
        val city = body.str("city")
        val tag = body.str("tagname")
        val word = body.str("impressword")
        val list = livePosts().filter { p ->
            (bits == 0 || p.type and bits != 0) && (city.isNullOrEmpty() || city == "0" || p.city == city) &&
                (tag.isNullOrEmpty() || tag in p.tags) &&
                (word.isNullOrEmpty() || impressions.any { it.post == p.id && it.word == word })
        }
        val n = pageSize(body, 10)
        val result = if (body.int("sorttype") == 1) {
            // hottest first; paging continues after the post with id headid
            val hot = list.sortedByDescending { heat(it) }
            val head = body.long("headid") ?: 0L
            val at = hot.indexOfFirst { it.id == head }
            if (head == 0L || body.bool("isupdate") == true || at < 0) hot.take(n) else hot.drop(at + 1).take(n)
        } else page(list, { it.id }, body, n)
        ok(result.map { postJson(it, me) })
    }
    "fetch" -> {
        val t = account(body.long("target"))
        val n = pageSize(body, 18)
        val theirs = livePosts().filter { it.poster == t?.id }
        val word = body.str("impressword")
        when (if (t == null) -1 else body.int("searchtype")) {
            -1 -> fail(404, "用户不存在")
            1 -> ok(profile(t!!, me))
            2 -> ok(page(theirs, { it.id }, body, n).map { postJson(it, me) })
            3 -> {
                val liked = likes.filter { it.user == t!!.id }.map { it.post }.toSet()
                ok(page(livePosts().filter { it.id in liked }, { it.id }, body, n).map { postJson(it, me) })
            }
            4 -> {
                val ids = theirs.map { it.id }.toSet()
                ok(impressions.filter { it.post in ids }.groupBy { it.word }.entries.sortedByDescending { it.value.size }.take(n)
                    .map { (w, l) -> listOf(w, l.size, postImg(l.maxOf { it.post })) })
            }
            5 -> ok(page(theirs.filter { p -> impressions.any { it.post == p.id && it.word == word } }, { it.id }, body, n)
                .map { postJson(it, me) })
            else -> fail(400, "未知的查询类型")
        }
    }
    "like", "alterlike" -> {
        val a = need()
        val p = post(body.long("post"))
        val mine = likes.firstOrNull { it.user == a.id && (it.id == body.long("headid") || it.post == p?.id) }
        when {
            p == null -> fail(404, "贴文不存在")
            mine != null -> { mine.type = body.int("liketype") ?: 1; ok(listOf(mine.id)) }
            api == "alterlike" -> fail(404, "还没有点赞")
            else -> Like(nextId(), p.id, a.id, body.int("liketype") ?: 1).let { likes.add(it); ok(listOf(it.id)) }
        }
    }
    "dellike" -> {
        val a = need()
        val l = likes.firstOrNull { it.user == a.id && it.id == body.long("headid") }
            ?: likes.firstOrNull { it.user == a.id && it.post == body.long("post") }
        if (l == null) fail(404, "还没有点赞") else { likes.remove(l); ok() }
    }
    "addimpress", "alterimpress" -> {
        // one impression per user per post: a second addimpress changes the word
        val a = need()
        val p = post(body.long("post"))
        val w = body.str("impressword")?.trim() ?: ""
        val mine = impressions.firstOrNull { it.user == a.id && (it.id == body.long("headid") || it.post == p?.id) }
        when {
            p == null -> fail(404, "贴文不存在")
            w.isEmpty() -> fail(400, "印象不能为空")
            mine != null -> { mine.word = w; wordId(w); ok(listOf(mine.id)) }
            api == "alterimpress" -> fail(404, "还没有印象")
            else -> Impress(nextId(), p.id, a.id, w).let { impressions.add(it); wordId(w); ok(listOf(it.id)) }
        }
    }
    "delimpress" -> {
        val a = need()
        val i = impressions.firstOrNull { it.user == a.id && it.id == body.long("headid") }
            ?: impressions.firstOrNull { it.user == a.id && it.post == body.long("post") }
        if (i == null) fail(404, "还没有印象") else { impressions.remove(i); ok() }
    }
    "blockimpress" -> {
        val a = need()
        val w = body.str("impressword") ?: ""
        if (body.bool("active") == true) a.blockedImpress.add(w) else a.blockedImpress.remove(w)
        ok()
    }
    "getpostimpress" -> {
        val list = impressions.filter { it.post == body.long("post") }.sortedByDescending { it.id }
        val head = body.long("headid") ?: 0L
        ok(list.filter { head == 0L || it.id < head }.take(30).map { ufull(it.user) + mapOf("idrecord" to it.id, "impress" to it.word) })
    }
    "getposthotimpress" -> ok(impressions.filter { it.post == body.long("post") }.groupingBy { it.word }.eachCount()
        .entries.sortedByDescending { it.value }.map { listOf(it.key, it.value) })
    "getfreshcomments" -> {
        val a = need()
        val mine = livePosts().filter { it.poster == a.id }.map { it.id }.toSet()
        ok(comments.filter { it.post in mine && it.user != a.id }.sortedByDescending { it.id }.take(30)
            .map { ufull(it.user) + mapOf("idrecord" to it.id, "content" to it.content, "postid" to it.post) })
    }
    "fetchcomments" -> {
        val head = body.long("headid") ?: 0L
        ok(comments.filter { it.post == body.long("post") && (head == 0L || it.id < head) }.sortedByDescending { it.id }.take(30)
            .map { ufull(it.user) + mapOf("idrecord" to it.id, "content" to it.content) })
    }
    "addcomment" -> {
        val a = need()
        val p = post(body.long("post"))
        val text = body.str("content") ?: ""
        if (p == null) fail(404, "贴文不存在")
        else if (text.isBlank()) fail(400, "内容不能为空")
        else Comment(nextId(), p.id, a.id, text).let { comments.add(it); ok(listOf(it.id)) }
    }
    "altercomment", "delcomment" -> {
        val a = need()
        val c = comments.firstOrNull { it.id == body.long("headid") && it.post == body.long("post") }
        when {
            c == null -> fail(404, "评论不存在")
            api == "altercomment" && c.user == a.id -> { c.content = body.str("content") ?: c.content; ok() }
            api == "delcomment" && (c.user == a.id || posts.any { it.id == c.post && it.poster == a.id }) -> { comments.remove(c); ok() }
            else -> fail(403, "无权操作该评论")
        }
    }
    else -> null
}

private fun StubServer.profile(t: Account, viewer: Account?): Map<String, Any> {
    val theirs = livePosts().filter { it.poster == t.id }.map { it.id }.toSet()
    return ufull(t.id) + mapOf(
        "ifollow" to (viewer?.follows?.containsKey(t.id) == true),
        "igag" to (viewer?.gags?.contains(t.id) == true),
        "friendcount" to t.follows.keys.count { isFriend(t.id, it) },
        "favourcount" to likes.count { it.user == t.id && post(it.post) != null },
        "postcount" to theirs.size,
        "userimpresscount" to impressions.count { it.post in theirs },
        "belikecount" to likes.count { it.post in theirs },
        "isfriend" to (viewer != null && isFriend(viewer.id, t.id)),
        "fanscount" to accounts.count { !it.deleted && it.follows.containsKey(t.id) },
        "userfollowcount" to t.follows.keys.count { account(it) != null })
}
