/*
 * Wraps the app's server API as suspend functions that each build a RequestDataModel with a
 * command name, fill its body, and send it over the shared WebSocketHelper through sendWSRequest.
 * sendWSRequest connects if needed and gives up with null after five seconds. Most calls stamp the
 * body with BASE_DM.myuuid, so they act for whichever account is stored there. The three login
 * routes pass the returned user record to localLoginAccount. Callers get the raw ResponseData
 * back, except the post loaders, which keep only a state-200 reply and turn its array into
 * LLPostData.
 */
package top.garlavik.msite

import android.content.Context

import com.google.gson.JsonArray

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.RequestDataModel
import top.garlavik.msite.web.ResponseData
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.resolveLLPostJson

@JvmName("isWSConnectedOf") fun Context.isWSConnected(): Boolean = isWSConnected(this)
/**
 * Reports the helper's isOpen flag at the moment of the call and does not try to connect.
 */
fun isWSConnected(context: Context): Boolean {
    return WebSocketHelper.getHelper(context).isOpen
}

@JvmName("wsConnectOf") suspend fun Context.wsConnect(wait: Int = 1000): Unit = wsConnect(this, wait)
/**
 * Times helper.connect with the wall clock and logs the elapsed milliseconds. wait is handed to
 * connect unchanged, and unlike sendWSRequest, no timeout bounds this call.
 */
suspend fun wsConnect(context: Context, wait: Int = 1000) {
    val helper = WebSocketHelper.getHelper(context)
    val l =System.currentTimeMillis()
    helper.connect(wait)
    printInfo("连接耗时: ${System.currentTimeMillis()-l} ms")
}

@JvmName("wsCloseOf") fun Context.wsClose(): Unit = wsClose(this)
/**
 * A later request does not depend on reopening here, since sendWSRequest calls connect before
 * every send.
 */
fun wsClose(context: Context) {
    WebSocketHelper.getHelper(context).disconnect()
}

/**
 * The 5000 ms budget covers connect and sendRequest together: if connecting takes 4200 ms, the
 * reply must arrive within the remaining 800 ms or the whole block is cancelled and null comes
 * back. Null therefore means either a timeout or a null from sendRequest, and callers cannot tell
 * which. files ride with the request and stay null for plain calls.
 */
suspend fun sendWSRequest(context: Context, model: RequestDataModel, files: List<ByteArray>? = null): ResponseData? {
    return withTimeoutOrNull(5000) {
        val helper = WebSocketHelper.getHelper(context)
        helper.connect()
        helper.sendRequest(model, files)
    }
}

/**
 * block is wrapped in a new lambda before it is stored, so the caller's function object is not the
 * handle; removal goes by key through unHookWSResponse.
 */
fun hookWSResponse(key: String, block: (SubMsgData) -> Unit) {
    // existingHelper may give null, and then the hook is dropped with no error. Hooking before any
    // helper exists has no effect.
    WebSocketHelper.existingHelper?.hookResponse(key, { block(it) })
}

/**
 * Like hooking, this acts only on the helper that already exists; with none, nothing happens and
 * no error is raised.
 */
fun unHookWSResponse(key: String) {
    WebSocketHelper.existingHelper?.unHookResponse(key)
}

/**
 * Makes up to three attempts while the reply is null, pausing 100 ms between them, so the worst
 * case is 3 × 5000 + 2 × 100 = 15200 ms. A non-null reply ends the loop whatever its state, and
 * the same request object is sent each time. The result is the reply's jsonArray, or null when
 * every attempt failed.
 */
suspend fun checkVersion(context: Context): JsonArray? {
    //创建请求头
    val reqm = RequestDataModel("checkversion")

    var loopcount = 0
    var rdm: ResponseData? = null
    while (loopcount < 3 && rdm == null) {
        if (loopcount != 0) {
            delay(100)
        }
        rdm = sendWSRequest(context, reqm)
        loopcount++
    }
    return rdm?.jsonArray
}

/**
 * ispw picks both the command and the body field: a password goes in pw, otherwise the same string
 * is sent as auth for a code login. Local sign-in happens whenever the reply carries data, without
 * looking at state, and the reply is returned either way so the caller can read the outcome.
 */
