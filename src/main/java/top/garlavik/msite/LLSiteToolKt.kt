/*
 * Helpers for session setup and teardown, the per-user local database, user-name lookup, version
 * checks, display text and a custom snackbar. The login functions fill the shared BASE_DM first
 * and only then call setupDaoDB, because the database file name comes from BASE_DM.myid. The
 * stored account under the "USD" key is written by localLoginAccount, read by readAccount and
 * deleted by logoutAccount. Both version checks use the same dotted-segment comparison.
 * loadBaseUserData fills BASE_DM.cacheBaseUser from local data and the network, and it returns
 * that shared map.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import com.amap.api.location.AMapLocationClient
import com.github.yuweiguocn.library.greendao.MigrationHelper
import com.google.android.material.snackbar.Snackbar
import com.mob.MobSDK
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.database.Database
import top.garlavik.msite.daodata.DaoMaster
import top.garlavik.msite.daodata.LeaveWordDataDao
import top.garlavik.msite.daodata.SmsDataDao
import top.garlavik.msite.databinding.AdTestBinding
import top.garlavik.msite.databinding.ToastLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.BaseDataModel
import top.garlavik.msite.web.BaseUserData
import top.garlavik.msite.web.RequestDataModel
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.UserSecurityData
import top.garlavik.msite.web.resolveBaseUserData
import top.garlavik.msite.web.urlChangeTest
import kotlin.math.max
import kotlin.math.pow

@JvmName("slice210StringOf") fun String.slice210String(): String = slice210String(this)
/**
 * Drops everything up to and including the first "::". For example, "a::b::c" gives "b::c", and
 * text without "::" comes back unchanged.
 */
fun slice210String(str: String): String {
    val trs = str.indexOf("::")
    return if (trs >= 0) {
        str.slice((trs + 2) until str.length)
    } else str
}

@JvmName("contentKeyWordchangeOf") fun String.contentKeyWordchange(): String = contentKeyWordchange(this)
/**
 * Each key found in the text is replaced by its fixed notice text wherever it appears. All other
 * text is kept as it is.
 */
fun contentKeyWordchange(str: String): String {
    val keywords = mapOf(
            "|defbp|" to "您发布的贴文涉嫌违规,已按相关法律法规删除,贴文ID"
    )
    var tmpstr = str
    keywords.forEach {
        tmpstr = tmpstr.replace(it.key, it.value)
    }
    return tmpstr
}

fun disableAllTouch(bool: Boolean) {
    MainActivity.dispatchTouch = bool
}

@JvmName("getSRTextWithSymbolOf") fun String.getSRTextWithSymbol(type: Int): String = getSRTextWithSymbol(this, type)
/**
 * A type of 1 gives "# text", and any other type gives "& text".
 */
fun getSRTextWithSymbol(text: String, type: Int): String {
    return "${if(type == 1) "#" else "&"} $text"
}

suspend fun readAccount(): String? {
    // The read runs on the IO dispatcher. The result is null when no account has been stored, or
    // after logoutAccount has deleted it.
    val account = withContext(Dispatchers.IO) { Paper.book().read<UserSecurityData?>("USD", null) }
    printInfo("read account ${account?.uuid}")
    return account?.uuid
}

@JvmName("guestLoginAccountOf") fun Context.guestLoginAccount(): Unit = guestLoginAccount(this)
/**
 * The guest uses id 0, so isMe(0) is true during a guest session, and setupDaoDB opens
 * "local0.db".
 */
fun guestLoginAccount(context: Context) {
    BASE_DM.myid = 0L
    BASE_DM.myuuid = "guest"
    BASE_DM.myname = "游客"
    BASE_DM.myavatar = urlChangeTest("default")
    BASE_DM.cellphone = ""
    BASE_DM.switch = 0
    BASE_DM.lastLogin = timestampToSnowflakeId(0L)

    setupDaoDB(context)
}

/**
 * BASE_DM must be filled before setupDaoDB, since the database name depends on myid. After that, a
 * "getnewmsg2" request is sent.
 */
