/*
 * Saves topData and its timestamp ts under two keys on the IO dispatcher, then caches that user's
 * name and avatar in BASE_DM.cacheBaseUser. Any exception is logged and swallowed.
 */
package top.garlavik.msite

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.BaseUserData
import top.garlavik.msite.web.TopData

suspend fun LLLocalDataHelper.setCacheTopDataIO(
    key: String,
    topData: TopData,
    keyTime: String,
    ts: Long,
    userId: Long
) = withContext(Dispatchers.IO) {
    try {
        Paper.book().apply {
            write(key, topData)
            write(keyTime, ts)
        }
        // Reached only after both writes succeed, so a failed write leaves this cache unchanged.
        BASE_DM.cacheBaseUser[userId] =
            BaseUserData(topData.udm.username, topData.udm.avatar)
    } catch (e: Exception) {
        printInfo(e)
    }
}
