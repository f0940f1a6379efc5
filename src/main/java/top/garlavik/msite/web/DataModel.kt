/*
 * Turns server JSON, as raw Gson trees or wrapped in ResponseData, into the app's models for
 * posts, comments, impression words and records, user profiles, messages and counters. The user
 * parsers also write each user's name and avatar into the shared BASE_DM.cacheBaseUser map, keyed
 * by user id. Relative media paths are made absolute through urlChangeTest, and display times come
 * from snowflake ids. Most list parsers catch exceptions and return whatever they built before the
 * failure, while resolveMessageJson, resolveSRList and resolveSubMsgData let exceptions reach the
 * caller.
 */
package top.garlavik.msite.web

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlin.math.log2
import top.garlavik.msite.CityCodeHelper
import top.garlavik.msite.MEDIAURL
import top.garlavik.msite.OSSIMGURL
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.printInfo
import top.garlavik.msite.snowflakeIdToDateString

lateinit var N_BOX: NotifyBoxData

const val POSTTYPECOUNT = 5

/**
 * Global and reassignable; every user parser here reads and writes its cacheBaseUser map.
 */
var BASE_DM = BaseDataModel()

@JvmName("resolveBaseUserDataOf") fun JsonArray.resolveBaseUserData(): Unit = resolveBaseUserData(this)
/**
 * Uses put without checking for an existing key, so it overwrites cached entries, unlike the
 * easyResolve parsers, which only insert missing ids. If one element fails, the loop stops but
 * entries cached before it stay.
 */
fun resolveBaseUserData(jsonArray: JsonArray) {
    try {
        for (jo in jsonArray) {
            val jobject = jo.asJsonObject
            val userid = jobject.get("id").asLong
            val name = jobject.get("name").asString
            val avatar = jobject.get("avatar").asString
            val avatarUrl = if (avatar.startsWith("http"))avatar else urlChangeTest(avatar)
            BASE_DM.cacheBaseUser.put(userid, BaseUserData(name, avatarUrl))
        }
    } catch (e: Exception) {
        printInfo(e)
    }
}

/**
 * Each post arrives as a positional array with indices 0 to 16, so the element order must match
 * the server's layout exactly.
 */
fun resolveLLPostJson(jsonArray: JsonArray): List<LLPostData> {
    val goodPosts = mutableListOf<LLPostData>()
    try {
        for (jo in jsonArray) {
            val lpost = LLPostData()
            val arrayJS = jo.asJsonArray
            lpost.postid = arrayJS[0].asLong
            lpost.poster = arrayJS[1].asLong
            lpost.postername = arrayJS[2].asString
            lpost.avatar = arrayJS[3].asString
            lpost.avatar = urlChangeTest(lpost.avatar)
            lpost.content = arrayJS[4].asString
            val pt = arrayJS[5].asDouble
            // The type arrives as a power-of-two flag and becomes its bit index: 8.0 gives 3 and
            // 1.0 gives 0. A value that is not a power of two is truncated (6.0 gives 2), and 0.0
            // gives negative infinity, which toInt turns into Int.MIN_VALUE.
            lpost.posttype = log2(pt).toInt()
            val imgs = arrayJS[6].asString
            // Splitting an empty string yields one empty element, which urlChangeTest still
            // prefixes, so the list is never empty.
            val imglist = imgs.split("::").map { imgsrc ->
                urlChangeTest(imgsrc)
            }
            lpost.images = imglist
            lpost.likeC = arrayJS[7].asInt
            lpost.impressC = arrayJS[8].asInt
            lpost.dtype = arrayJS[9].asInt
            val ratioValue = arrayJS[10].asDouble
            lpost.ratio = ratioValue.toString()
            val tagsString = arrayJS[11].asString
            // Splitting "" gives [""], which is why an empty first piece means no tags; "a::b"
            // gives [a, b].
            lpost.tags = if (tagsString.split("::")[0].isEmpty())  listOf() else tagsString.split("::")
            lpost.cityadcode = arrayJS[12].asString
            lpost.ilikedtype = arrayJS[13].asInt
            lpost.ilikedid = arrayJS[14].asLong
            lpost.iimpressword = arrayJS[15].asString
            lpost.iimpressid = arrayJS[16].asLong
            lpost.time = snowflakeIdToDateString(lpost.postid)
            goodPosts.add(lpost)
        }
    } catch (e: Exception) {
        printInfo(e)
    }
    return goodPosts.toList()
}

fun urlChangeTest(urlstr: String): String {
    if (urlstr.startsWith("default") || urlstr.startsWith("https://"))
        return urlstr
    else if (urlstr.startsWith("ossimg"))
        return OSSIMGURL + urlstr
    else
        return (if (urlstr.startsWith("ossimg")) "https://oss.site-b.example/" else MEDIAURL) + urlstr

}

