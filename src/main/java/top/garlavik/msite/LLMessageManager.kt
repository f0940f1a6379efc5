/*
 * Keeps private messages and leave-word data in sync between the server and local storage. Server
 * JSON is merged into storage through LLLocalDataHelper, and list requests are answered from
 * storage before the network. handleMSGData takes a combined payload: per-conversation message
 * arrays, billboard notices filed under conversation 1, and leave-word box entries, and it records
 * the highest ids in BASE_DM. While a fresh message or box load is running, its busy flag makes
 * the matching loadMore call return an empty list. Each loadMore call contacts the server only
 * when local storage returns fewer than 10 records.
 */
package top.garlavik.msite

import android.content.Context

import com.google.gson.JsonObject

import io.paperdb.Paper

import java.util.Date

import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.ResponseData
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.easyResolveUserDataModelMini
import top.garlavik.msite.web.resolveMessageJson
import top.garlavik.msite.web.resolveisNewest
import top.garlavik.msite.web.urlChangeTest

class LLMessageManager {
    /**
     * Set by loadFreshLeaveWordBoxData while it runs; loadMoreLeaveWordBoxData returns an empty
     * list while it is true.
     */
    private var islwfreshing = false
    /**
     * Set by loadFreshMsgRecord while it runs; loadMoreMsgrecord returns an empty list while it is
     * true.
     */
    private var ismsgfreshing = false
    val delegates = mutableListOf<OnRecvMessage>()
    interface OnRecvMessage {
        fun onRecvMessages(smd: SubMsgData)
    }
    /**
     * If msg, billboard or leavewordbox is missing, nothing is stored. Keys of msg are
     * conversation ids parsed as Long, so a non-numeric key throws.
     */
    suspend fun handleMSGData(job: JsonObject) {
        val msgs = job["msg"]?.asJsonObject ?:return
        val billboard = job["billboard"]?.asJsonArray ?:return
        val array = job["leavewordbox"]?.asJsonArray ?:return
        val keys = msgs.keySet().map { it.toLong() }.toList()
        // Starts at 0, so a payload with no messages and no new billboard entries sets lastMSGid
        // to 0.
        var maxMSGID = 0L
        val ld = LLLocalDataHelper()
        keys.forEach { k ->
            val ma = (msgs[k.toString()].asJsonArray) ?: return@forEach
            val smsRecord = ma.map { m ->
                val sd = m.asJsonObject
                val smd = SmsData()
                smd.receive = sd["in"].asBoolean
                smd.content = sd["content"].asString
                smd.smsid = sd["id"].asLong
                maxMSGID = maxOf(maxMSGID, smd.smsid)
                smd
            }.toList()
            ld.addLocalSmsRecord(k, smsRecord)
        }
        val billboardtexts = billboard.map {
            it.asString
        }.toMutableList()
        // The stored webversion defaults to CLIENT_VERSION. Writing WEB_VERSION before adding the
        // notice means each new version is announced once.
        if(checkVersionUpdate()){
            val record = Paper.book().read<String>("webversion", CLIENT_VERSION)
            if(record != WEB_VERSION){
                Paper.book().write("webversion", WEB_VERSION)
                billboardtexts.add("有新版本更新\n新版本:${WEB_VERSION}，请到设置界面或各大应用商城进行更新")
            }
        }
        if(billboardtexts.isNotEmpty()) {
            val smsRecord = mutableListOf<SmsData>()
            // counts only the billboard entries that are actually added
            var index = 0
            billboardtexts.forEach { s ->
                val r = ld.searchLocalMsgRecord(s)
                // Text already present in local records is skipped, so repeated payloads do not
                // duplicate notices.
                if(r.isEmpty()) {
                    index++
                    val smd = SmsData()
                    smd.receive = true
                    smd.content = s
                    // Entries added in the same pass share one time base, so index keeps their ids
                    // distinct and increasing. For example, base B gives B+1 and B+2 for two new
                    // notices.
                    smd.smsid = timestampToSnowflakeId(System.currentTimeMillis()) + index
                    maxMSGID = maxOf(maxMSGID, smd.smsid)
                    smsRecord.add(smd)
                }
            }
            //固定的 对话框id 保留为 1
            ld.addLocalSmsRecord(1, smsRecord)
        }
        BASE_DM.lastMSGid = maxMSGID
        //处理留言数据
        var maxLBID = 0L
        // Parses the same fields as resolveLeaveWordBoxData and also tracks the highest idrecord
        // for lastBoxid.
        val llbd = array.map { n ->
            val lwb = n.asJsonObject
            val udd = easyResolveUserDataModelMini(lwb)
            val content = lwb["content"].asString
            val idrecord = lwb["idrecord"].asLong
            val postid = lwb["postid"].asLong
            val postimg = lwb["postimg"].asString
            val realurl = urlChangeTest(postimg)
            val timestamp = snowflakeIdToTimestamp(idrecord)
            maxLBID = maxOf(idrecord, maxLBID)
            LeaveWordBoxData(udd.userid, content, idrecord, timestamp, postid, realurl)
        }.toList()
        BASE_DM.lastBoxid = maxLBID
        ld.addLocalLeaveWordBox(llbd)
    }
    suspend fun checkIsNewest(context: Context, usertalkto: Long, md5hex: String) : Boolean {
        // A failed request or an unreadable answer counts as newest.
        val rp = checkNewestMsg(context, usertalkto, md5hex)?: return true
        return resolveisNewest(rp)?:true
    }

