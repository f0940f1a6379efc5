/*
 * Builds the newest-message list, one entry per conversation, from the SMS_DATA table on the IO
 * dispatcher. A raw grouped query first collects each conversation's highest smsid, then the DAO
 * loads those rows, newest first, and maps them to LLFreshMessageData. Any exception along the way
 * yields an empty list.
 */
package top.garlavik.msite

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.daodata.SmsDataDao
import top.garlavik.msite.web.LLFreshMessageData

suspend fun LLLocalDataHelper.loadLocalFreshMsgBoxIO(): List<LLFreshMessageData> = withContext(Dispatchers.IO) {
    val daosession = MainActivity.daosession
    val talktoColumn = SmsDataDao.Properties.Usertalkto.columnName
    val smsidColumn = SmsDataDao.Properties.Smsid.columnName
    // newest message id of every conversation, newest first
    val maxSql = "select max($smsidColumn) as maxid from SMS_DATA group by $talktoColumn order by maxid desc"
    try {
        val cursor = daosession.database
            .rawQuery(maxSql, null)
        val idList = mutableListOf<Long>()
        // use closes the cursor on every way out, the early return and a failure included.
        cursor.use {
            // An empty table returns at once, skipping the DAO query.
            if (cursor.count == 0) return@withContext listOf()
            // The cursor starts before the first row, so it must be moved there before the
            // do-while reads column 0.
            cursor.moveToFirst()
            do {
                idList.add(cursor.getLong(0))
            } while (cursor.moveToNext())
        }
        // An IN query gives no row order, so the descending order on smsid is applied again here.
        daosession.smsDataDao.queryBuilder()
            .where(SmsDataDao.Properties.Smsid.`in`(idList))
            .orderDesc(SmsDataDao.Properties.Smsid)
            .build()
            .list()
            .map { value ->
                LLFreshMessageData(
                    value.smsid!!,
                    value.usertalkto!!,
                    value.content!!
                )
            }
    } catch (e: Exception) {
        listOf()
    }
}