// Inserts "-x50" before the file extension of OSS image URLs.
fun urlToX50(urlstr: String): String {
    // For example, "x/ossimg/p.jpg" becomes "x/ossimg/p-x50.jpg". The split is at the last dot, so
    // a string with no dot makes lastIndexOf return -1, and substring then throws.
    if (urlstr.contains("ossimg")) {
        val dotpos = urlstr.lastIndexOf('.')
        val stem = urlstr.substring(0, dotpos)
        val ext = urlstr.substring(dotpos)
        printInfo("p0string - $stem | $ext")
        return stem + "-x50" + ext
    }
    return urlstr
}

/**
 * Returns null for a non-200 state or a missing array. There is no try here, so a missing "in",
 * "content" or "id" key throws to the caller.
 */
fun resolveMessageJson(rp: ResponseData): List<SmsData>? {
    if (rp.state != 200) return null
    val jsonArray = rp.jsonArray ?: return null
    val slist = mutableListOf<SmsData>()
    for (jo in jsonArray) {
        val jobj = jo.asJsonObject
        val msg = SmsData()
        msg.receive = jobj.get("in").asBoolean
        msg.content = jobj.get("content").asString
        msg.smsid = jobj.get("id").asLong
        slist.add(msg)
    }
    return slist.toList()
}

/**
 * Null means the request failed; it does not mean false.
 */
fun resolveisNewest(rp: ResponseData): Boolean? {
    if (rp.state != 200) return null
    return rp.jsonElement.asBoolean
}

/**
 * Each object needs all the user keys, including "introduce", plus "idrecord" and "content"; the
 * comment's time is decoded from its idrecord.
 */
fun resolveLLCommentJson(jsonArray: JsonArray): List<LLCommentData> {
    val commentlist = mutableListOf<LLCommentData>()
    try {
        for (jo in jsonArray) {
            val jobject = jo.asJsonObject
            val cmt = LLCommentData()
            easyResolveUserDataModel(cmt.user, jobject)
            cmt.commentid = jobject.get("idrecord").asLong
            cmt.content = jobject.get("content").asString
            cmt.time = snowflakeIdToDateString(cmt.commentid)
            commentlist.add(cmt)
        }
    } catch (e: Exception) {
        printInfo(e)
    }
    return commentlist.toList()
}

fun resolveLLHotImpressWordDataModel(jsonArray: JsonArray): List<LLHotImpressWordData> {
    val wordlist = mutableListOf<LLHotImpressWordData>()
    try {
        for (jo in jsonArray) {
            val jarray = jo.asJsonArray
            // Each entry is a two-element array: the word, then its count.
            val imw = LLHotImpressWordData(jarray[0].asString, jarray[1].asInt)
            wordlist.add(imw)
        }
    } catch (e: Exception) {
        printInfo(e)
    }
    return wordlist.toList()
}

/**
 * Same object layout as comments, but the text comes from the "impress" key.
 */
fun resolveLLImpressRecordDataModel(jsonArray: JsonArray): List<LLImpressRecordData> {
    val recordlist = mutableListOf<LLImpressRecordData>()
    try {
        for (jo in jsonArray) {
            val jobject = jo.asJsonObject
            val imr = LLImpressRecordData()
            easyResolveUserDataModel(imr.user, jobject)
            imr.impressid = jobject.get("idrecord").asLong
            imr.word = jobject.get("impress").asString
            imr.time = snowflakeIdToDateString(imr.impressid)
            recordlist.add(imr)
        }
    } catch (e: Exception) {
        printInfo(e)
    }
    return recordlist.toList()
}

/**
 * Any missing required key makes the whole result null rather than a partial TopData.
 */
fun resolveUserHomePageData(jsonObject: JsonObject?): TopData? {
    if (jsonObject == null) return null
    var thp: TopData? = null
    try {
        val udm = UserDataModel()
        easyResolveUserDataModel(udm, jsonObject)
        val ifollow = jsonObject.get("ifollow").asBoolean
        val igag = jsonObject.get("igag").asBoolean
        val friendc = jsonObject.get("friendcount").asInt
        val favourc = jsonObject.get("favourcount").asInt
        val postc = jsonObject.get("postcount").asInt
        val impressc = jsonObject.get("userimpresscount").asInt
        val belikedc = jsonObject.get("belikecount").asInt

        // fanscount and userfollowcount are optional: a missing key makes get return null, and the
        // exception from reading it becomes 0.
        val fanscount = try {
            jsonObject.get("fanscount").asInt
        } catch (e: Exception) {
            0
        }
        val followcount = try {
            jsonObject.get("userfollowcount").asInt
        } catch (e: Exception) {
            0
        }

        val isfriend = jsonObject.get("isfriend").asBoolean
        thp = TopData(udm, ifollow, igag, fanscount, friendc,
            favourc, postc, impressc,
            followcount, belikedc, isfriend)
    } catch (e: Exception) {
        printInfo(e)
    }
    return thp
}

/**
 * A fixed pseudo-user for system notices; its "system" avatar is never passed through
 * urlChangeTest.
 */
fun announcementUser(): UserDataModel {
    val user = UserDataModel()
    user.userid = 1L
    user.username = "系统通知"
    user.avatar = "system"
    return user
}

fun feedbackUser(): UserDataModel {
    val user = UserDataModel()
    user.userid = 210L
    user.username = "反馈系统"
    user.avatar = "system"
    return user
}