    suspend fun loadFreshMsgRecord(context: Context, usertalkto: Long, headid: Long) : List<SmsData>? {
        printInfo("my id ${BASE_DM.myid}")
        ismsgfreshing = true
        val d1 = Date()
        val ld = LLLocalDataHelper()
        val rp = getMsg(context, usertalkto, headid, true)?: run {
            ismsgfreshing = false
            return null
        }
        val data = resolveMessageJson(rp)?: run {
            ismsgfreshing = false
            return null
        }
        ld.addLocalSmsRecord(usertalkto, data)
        val d2 = Date()
        printInfo("读取聊天记录耗时: ${d2.time - d1.time} 毫秒")
        // Reads the records newer than headid back from local storage. The result therefore
        // includes previously stored records merged with the server's, not only the server's
        // batch.
        val result = ld.getLocalSmsRecord(usertalkto, headid=headid, getolder = false)
        ismsgfreshing = false
        return result
    }

    /**
     * 传一个 id进来，往回读取10条数据
     *
     */
    suspend fun loadMoreMsgrecord(context: Context, usertalkto: Long, smsid: Long) : List<SmsData>? {
        if(ismsgfreshing){
            return listOf()
        }
        val ld = LLLocalDataHelper()
        //先读本地
        val localmsg = ld.getLocalSmsRecord(usertalkto, smsid)
        // Ten records is the threshold: 10 local records return at once, while 7 go to the server.
        if(localmsg != null && localmsg.size >= 10){
            return localmsg
        }
        //读server
        val rp = getMsg(context, usertalkto, smsid, false)?: return localmsg
        val data = resolveMessageJson(rp)?: return localmsg
        ld.addLocalSmsRecord(usertalkto, data, smsid)
        // Only the server batch is returned; the short local result is not merged into it.
        return data
    }


    suspend fun loadFreshLeaveWordBoxData(context: Context, firstid: Long = 0) : List<LeaveWordBoxData>? {
        islwfreshing = true
        val ld = LLLocalDataHelper()
        // A firstid of 0 is the initial load: a non-empty cached box is returned without any
        // network call.
        if(firstid == 0L) {
            val r = ld.loadLocalLeaveWordBox(0)
            if(r != null && r.isNotEmpty()) {
                islwfreshing = false
                return r
            }
        }
        //联网读取数据
        val rp = getLeaveWordBox(context, true, firstid) ?: run {
            islwfreshing = false
            return null
        }
        val data = resolveLeaveWordBoxData(rp)?: run {
            islwfreshing = false
            return null
        }
        val result = ld.addLocalLeaveWordBox(data)
        islwfreshing = false
        return result
    }