suspend fun localLoginAccount(context: Context, userid: Long, uuid: String, name: String, avatar: String,
                              phonestr: String, switch: Int, lastts: Long) {
    val userSecurityData = UserSecurityData(userid, uuid, name, avatar)

    BASE_DM.myid = userid
    BASE_DM.myuuid = uuid
    BASE_DM.myname = name
    BASE_DM.myavatar = urlChangeTest(avatar)
    BASE_DM.cellphone = phonestr
    BASE_DM.switch = switch
    BASE_DM.lastLogin = timestampToSnowflakeId(lastts)

    Paper.book().write("USD", userSecurityData)
    setupDaoDB(context)

    val forMsgCmd = RequestDataModel("getnewmsg2")
    val body = forMsgCmd.body
    body.uuid = uuid
    val freshBox = LLLocalDataHelper().loadLocalFreshMsgBox()
    // The update flag is true only when no fresh messages are stored locally.
    body.isupdate = freshBox.isEmpty()

    // If the socket request returns no JSON object, no messages are handled and no view is
    // refreshed.
    sendWSRequest(context, forMsgCmd)?.jsonObject?.run {
        MSGMANAGER.handleMSGData(this)
        val cfragment = LLNavFragment.currentfragment
        if (cfragment is LLMessageManager.OnRecvMessage) {
            cfragment.adjustView(cfragment.requireView())
        }
    }
}

/**
 * Each call builds a new open helper for "local<myid>.db" and replaces MainActivity.daosession.
 * Reading writableDatabase is what triggers table creation or the upgrade path.
 */
private fun setupDaoDB(context: Context?) {
    object : DaoMaster.OpenHelper(context, "local${BASE_DM.myid}.db") {

        val upgradeHelper = object : MigrationHelper.ReCreateAllTableListener{
            override fun onCreateAllTables(db: Database?, ifNotExists: Boolean) {
                DaoMaster.createAllTables(db, ifNotExists)
            }

            override fun onDropAllTables(db: Database?, ifExists: Boolean) {
                DaoMaster.dropAllTables(db, ifExists)
            }

        }

        /**
         * On a schema version change, MigrationHelper migrates the SmsData and LeaveWordData
         * tables. It does this through the listener, which drops and recreates all tables.
         */
        override fun onUpgrade(db: Database, oldVersion: Int, newVersion: Int) {
            printInfo("oldv: $oldVersion  newv: $newVersion")
            MigrationHelper.migrate(db, upgradeHelper, SmsDataDao::class.java, LeaveWordDataDao::class.java)
        }
    }.run {
        MainActivity.daosession = DaoMaster(writableDatabase).newSession()
    }
}

@JvmName("logoutAccountOf") suspend fun Context.logoutAccount(): Unit = logoutAccount(this)
/**
 * The socket is closed and push is unregistered on the main thread before the stored account is
 * deleted. Replacing BASE_DM also clears myid and the user cache.
 */
suspend fun logoutAccount(context: Context) {
    withContext(Dispatchers.Main){
        wsClose(context)
        LLPushHelper.unRegisterHelper()
    }

    Paper.book().delete("USD")
    BASE_DM = BaseDataModel()
}

/**
 * Ids not yet cached are first looked up in local cached data, and only the misses are fetched. A
 * duplicate id that misses both is queued once per occurrence. The returned map is the whole
 * shared cache. It can hold other users, and it has no entry for an id whose fetch returned
 * nothing.
 */
suspend fun loadBaseUserData(context: Context, userids: List<Long>): MutableMap<Long, BaseUserData> {
    val loadReq = ArrayList<Long>()
    userids.forEach { uid ->
        if (uid !in BASE_DM.cacheBaseUser.keys) {
            LLLocalDataHelper().getCacheTopData(uid)?.also {
                BASE_DM.cacheBaseUser[uid] = BaseUserData(it.udm.username, it.udm.avatar)
            } ?: loadReq.add(uid)
        }
    }
    if (loadReq.isEmpty()) return BASE_DM.cacheBaseUser
    fetchuserbase(context, loadReq)?.jsonArray?.resolveBaseUserData()
    return BASE_DM.cacheBaseUser
}