@JvmName("resolveUserDataModelOf") fun JsonArray.resolveUserDataModel(): List<UserDataModel> = resolveUserDataModel(this)
fun resolveUserDataModel(jsonArray: JsonArray): List<UserDataModel> {
    val userlist = mutableListOf<UserDataModel>()
    try {
        for (jo in jsonArray) {
            val job = jo.asJsonObject
            userlist.add(easyResolveUserDataModelMini(job))
        }
    } catch (e: Exception) {
        printInfo(e)
    }
    return userlist.toList()
}

@JvmName("easyResolveUserDataModelMiniOf") fun JsonObject.easyResolveUserDataModelMini(): UserDataModel = easyResolveUserDataModelMini(this)
/**
 * Like easyResolveUserDataModel but without "introduce". The cache is only written for unseen ids,
 * so entries stored earlier are kept.
 */
fun easyResolveUserDataModelMini(job: JsonObject): UserDataModel {
    val xuser = UserDataModel()
    xuser.userid = job.get("id").asLong
    xuser.username = job.get("name").asString
    xuser.avatar = job.get("avatar").asString
    if (!xuser.avatar.startsWith("https")) {
        xuser.avatar = urlChangeTest(xuser.avatar)
    }
    xuser.city = job.get("city").asString
    xuser.sex = job.get("sex").asInt
    // A new CityCodeHelper is created on every call.
    xuser.cityadname = CityCodeHelper().getCityNameFromADCode(xuser.city)
    if (!BASE_DM.cacheBaseUser.containsKey(xuser.userid)) {
        BASE_DM.cacheBaseUser.put(xuser.userid, BaseUserData(xuser.username, xuser.avatar))
    }
    return xuser
}

/**
 * Fills the caller's object in place, so it returns nothing.
 */
fun easyResolveUserDataModel(udm: UserDataModel, job: JsonObject) {
    udm.userid = job.get("id").asLong
    udm.username = job.get("name").asString
    udm.avatar = job.get("avatar").asString
    if (!udm.avatar.startsWith("https")) {
        udm.avatar = urlChangeTest(udm.avatar)
    }
    udm.city = job.get("city").asString
    udm.sex = job.get("sex").asInt
    udm.userintroduction = job.get("introduce").asString
    udm.cityadname = CityCodeHelper().getCityNameFromADCode(udm.city)
    if (!BASE_DM.cacheBaseUser.containsKey(udm.userid)) {
        BASE_DM.cacheBaseUser.put(udm.userid, BaseUserData(udm.username, udm.avatar))
    }
}

/**
 * Always returns three slots. A null array gives [0, 0, 0], and [4, 7] gives [4, 7, 0]. A fourth
 * element throws IndexOutOfBounds, which is swallowed after the first three are filled.
 */
fun resolve3Count(jsonArray: JsonArray?): List<Int> {
    val count = mutableListOf<Int>(0, 0, 0)
    if (jsonArray != null)
        try {
            for ((i, je) in jsonArray.withIndex()) {
                count[i] = je.asInt
            }
        } catch (e: Exception) {
        }
    return count
}

@JvmName("resolveSRListOf") fun JsonArray?.resolveSRList(): List<Pair<Int, String>> = resolveSRList(this)
/**
 * A null array gives an empty list; a missing "id" or "word" key throws, because there is no try.
 */
fun resolveSRList(jsonArray: JsonArray?): List<Pair<Int, String>> {
    printInfo(jsonArray)
    printInfo("ha ??")
    return jsonArray?.map {
        Pair(it.asJsonObject.get("id").asInt, it.asJsonObject.get("word").asString)
    } ?: emptyList()
}

fun resolvePostsDatas(rp: ResponseData?): List<LLPostData>? {
    if (rp == null || rp.state != 200) return null
    // The elvis return gives null when the response has no array.
    return resolveLLPostJson(rp.jsonArray ?: return null)
}

// The first array element is a "^"-separated message: type, target, content, sender id, sender name, id[, image].
fun resolveSubMsgData(rp: ResponseData?): SubMsgData? {
    if (rp == null || rp.state != 200) return null
    val jsona = rp.jsonArray ?: return null
    val content = jsona[0].asString
    // "^" is escaped because it is a regex anchor. For example, "msg^12^hi^5^name^99" splits into
    // six fields and gives type 0 with postid 12.
    val fields = content.split("\\^".toRegex())
    // Only "msg" (type 0) and "lw" (type 1) are recognised; any other prefix returns null.
    return when (fields[0]) {
        "msg" -> SubMsgData(
            type = 0,
            postid = fields[1].toLong(),
            content = fields[2],
            sender = fields[3].toLong(),
            sendername = fields[4],
            snowflakeid = fields[5].toLong()
        )
        "lw" -> {
            SubMsgData(
                type = 1,
                postid = fields[1].toLong(),
                content = fields[2],
                sender = fields[3].toLong(),
                sendername = fields[4],
                snowflakeid = fields[5].toLong()
            ).apply {
                // "lw" needs a seventh field; with fewer fields, the index access throws to the
                // caller.
                fimg = fields[6]
            }
        }
        else -> null
    }
}