suspend fun login(
    context: Context,
    ispw: Boolean,
    phonestr: String,
    pwstr: String
): ResponseData? {
    printInfo("go login")
    //设置请求头
    val reqm = RequestDataModel(if (ispw) "login_phone_pw" else "login_phone_code")
    val reqb = reqm.body
    reqb.phone = phonestr
    //设置请求体
    if (ispw) {
        reqb.pw = pwstr
    } else {
        reqb.auth = pwstr
    }
    reqb.appsign = getAppSign(context)
    val rdata = sendWSRequest(context, reqm)
    val jodata = rdata?.model?.data
    // The data must be a JSON object holding id, uuid, name, avatar, cellphone, switch and
    // lastlogintime. Gson's get gives null for an absent member, so a missing key throws out of
    // this call instead of returning.
    if (jodata != null) {
        val longid = jodata.asJsonObject.get("id").asLong
        val uuidstr = jodata.asJsonObject.get("uuid").asString
        val namestr = jodata.asJsonObject.get("name").asString
        val portraitstr = jodata.asJsonObject.get("avatar").asString
        val cellphone = jodata.asJsonObject.get("cellphone").asString
        val switch = jodata.asJsonObject.get("switch").asInt
        val lastlogtimestr = jodata.asJsonObject.get("lastlogintime").asString
        // lastlogintime arrives as text and is turned into a timestamp before it is stored.
        val longlasttime = timestringToTimestamp(lastlogtimestr)
        localLoginAccount(
            context,
            longid,
            uuidstr,
            namestr,
            portraitstr,
            cellphone,
            switch,
            longlasttime
        )
    }
    return rdata
}

//一键登录
suspend fun loginByOneKey(context: Context, atoken: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("login_onekey")
    val reqb = reqm.body
    // Same flow as login with a fixed command: the one-key token travels as strdata next to the
    // app signature. The reply's user record is stored under the same all-fields-present rule.
    reqb.strdata = atoken
    reqb.appsign = getAppSign(context)
    val rdata = sendWSRequest(context, reqm)
    val jodata = rdata?.model?.data
    if (jodata != null) {
        val longid = jodata.asJsonObject.get("id").asLong
        val uuidstr = jodata.asJsonObject.get("uuid").asString
        val namestr = jodata.asJsonObject.get("name").asString
        val portraitstr = jodata.asJsonObject.get("avatar").asString
        val phonestr = jodata.asJsonObject.get("cellphone").asString
        val switch = jodata.asJsonObject.get("switch").asInt
        val lastlogtimestr = jodata.asJsonObject.get("lastlogintime").asString
        val longlasttime = timestringToTimestamp(lastlogtimestr)
        localLoginAccount(
            context,
            longid,
            uuidstr,
            namestr,
            portraitstr,
            phonestr,
            switch,
            longlasttime
        )
    }
    return rdata
}

//尝试uuid登录
@JvmName("autoLoginByUUIDOf") suspend fun Context.autoLoginByUUID(): Boolean = autoLoginByUUID(this)
/**
 * Returns false without sending anything when no stored account uuid exists, and false again when
 * the reply or its data is null. true means the server's user record was stored locally. The
 * stored uuid is what gets sent, but the uuid saved afterwards is the one the server returns.
 */
suspend fun autoLoginByUUID(context: Context): Boolean {
    val uuidstr = readAccount() ?: return false
    //设置请求头
    val reqm = RequestDataModel("login_uuid")
    val reqb = reqm.body
    reqb.uuid = uuidstr
    reqb.appsign = getAppSign(context)
    val rdata = sendWSRequest(context, reqm)
    val jodata = rdata?.model?.data ?: return false
    val longid = jodata.asJsonObject.get("id").asLong
    val uuidstr2 = jodata.asJsonObject.get("uuid").asString
    val namestr = jodata.asJsonObject.get("name").asString
    val portraitstr = jodata.asJsonObject.get("avatar").asString
    val phonestr = jodata.asJsonObject.get("cellphone").asString
    val switch = jodata.asJsonObject.get("switch").asInt
    val lastlogtimestr = jodata.asJsonObject.get("lastlogintime").asString
    val longlasttime = timestringToTimestamp(lastlogtimestr)
    localLoginAccount(
        context,
        longid,
        uuidstr2,
        namestr,
        portraitstr,
        phonestr,
        switch,
        longlasttime
    )
    return true
}

//验证我的手机号
suspend fun checkMyPhone(context: Context, pstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("checkmyphone")
    val reqb = reqm.body
    // The phone is sent alongside the account named by BASE_DM.myuuid, so this needs a signed-in
    // uuid.
    reqb.uuid = BASE_DM.myuuid
    reqb.phone = pstr
    return sendWSRequest(context, reqm)
}