/**
 * Fills in placeholder name and avatar values when the id could not be resolved.
 */
suspend fun loadBaseUserData(context: Context, uid: Long): UserDataModel {
    val result = loadBaseUserData(context, listOf(uid))[uid]
    return UserDataModel().also {
        it.userid = uid
        it.username = result?.name ?: "未知用户"
        it.avatar = result?.avatar ?: "default"
    }
}

@JvmName("isMeOf") fun Long.isMe(): Boolean = isMe(this)
fun isMe(userid: Long): Boolean {
    return userid == BASE_DM.myid
}

@JvmName("reduceNumberOf") fun Int.reduceNumber(): String = reduceNumber(this)
/**
 * Each division by 10000 that stays positive adds 4 to the exponent. For example, 12345 gives plus
 * 4 and a ratio of 1.2345 - 0.05 = 1.1845, shown as "1 万". A value of 19999 gives 1.9499, shown as
 * "2 万". Values below 10000, and negative values, are returned as plain digits.
 */
fun reduceNumber(count: Int): String {
    var num = count
    var plus = 0
    repeat(2){
        num /= 10000
        if (num > 0) plus += 4
    }
    val ratio = count.div(10.0.pow(plus.toDouble())) - 0.05
    return when (plus) {
        4 -> "%.0f 万".format(ratio)
        8 -> "%.0f 亿".format(ratio)
        else -> count.toString()
    }
}

/**
 * Returns true only when the first differing segment of checkversion is larger. For example,
 * client "1.2" against "1.2.1" compares 1 > 0 at the third segment and returns true. A non-numeric
 * segment throws NumberFormatException.
 */
fun checkVersionUpdate(checkversion: String = WEB_VERSION): Boolean {
    val f1 = CLIENT_VERSION.split(".")
    val f2 = checkversion.split(".")
    var r = false
    // 逐段比较，第一段不同的数字决定结果，缺少的段按 0 处理
    for (i in 0 until max(f1.size, f2.size)) {
        val newer = f2.getOrNull(i)?.toInt() ?: 0
        val current = f1.getOrNull(i)?.toInt() ?: 0
        if (newer != current) {
            r = newer > current
            break
        }
    }
    return r
}

fun setAcceptVersion(str: String) {
    Paper.book().write("acceptversion", str)
}

/**
 * With no accepted version stored, the privacy title is returned. When webversion is newer than
 * the accepted version, the agreement-update title is returned. Otherwise the result is a pair of
 * empty strings.
 */
suspend fun getOpentoast(context: Context, webversion: String): Pair<String, String> {
    val acceptedVersion = withContext(Dispatchers.IO) { Paper.book().read("acceptversion", "") }
    return if (acceptedVersion.isEmpty()) {
        "隐 私 保 护" to context.getString(R.string.openstring)
    } else {
        val f1 = webversion.split(".")
        val f2 = acceptedVersion.split(".")
        var r = false
        for (i in 0 until max(f1.size, f2.size)) {
            val newer = f1.getOrNull(i)?.toInt() ?: 0
            val accepted = f2.getOrNull(i)?.toInt() ?: 0
            if (newer != accepted) {
                r = newer > accepted
                break
            }
        }
        if (r) "协 议 更 新" to context.getString(R.string.openstring)
        else "" to ""
    }
}

@JvmName("bindADViewOf") fun LLViewHolder.bindADView(): Unit = bindADView(this)
/**
 * If the ad helper is missing or has no view, the item view is left unchanged.
 */
fun bindADView(holder: LLViewHolder) {
    val binding = AdTestBinding.bind(holder.itemView)
    val addata = LLADSDKHelper.ADHelper?.getADView()
    if (addata == null) return
    binding.root.addView(addata)
}

