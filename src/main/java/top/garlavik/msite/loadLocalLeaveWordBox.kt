/*
 * Loads the current user's cached leave-word entries on the IO dispatcher, drops and persists away
 * any entry whose postid equals SinglePostFragment.deledpostid, and then resets that id. A
 * non-positive headId returns the whole list; otherwise it returns only the entries beyond the
 * stored section containing headId.
 */
package top.garlavik.msite

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.web.BASE_DM

suspend fun LLLocalDataHelper.loadLocalLeaveWordBoxIO(
    headId: Long,
    getOlder: Boolean
): List<LeaveWordBoxData>? = withContext(Dispatchers.IO) {
    val key = "leaveWordBox:${BASE_DM.myid}"
    val localBox = Paper.book().read<List<LeaveWordBoxData>>(key, emptyList())
    val localBoxData = localBox.filterNot { it.postid == SinglePostFragment.deledpostid }
    SinglePostFragment.deledpostid = 0
    // Writes back only when the filter actually removed something.
    if (localBox.size != localBoxData.size)
        Paper.book().write(key, localBoxData)
    if (headId <= 0) return@withContext localBoxData
    val sKey = "leavewordbox:${BASE_DM.myid}:section"
    // Null when no stored section contains headId.
    val record = getRecordIndex(sKey, headId) ?: return@withContext null
    // With section (20, 40), getOlder keeps entries whose idrecord is below 20; otherwise it keeps
    // those above 40.
    val lid = if (getOlder) record.first else record.second
    localBoxData.filter { if (getOlder) it.idrecord < lid else it.idrecord > lid }
}