//修改密码
suspend fun changePW(context: Context, astr: String, pstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("changepw")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // astr goes out as auth and pstr as npw; no old password is part of this request.
    reqb.auth = astr
    reqb.npw = pstr
    return sendWSRequest(context, reqm)
}

//更换手机号
suspend fun changePhone(
    context: Context,
    ophonestr: String,
    pwstr: String,
    nphonestr: String,
    nauthstr: String
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("changephone")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // Four values travel together: the current password and phone, plus the new phone and its code
    // in auth.
    reqb.pw = pwstr
    reqb.phone = ophonestr
    reqb.nphone = nphonestr
    reqb.auth = nauthstr
    return sendWSRequest(context, reqm)
}

@JvmName("changeUserInfoOf") suspend fun Context.changeUserInfo(namestr: String? = null, introducestr: String? = null, sexvalue: Int? = null, cityvalue: String? = null, birthstr: String? = null, ll: List<Long>? = null, files: List<ByteArray>? = null): ResponseData? = changeUserInfo(this, namestr, introducestr, sexvalue, cityvalue, birthstr, ll, files)
/**
 * Every field is assigned, nulls included, so a field the caller leaves out is set to null on the
 * body; how a null is serialized is up to RequestDataModel. ll travels as longlist, and files ride
 * with the request.
 */
suspend fun changeUserInfo(
    context: Context,
    namestr: String? = null,
    introducestr: String? = null,
    sexvalue: Int? = null,
    cityvalue: String? = null,
    birthstr: String? = null,
    ll: List<Long>? = null,
    files: List<ByteArray>? = null
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("changeuserinfo")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.name = namestr
    reqb.introduce = introducestr
    reqb.sex = sexvalue
    reqb.city = cityvalue
    reqb.birthday = birthstr
    reqb.longlist = ll
    return sendWSRequest(context, reqm, files)
}

suspend fun followUser(
    context: Context,
    tid: Long,
    ftype: Int  //2:特别关注 1：关注
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("alterfollow")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = tid
    reqb.follow = ftype
    // unFollowUser uses its own command, so this one only ever carries a level in follow.
    return sendWSRequest(context, reqm)
}

suspend fun unFollowUser(context: Context, tid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("unfollow")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = tid
    return sendWSRequest(context, reqm)
}

suspend fun checkIsFriend(context: Context, tid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("checkfriend")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = tid
    return sendWSRequest(context, reqm)
}

/**
 * getMySpecialPost and getMyFollowPost send the same command and differ only in follow: 2 here, 1
 * in the next one, matching the codes in followUser. hid goes as headid and iu as isupdate, the
 * pair most listing calls below also use.
 */
suspend fun getMySpecialPost(context: Context, hid: Long, iu: Boolean = false): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getnewpost_follow")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.headid = hid
    reqb.isupdate = iu
    reqb.follow = 2
    return sendWSRequest(context, reqm)
}

suspend fun getMyFollowPost(context: Context, hid: Long, iu: Boolean = false): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getnewpost_follow")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.headid = hid
    reqb.isupdate = iu
    reqb.follow = 1
    return sendWSRequest(context, reqm)
}

// 发送留言
suspend fun sendMsg(context: Context, rid: Long, msg: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("sendmsg")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.receiver = rid
    reqb.message = msg
    return sendWSRequest(context, reqm)
}

//获取留言
suspend fun getMsg(context: Context, tar: Long, head: Long, isrefresh: Boolean): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getmsg")
    // tar names the other user of the conversation; head and isrefresh go out as headid and
    // isupdate.
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = tar
    reqb.headid = head
    reqb.isupdate = isrefresh
    return sendWSRequest(context, reqm)
}

//检测视图是否为最新
suspend fun checkNewestMsg(context: Context, usertalkto: Long, md5hex: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("isnewestmsg")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = usertalkto
    // The caller's hex digest travels in content, the same field other calls use for text.
    reqb.content = md5hex
    return sendWSRequest(context, reqm)
}