@JvmName("getSnackbarOf") fun View.getSnackbar(text: String, duration: Int? = null): Snackbar = getSnackbar(this, text, duration)
/**
 * The snackbar's own text is hidden and its background is made transparent, and the toast layout
 * is added in their place. The view must be a ViewGroup, because the anchor is added as its child.
 */
fun getSnackbar(view: View, text: String, duration: Int? = null): Snackbar {
    return Snackbar.make(view, "", duration ?: Snackbar.LENGTH_SHORT).also {
        val snackLayout = it.view as Snackbar.SnackbarLayout
        snackLayout.findViewById<TextView>(R.id.snackbar_text).visibility = View.INVISIBLE
        snackLayout.setBackgroundColor(Color.TRANSPARENT)

        // 锚点 view 放在可见区域底部往上 100dp 处
        val ancview = (view as ViewGroup).findViewWithTag<View>("snack_tag") ?: Space(view.context).also { anc ->
            anc.layoutParams = FrameLayout.LayoutParams(0, 0)
            anc.tag = "snack_tag"
            view.post {
                val visibleRect: Rect = Rect().apply {
                    view.getWindowVisibleDisplayFrame(this)
                }
                anc.y = visibleRect.bottom.toFloat() - dip2px(100)
            }

            view.addView(anc)
        }

        it.setAnchorView(ancview)

        val snackView = LayoutInflater.from(view.context).inflate(R.layout.toast_layout, snackLayout, false)
        snackLayout.addView(snackView)

        ToastLayoutBinding.bind(snackView).toastText.text = text
    }
}

fun acceptAllPolicyGrant(context: Context) {
    // Reports consent as granted to both the MobSDK and AMap location SDKs.
    MobSDK.submitPolicyGrantResult(true)

    AMapLocationClient.updatePrivacyShow(context, true, true)
    AMapLocationClient.updatePrivacyAgree(context, true)
}

fun postTypeHintString(pt: Int): String {
    // Only types 0 to 4 have hint text. Any other value gives an empty string.
    return when (pt) {
        0 -> "自然风光、街景、旅游日志等"
        1 -> "各类菜肴、甜品、小吃等"
        2 -> "自拍、好友聚会、服饰穿搭等"
        3 -> "各类数码、科技、生活、艺术品等"
        4 -> "宠物，野生动物"
        else -> ""
    }
}

/**
 * Types 0 to 6 each have two icons, and bool picks the one without the "_b" suffix. Any other
 * value falls back to ic_posttype7_b, the same icon as type 6 with false.
 */
fun postTypeResource(pt: Int, bool: Boolean): Int {
    var icbg = R.drawable.ic_posttype7_b
    when (pt) {
        0 -> icbg = if (bool) R.drawable.ic_posttype1 else R.drawable.ic_posttype1_b
        1 -> icbg = if (bool) R.drawable.ic_posttype2 else R.drawable.ic_posttype2_b
        2 -> icbg = if (bool) R.drawable.ic_posttype3 else R.drawable.ic_posttype3_b
        3 -> icbg = if (bool) R.drawable.ic_posttype4 else R.drawable.ic_posttype4_b
        4 -> icbg = if (bool) R.drawable.ic_posttype5 else R.drawable.ic_posttype5_b
        5 -> icbg = if (bool) R.drawable.ic_posttype6 else R.drawable.ic_posttype6_b
        6 -> icbg = if (bool) R.drawable.ic_posttype7 else R.drawable.ic_posttype7_b
    }
    return icbg
}

@JvmName("postTypeStringOf") fun Int.postTypeString(): String = postTypeString(this)
/**
 * Types 5 and 6 have icons in postTypeResource but no name of their own here. Like any value
 * outside 0 to 4, they fall through to "黑洞".
 */
fun postTypeString(pt: Int): String {
    return when (pt) {
        0 -> "风景"
        1 -> "美食"
        2 -> "人影"
        3 -> "商品"
        4 -> "萌宠"
        else -> "黑洞"
    }
}
