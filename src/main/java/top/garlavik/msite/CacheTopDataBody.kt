/*
 * Returns cached TopData only when it was saved under two hours ago, isn't a friend entry, and
 * still carries the user's current avatar; otherwise, or when reading fails, null.
 */
package top.garlavik.msite

import io.paperdb.Paper
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.TopData

suspend fun getCacheTopDataIO(keytime: String, key: String, userid: Long) = io {
    val lasttime = Paper.book().read(keytime, 0L)!!
    // 7200000 ms is two hours; a missing timestamp reads as 0, so the cache counts as expired.
    if (System.currentTimeMillis() - lasttime < 7200000) {
        try {
            val td = Paper.book().read<TopData>(key)
            td?.let {
                //isFriend 时不使用缓存数据.
                if (td.isFriend) return@io null
                val newavatar = BASE_DM.cacheBaseUser[userid]?.avatar
                //如果用户修改了头像,不使用缓存数据.
                if (newavatar != null && td.udm.avatar != newavatar) return@io null
                printInfo(td)
                return@io td
            }
        } catch (e: Exception) {
            return@io null
        }
    }
    null
}