//设置post
suspend fun addPost(
    context: Context,
    cstr: String,
    cityvalue: String,
    dtype: Int,
    ptype: Int,
    rvalue: Float,
    taglist: List<String>,
    files: List<ByteArray>
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("addpost")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.content = cstr
    reqb.city = cityvalue
    reqb.displaytype = dtype
    reqb.strlist = taglist
    // posttype is a one-bit mask: ptype 0 gives 1 and ptype 3 gives 8. Kotlin's Int shl uses only
    // the low five bits of the count, so ptype 32 gives 1 again and 31 gives a negative value.
    // ptype must stay in 0..30 for a positive single bit.
    reqb.posttype = 1 shl ptype
    reqb.ratio = rvalue
    return sendWSRequest(context, reqm, files)
}

suspend fun alterPost(context: Context, cstr: String, pid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("alterpost")
    // Only the new content and the post id are sent; tags, city and files are not part of an edit.
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.content = cstr
    reqb.post = pid
    return sendWSRequest(context, reqm)
}

suspend fun delPost(context: Context, pid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("delpost")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    return sendWSRequest(context, reqm)
}

suspend fun sendFeedBack(context: Context, str: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("sendfeedback")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.content = str
    return sendWSRequest(context, reqm)
}

//加载三级评论
suspend fun update3c(context: Context, pid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("update3c")
    val reqb = reqm.body
    // No uuid is attached, so only the post id shapes this request; the same holds for
    // getPostComments, getPostImpress and getPostHotImpress.
    reqb.post = pid
    return sendWSRequest(context, reqm)
}

suspend fun getFreshComments(context: Context): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getfreshcomments")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    return sendWSRequest(context, reqm)
}

suspend fun getPostComments(context: Context, pid: Long, idrid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("fetchcomments")
    val reqb = reqm.body
    reqb.post = pid
    // idrid goes as headid, the field the listing calls use as their starting id.
    reqb.headid = idrid
    return sendWSRequest(context, reqm)
}

suspend fun addComment(context: Context, pid: Long, cstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("addcomment")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.content = cstr
    return sendWSRequest(context, reqm)
}

suspend fun alterComment(context: Context, pid: Long, idrid: Long, cstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("altercomment")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.headid = idrid
    reqb.content = cstr
    return sendWSRequest(context, reqm)
}

suspend fun delComment(context: Context, pid: Long, idrid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("delcomment")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.headid = idrid
    return sendWSRequest(context, reqm)
}

//获得印象
suspend fun getPostImpress(context: Context, pid: Long, idrid: Long, sort: Int): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getpostimpress")
    val reqb = reqm.body
    reqb.post = pid
    reqb.headid = idrid
    // sort travels as sorttype, the same field discoverPost fills from st.
    reqb.sorttype = sort
    return sendWSRequest(context, reqm)
}

suspend fun getPostHotImpress(context: Context, pid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getposthotimpress")
    val reqb = reqm.body
    reqb.post = pid
    return sendWSRequest(context, reqm)
}

suspend fun addImpress(context: Context, pid: Long, cstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("addimpress")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    // Impression text travels as impressword, not content as with comments.
    reqb.impressword = cstr
    return sendWSRequest(context, reqm)
}

suspend fun alterImpress(context: Context, pid: Long, idrid: Long, cstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("alterimpress")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.headid = idrid
    reqb.impressword = cstr
    return sendWSRequest(context, reqm)
}

suspend fun delImpress(context: Context, pid: Long, idrid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("delimpress")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.headid = idrid
    return sendWSRequest(context, reqm)
}

suspend fun blockImpress(context: Context, isactive: Boolean, word: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("blockimpress")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // One command serves both values of the active flag, with the word carried in impressword.
    reqb.active = isactive
    reqb.impressword = word
    return sendWSRequest(context, reqm)
}

suspend fun addgag(context: Context, user: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("addgag")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // addgag, ungag and getgags all act on the current uuid, with the other user placed in target.
    reqb.target = user
    return sendWSRequest(context, reqm)
}

suspend fun ungag(context: Context, user: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("ungag")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = user
    return sendWSRequest(context, reqm)
}

suspend fun getgags(context: Context): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getgags")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    return sendWSRequest(context, reqm)
}

suspend fun mainSearch(
    context: Context,
    stype: Int,
    sstr: String,
    cityvalue: String? = null
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("search")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.searchtype = stype
    reqb.text = sstr
    // cityvalue may be null here and is assigned as is, while getHotSearchWord takes a non-null
    // city.
    reqb.city = cityvalue
    return sendWSRequest(context, reqm)
}

suspend fun getSearchHistory(context: Context): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getsearchhistory")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    return sendWSRequest(context, reqm)
}