    suspend fun loadMoreLeaveWordBoxData(context: Context, headid: Long) : List<LeaveWordBoxData>? {
        if(islwfreshing){
            return listOf()
        }
        val ld = LLLocalDataHelper()
        //先读本地
        var result = ld.loadLocalLeaveWordBox(headid)
        // Ten records is the threshold here as well.
        if(result!= null && result.size >= 10) {
            return result
        }
        //再读server
        val rp = getLeaveWordBox(context, false, headid)?: return null
        result = resolveLeaveWordBoxData(rp)?: return null
        ld.addLocalLeaveWordBox(result, headid)
        return result
    }

    suspend fun loadFreshLeaveWordLine(context: Context, usertalkto: Long, postid: Long,
                                       headid : Long = 0) : List<LeaveWordLineData>? {
        // Always goes to the network; local data is written afterwards but never read first.
        val rp = getLeaveWordLine(context, usertalkto, postid , true, headid) ?: return null
        val l = resolveLeaveWordLineData(rp) ?: return null
        //存到本地
        val ld = LLLocalDataHelper()
        ld.addLocalLeaveWord(postid, usertalkto, l)
        return l
    }

    suspend fun loadMoreLeaveWordLine(context: Context, usertalkto: UserDataModel, postid: Long,
                                      headid : Long = 0) : List<LeaveWordLineData>? {
        val ld = LLLocalDataHelper()
        val recv = ld.getLocalLeaveWordLine(usertalkto, postid, headid)
        if(recv != null && recv.size >= 10) {
            return recv
        }
        val rp = getLeaveWordLine(context, usertalkto.userid, postid , false, headid) ?: return null
        // A non-200 state yields null, while a response without a JSON array yields an empty list.
        if(rp.state != 200) {
            return null
        }
        val l = resolveLeaveWordLineData(rp) ?: return listOf()
        ld.addLocalLeaveWord(postid, usertalkto.userid, l, headid)
        return l
    }

    /**
     * Each element must be an object with content, idrecord, postid and postimg; a missing field
     * throws. The timestamp is taken from idrecord, and the image URL goes through urlChangeTest.
     */
    private fun resolveLeaveWordBoxData(rp: ResponseData) : List<LeaveWordBoxData>? {
        val leavewordbox = rp.jsonArray ?: return null
        return leavewordbox.map { n ->
            val lwb = n.asJsonObject
            val udd = easyResolveUserDataModelMini(lwb)
            val content = lwb["content"].asString
            val idrecord = lwb["idrecord"].asLong
            val postid = lwb["postid"].asLong
            val postimg = lwb["postimg"].asString
            val realurl = urlChangeTest(postimg)
            val timestamp = snowflakeIdToTimestamp(idrecord)
            LeaveWordBoxData(udd.userid, content, idrecord, timestamp, postid, realurl)
        }.toList()
    }

    private fun resolveLeaveWordLineData(rp: ResponseData) : List<LeaveWordLineData>? {
        val recv = rp.jsonArray?: return null
        return recv.map { n ->
            val lwb = n.asJsonObject
            val udd = easyResolveUserDataModelMini(lwb)
            val content = lwb["content"].asString
            val idrecord = lwb["idrecord"].asLong
            val timestamp = snowflakeIdToTimestamp(idrecord)
            // The timestamp is turned into a display string here, while box entries keep the raw
            // timestamp.
            LeaveWordLineData(udd.userid, content, idrecord, timestampToUIString(timestamp))
        }.toList()
    }

}
