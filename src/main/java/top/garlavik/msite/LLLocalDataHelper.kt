/*
 * Stores and reads the current user's chat messages, leave-word threads, leave-word box, read
 * timestamps and cached TopData, with every storage key scoped by BASE_DM.myid. Message and
 * leave-word rows go through greenDAO DAOs from the shared DaoSession, and the box list is kept as
 * a whole in a Paper book. Public suspend methods move blocking work onto Dispatchers.IO, mostly
 * by delegating to matching *IO functions. Page writes first pass the fetched ids and morelinkid
 * to syncRecordIndex. Page reads then ask getRecordIndex for a bound around headid, so a query
 * stays inside the range that index returns.
 */
package top.garlavik.msite

import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.greenrobot.greendao.query.WhereCondition
import top.garlavik.msite.daodata.DaoSession
import top.garlavik.msite.daodata.LeaveWordData
import top.garlavik.msite.daodata.LeaveWordDataDao
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.daodata.SmsDataDao
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.LLFreshMessageData
import top.garlavik.msite.web.TopData
import top.garlavik.msite.web.UserDataModel

class LLLocalDataHelper {
    val ds: DaoSession
    companion object{
        val mutex=Mutex()
    }
    /**
     * The session is read once at construction, so MainActivity.daosession must already be
     * assigned when a helper is created.
     */
    init {
        ds = MainActivity.daosession
    }
    private suspend fun syncRecordIndex(key: String, ids: List<Long>, morelinkid: Long?){
        return withContext(Dispatchers.IO){
            syncRecordIndexIO(ids, morelinkid, key)
        }
    }
    suspend fun getRecordIndex(key: String, headid: Long): Pair<Long, Long>? {
        return withContext(Dispatchers.IO){
            getRecordIndexIO(key, headid)
        }
    }
    private suspend fun shrinkRecordIndex(key:String,mintopid:Long): Book {
         return withContext(Dispatchers.IO){
             shrinkRecordIndexIO(key, mintopid)
        }
    }
    /**
     * An empty batch returns before the index is touched. The index is synced before the rows are
     * written. Each row's usertalkto is overwritten with talkto on the caller's own objects, so
     * later queries that filter on Usertalkto find them.
     */
    suspend fun addLocalSmsRecord(talkto:Long,datas:List<SmsData>,morelinkid:Long?=null){
        if (datas.isEmpty()) return
        val key="msgsection:"+BASE_DM.myid+":"+talkto
        syncRecordIndex(key,datas.map { it.smsid },morelinkid)
        datas.forEach {
            it.usertalkto=talkto
        }
        ds.smsDataDao.insertOrReplaceInTx(datas)
    }
    suspend fun getLocalSmsRecord(usertalkto:Long,headid:Long,getolder:Boolean=true):List<SmsData>?{
        val usertalktoProp= SmsDataDao.Properties.Usertalkto
        val smsidProp= SmsDataDao.Properties.Smsid
        val pageSize=30
        val ql= ArrayList<WhereCondition>().apply {
            // With headid 0 no range conditions are added, and the query returns the newest 30
            // rows of the conversation.
            if (headid!=0L){
                val leftCondition:WhereCondition=if (getolder) smsidProp.lt(headid) else smsidProp.gt(headid)
                add(leftCondition)
                val key="msgsection:"+BASE_DM.myid+":"+usertalkto
                // Because apply is inline, this return exits getLocalSmsRecord itself, so a headid
                // with no index entry yields null rather than an empty list.
                val recordfrominternet= getRecordIndex(key,headid)?:return null
                // Example: headid 500 with index (420, 900) gives smsid in [420, 500) for older
                // pages and smsid in (500, 900] for newer ones.
                val rightCondition:WhereCondition=if (getolder) smsidProp.ge(recordfrominternet.first) else smsidProp.le(recordfrominternet.second)
                add(rightCondition)
            }
        }
        // A newer page takes the rows right after headid (ascending), then is turned newest-first.
        val newer = headid!=0L && !getolder
        // For the newer case above, the query takes ascending ids 501..530, and reversing the list
        // returns them as 530..501, matching the descending order of the other pages.
        val newdatas= withContext(Dispatchers.IO){
            ds.smsDataDao.queryBuilder().where(usertalktoProp.eq(usertalkto),
                *ql.toTypedArray()
            ).run { if (newer) orderAsc(smsidProp) else orderDesc(smsidProp) }.limit(pageSize).build().list()
                .let { if (newer) it.reversed() else it }
        }
        printInfo("local sms record")
        newdatas.forEach {
            printInfo("${it.smsid} ${it.content}")
        }
        return newdatas
    }
    suspend fun searchLocalMsgRecord(word:String):List<SmsData>{
        val contentProp= SmsDataDao.Properties.Content
        val smsidProp= SmsDataDao.Properties.Smsid
        // The word is inserted into the LIKE pattern unchanged, so any % or _ in it also acts as a
        // wildcard. Matches come from every conversation, highest smsid first.
        return withContext(Dispatchers.IO){
            ds.smsDataDao.queryBuilder().where(contentProp.like("%$word%")).orderDesc(smsidProp).build().list()
        }?: listOf()
    }
    suspend fun loadLocalFreshMsgBox(): List<LLFreshMessageData> {
        return withContext(Dispatchers.IO){
            loadLocalFreshMsgBoxIO()
        }
    }
    /**
     * The record index key here depends only on the user, so every post and partner shares one
     * leave-word index.
     */
    suspend fun addLocalLeaveWord(postid:Long,usertalkto: Long, datas:List<LeaveWordLineData>,morelinkid: Long?=null){
        val newdatas= ArrayList<LeaveWordData>(datas.size).apply {
            datas.forEach {
                add(LeaveWordData(it.idrecord,it.content,postid,usertalkto,it.sender))
            }
        }
        syncRecordIndex("leavewordline:${BASE_DM.myid}",newdatas.map { it.leavewordid },morelinkid)
        withContext(Dispatchers.IO){
            addLocalLeaveWordIO(this@LLLocalDataHelper, newdatas)
        }
    }
    suspend fun getLocalLeaveWordLine(usertalkto: UserDataModel, postid: Long, headid:Long=0, getolder: Boolean = true): List<LeaveWordLineData>? {
        val ldatas= ArrayList<LeaveWordLineData>()
        val leavewordidProp=LeaveWordDataDao.Properties.Leavewordid
        val postidProp=LeaveWordDataDao.Properties.Postid
        val senderProp=LeaveWordDataDao.Properties.Sender
        val key="leavewordline:${BASE_DM.myid}"
        // The index is consulted even for the default headid 0, and a missing entry returns null
        // before any rows are read.
        val recordfrominternet= getRecordIndex(key,headid)?:return null
        withContext(Dispatchers.IO){
            getLocalLeaveWordLineIO(getolder, leavewordidProp, recordfrominternet, headid, this@LLLocalDataHelper, senderProp, usertalkto, postidProp, postid, ldatas)
        }

        return ldatas
    }
    suspend fun loadLocalLeaveWordBox(headid: Long,getolder: Boolean=true):List<LeaveWordBoxData>?{
        return withContext(Dispatchers.IO){
             loadLocalLeaveWordBoxIO(headid, getolder)
        }
    }
    suspend fun addLocalLeaveWordBox(newdatas: List<LeaveWordBoxData>, morelinkid: Long?=null):List<LeaveWordBoxData>{
        return withContext(Dispatchers.IO){
            val key="leaveWordBox:${BASE_DM.myid}"
            // This Paper key holds the box list itself. It is separate from the differently cased
            // index key built below.
            val olddatas: List<LeaveWordBoxData> = Paper.book().read(key, emptyList())
            val datasread=ArrayList<LeaveWordBoxData>().apply {
                olddatas.forEach {
                    // Entries for the post last marked deleted in SinglePostFragment are dropped,
                    // and the marker is reset to 0 so the filter runs once.
                    if (it.postid!=SinglePostFragment.deledpostid) add(it)
                }
                SinglePostFragment.deledpostid=0L
            }
            val recordkeyfromnet= "leavewordbox:${BASE_DM.myid}:section"
            syncRecordIndex(recordkeyfromnet,newdatas.map { it.idrecord },morelinkid)

            val alldatas=newdatas+datasread
            // keep only the newest entry per (sender, post)
            val dic=LinkedHashMap<String,LeaveWordBoxData>().apply {
                alldatas.forEach {
                    val k=Pair(it.sender,it.postid)
                    // New entries come first in alldatas, and the test uses a strict less-than, so
                    // on an equal idrecord the new entry wins. Example: an old (A, 7) with
                    // idrecord 10 is replaced by a new (A, 7) with idrecord 12.
                    if (!containsKey(k.toString()) || get(k.toString())!!.idrecord<it.idrecord){
                        put(k.toString(),it)
                    }
                }
            }
            var res: List<LeaveWordBoxData> = dic.values.sortedByDescending { it.idrecord }
            // cap the stored box and drop index sections older than the last kept entry
            if (res.size>1000){
                res=res.take(1000)
                // Example: 1200 merged entries keep the 1000 with the highest idrecord, and the
                // 1000th one's idrecord becomes the minimum passed to the index shrink.
                shrinkRecordIndex(recordkeyfromnet,res.last().idrecord)
            }
            // The whole capped list replaces the stored one, and the same list is returned to the
            // caller.
            Paper.book().write(key,res)
            res
        }
    }
    suspend fun setBOXReadTime(postid:Long,userid: Long, ts:Long){
        return withContext(Dispatchers.IO){
            // All box read times for a user share one book key, with one field per post and user
            // pair. For example, postid 5 and userid 9 give the field "5:9".
            setBOXReadTimeIO("BOXRT:${BASE_DM.myid}", "$postid:$userid",ts)

        }
    }
    suspend fun getBOXReadTime(postid:Long,userid: Long):Long?{
        return withContext(Dispatchers.IO) {
            getBOXReadTimeIO("BOXRT:${BASE_DM.myid}", "$postid:$userid")
        }
    }
    suspend fun getMAXBOXReadTime():Long{
        return withContext(Dispatchers.IO){
            getMAXBOXReadTimeIO("BOXRT:${BASE_DM.myid}")
        }
    }
    suspend fun setMSGReadTime(usertalkto: Long, ts:Long){
        printInfo("set MSG READ TIME $ts")
        return withContext(Dispatchers.IO){
            // Message read times follow the same layout as the box read times, with one field per
            // conversation partner id.
            setMSGReadTimeIO("MSGRT:${BASE_DM.myid}", "$usertalkto",ts)
        }
    }
    suspend fun getMSGReadTime(usertalkto: Long):Long?{
        printInfo("get MSG READ TIME $usertalkto")
        return withContext(Dispatchers.IO){
           getMSGReadTimeIO("MSGRT:${BASE_DM.myid}", "$usertalkto")
        }
    }
    suspend fun getMAXMSGReadTime():Long{
        return withContext(Dispatchers.IO){
            getMAXMSGReadTimeIO("MSGRT:${BASE_DM.myid}")
        }
    }
    suspend fun setCacheTopData(topData: TopData) {
        val userid=topData.udm.userid
        // Nothing is cached while myid is 0 or for the user's own profile. The getter and cleaner
        // apply the same guard.
        if (BASE_DM.myid==0L || userid== BASE_DM.myid){
            return
        }
        withContext(Dispatchers.IO) {
            val dataKey="TData:${ BASE_DM.myid}:$userid"
            val expKey="TDataExp:${ BASE_DM.myid}:$userid"
            // The current time is passed along with a separate expiry key, so the getter can check
            // the entry's age against the TDataExp key.
            val currentTime=System.currentTimeMillis()
            setCacheTopDataIO(dataKey, topData, expKey, currentTime, userid)
        }

    }

    suspend fun getCacheTopData(userid: Long): TopData? {
        printInfo("gct ${ BASE_DM.myid}")
        if (BASE_DM.myid==0L || userid== BASE_DM.myid){
            return null
        }
        return withContext(Dispatchers.IO) {
          // The expiry key comes before the data key in this call, the opposite of the order used
          // by the setter and the cleaner.
          getCacheTopDataIO("TDataExp:${ BASE_DM.myid}:$userid","TData:${ BASE_DM.myid}:$userid",userid)
        }
    }

    suspend fun cleanCacheTopData(userid: Long) {
        if (BASE_DM.myid==0L || userid== BASE_DM.myid){
            return
        }
        withContext(Dispatchers.IO) {
            val dataKey="TData:${BASE_DM.myid}:$userid"
            val expKey="TDataExp:${BASE_DM.myid}:$userid"
            cleanCacheTopDataIO(dataKey, expKey)
        }
    }
}