suspend fun searchContactUser(context: Context, phones: List<String>): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("searchcontact")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // The phone numbers go as strlist, the field addPost uses for tags.
    reqb.strlist = phones
    return sendWSRequest(context, reqm)
}

suspend fun getHotSearchWord(
    context: Context,
    stype: Int,
    hintstr: String,
    cityvalue: String
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("gethotsearch")
    val reqb = reqm.body
    reqb.searchtype = stype
    reqb.text = hintstr
    reqb.city = cityvalue
    return sendWSRequest(context, reqm)
}

suspend fun fetchuserbase(context: Context, userids: List<Long>): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("fetchuserbase")
    val reqb = reqm.body
    // Many user ids go in one request as longlist, with no uuid attached.
    reqb.longlist = userids
    return sendWSRequest(context, reqm)
}

suspend fun fetchpostbase(context: Context, pid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("fetchpostbase")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    return sendWSRequest(context, reqm)
}

suspend fun loadUserPhoto(
    context: Context,
    userid: Long, startid: Long, count: Int = 18, iu: Boolean
): List<LLPostData>? {
    // Asks fetch for searchtype 2 starting at startid, 18 items unless told otherwise. A null
    // reply, a state other than 200 and a missing array all give null, so the caller cannot tell
    // them apart.
    val rdm = fetch(context, userid, 2, iu, null, startid, count) ?: return null
    if (rdm.state != 200) return null
    val ja = rdm.jsonArray ?: return null
    return resolveLLPostJson(ja)
}

suspend fun loadUserLikedPhoto(
    context: Context,
    userid: Long, startid: Long, count: Int = 18, iu: Boolean
): List<LLPostData>? {
    // Identical to loadUserPhoto except that fetch is asked for searchtype 3.
    val rdm = fetch(context, userid, 3, iu, null, startid, count) ?: return null
    if (rdm.state != 200) return null
    val ja = rdm.jsonArray ?: return null
    return resolveLLPostJson(ja)
}

suspend fun loadUserImpressedDetail(
    context: Context,
    userid: Long,
    impressword: String,
    startid: Long,
    count: Int = 18,
    iu: Boolean
): List<LLPostData>? {
    // Uses searchtype 5 and passes impressword through. An empty impressword leaves that body
    // field unset, because fetch skips it.
    val rdm = fetch(context, userid, 5, iu, null, startid, count, impressword) ?: return null
    if (rdm.state != 200) return null
    val ja = rdm.jsonArray ?: return null
    return resolveLLPostJson(ja)
}

suspend fun loadUserImpressed(context: Context, userid: Long): ResponseData? {
    // Searchtype 4 with fetch's defaults: headid 0, count 27, no city and isupdate false. The raw
    // reply comes back here, not a parsed list.
    return fetch(context, userid, 4, false)
}

/**
 * One command serves several listings told apart by searchtype; the loaders above use 2, 3, 4 and
 * 5. impressword is set only for a non-empty string, so the empty default leaves that body field
 * at whatever RequestDataModel starts with.
 */
suspend fun fetch(
    context: Context,
    tid: Long,
    stype: Int,
    iu: Boolean,
    cityvalue: String? = null,
    hrid: Long = 0,
    countvalue: Int = 27,
    impressstr: String = ""
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("fetch")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = tid
    reqb.city = cityvalue
    reqb.searchtype = stype
    reqb.headid = hrid
    reqb.isupdate = iu
    reqb.count = countvalue
    if (impressstr.isNotEmpty()) {
        reqb.impressword = impressstr
    }
    return sendWSRequest(context, reqm)
}

@JvmName("addLikeOf") suspend fun Context.addLike(pid: Long, ltype: Int): ResponseData? = addLike(this, pid, ltype)
suspend fun addLike(context: Context, pid: Long, ltype: Int): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("like")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    // ltype goes as liketype, the field alterLike and delLike also fill.
    reqb.liketype = ltype
    return sendWSRequest(context, reqm)
}

suspend fun alterLike(context: Context, pid: Long, oltype: Int, ltype: Int, idrid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("alterlike")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    // Both the old and the new like type are sent, with the like record's id in headid.
    reqb.oldliketype = oltype
    reqb.liketype = ltype
    reqb.headid = idrid
    return sendWSRequest(context, reqm)
}

