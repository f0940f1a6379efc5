package top.garlavik.msite

import org.greenrobot.greendao.Property
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.UserDataModel

suspend fun getLocalLeaveWordLineIO(
    getolder: Boolean,
    leavewordidProp: Property,
    section: Pair<Long, Long>,
    headid: Long,
    helper: LLLocalDataHelper,
    senderProp: Property,
    usertalkto: UserDataModel,
    postidProp: Property,
    postid: Long,
    newdatas: MutableList<LeaveWordLineData>
) = io {
    // Older pages span section.first..headid and newer pages headid..section.second; between is
    // inclusive, so headid itself matches.
    val wherecondition = if (getolder) leavewordidProp.between(section.first, headid)
    else leavewordidProp.between(headid, section.second)
    // Only messages between the two users on this post, newest first, at most 30 rows. A newer
    // page takes the rows right after headid (ascending), then is turned newest-first.
    val newer = headid != 0L && !getolder
    val list = helper.ds.leaveWordDataDao.queryBuilder()
        .whereOr(senderProp.eq(usertalkto.userid), senderProp.eq(BASE_DM.myid))
        .where(postidProp.eq(postid), wherecondition)
        .run { if (newer) orderAsc(leavewordidProp) else orderDesc(leavewordidProp) }
        .limit(30)
        .build()
        .list().let { if (newer) it.reversed() else it }.map {
            val content = it.content
            val leavewordid = it.leavewordid
            val ctime = timestampToUIString(snowflakeIdToTimestamp(leavewordid))
            // Any sender other than usertalkto is shown as myid.
            val sender = if (it.sender == usertalkto.userid) usertalkto.userid else BASE_DM.myid
            LeaveWordLineData(sender, content, leavewordid, ctime)
        }
    // Rows are appended in descending leavewordid order; the result tells whether newdatas changed.
    return@io newdatas.addAll(list)
}