@JvmName("delLikeOf") suspend fun Context.delLike(pid: Long, ltype: Int, idrid: Long): ResponseData? = delLike(this, pid, ltype, idrid)
suspend fun delLike(context: Context, pid: Long, ltype: Int, idrid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("dellike")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.post = pid
    reqb.liketype = ltype
    reqb.headid = idrid
    return sendWSRequest(context, reqm)
}

suspend fun discoverPost(
    context: Context,
    ptype: Int, cityvalue: String,
    st: Int = 0, hrid: Long = 0,
    countvalue: Int = 10, tag: String? = null, impress: String? = null, iu: Boolean = false
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("discover_post")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // The same mask rule as in addPost applies, so ptype must stay in 0..30. tag and impress may
    // be null and are assigned as is.
    reqb.posttype = 1 shl ptype //帖子类型按位表示
    reqb.city = cityvalue
    reqb.sorttype = st
    reqb.headid = hrid
    reqb.tagname = tag
    reqb.impressword = impress
    reqb.count = countvalue
    reqb.isupdate = iu
    return sendWSRequest(context, reqm)
}

suspend fun addLeaveWord(
    context: Context,
    receiverid: Long,
    postid: Long,
    contentstr: String
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("addleaveword")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // A leave word is tied to both a post and a receiver, and the text travels as content.
    reqb.post = postid
    reqb.receiver = receiverid
    reqb.content = contentstr
    return sendWSRequest(context, reqm)
}

suspend fun getLeaveWordBox(
    context: Context,
    iu: Boolean = true, hid: Long = 0
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getleavewordbox")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.headid = hid
    reqb.isupdate = iu
    return sendWSRequest(context, reqm)
}

/**
 * Narrows the leave-word listing to one user and one post, with the same isupdate true and headid
 * 0 defaults as getLeaveWordBox.
 */
suspend fun getLeaveWordLine(
    context: Context,
    targetuser: Long, postid: Long,
    iu: Boolean = true, hid: Long = 0
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getleavewordline")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = targetuser
    reqb.post = postid
    reqb.headid = hid
    reqb.isupdate = iu
    return sendWSRequest(context, reqm)
}

@JvmName("getMyRelationOf") suspend fun Context.getMyRelation(rtype: Int): ResponseData? = getMyRelation(this, rtype)
suspend fun getMyRelation(context: Context,
                          rtype: Int): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("get_myrelation")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // rtype goes as targettype, the field complaint fills from its target's type.
    reqb.targettype = rtype
    return sendWSRequest(context, reqm)
}

@JvmName("getUserFriendsOf") suspend fun Context.getUserFriends(userid: Long): ResponseData? = getUserFriends(this, userid)
suspend fun getUserFriends(context: Context, userid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("get_userfriends")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = userid
    return sendWSRequest(context, reqm)
}

suspend fun getUserLikers(context: Context, userid: Long): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("get_userlikers")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    reqb.target = userid
    return sendWSRequest(context, reqm)
}

suspend fun hotTags (context: Context, cityvalue: String, x: Double = 0.0, y: Double = 0.0): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("hottags")
    val reqb = reqm.body
    reqb.city = cityvalue
    return sendWSRequest(context, reqm)
}

//获取短信登录时效token
suspend fun getSmsToken(context: Context): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("getsmstoken")
    val reqb = reqm.body
    // Carries only the app signature and no uuid, like the login requests that also use
    // getAppSign.
    reqb.appsign = getAppSign(context)
    return sendWSRequest(context, reqm)
}

//投诉
suspend fun complaint(
    context: Context,
    cdata: LLComplaintFragment.ComplaintData,
    ctype: Int,
    tstr: String,
    files: List<ByteArray>? = null
): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("complaint")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // The defendant's id goes in receiver, while target and targettype name the item complained
    // about. ctype goes in complainttype, tstr in text, and files ride with the request.
    reqb.receiver = cdata.defendantuserid
    reqb.target = cdata.target
    reqb.targettype = cdata.targettype.value
    reqb.complainttype = ctype
    reqb.text = tstr
    return sendWSRequest(context, reqm, files)
}

//注销账号
suspend fun delaccount(context: Context, pwstr: String, authstr: String): ResponseData? {
    //设置请求头
    val reqm = RequestDataModel("abandon_user")
    val reqb = reqm.body
    reqb.uuid = BASE_DM.myuuid
    // Both the password and an auth code are sent together with the current uuid.
    reqb.pw = pwstr
    reqb.auth = authstr
    return sendWSRequest(context, reqm)
}
