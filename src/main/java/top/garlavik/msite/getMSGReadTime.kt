/*
 * Reads, on the IO dispatcher, the timestamp stored for subKey in the map under key, defaulting to
 * BASE_DM.lastLogin.
 */
package top.garlavik.msite

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.garlavik.msite.web.BASE_DM

suspend fun LLLocalDataHelper.getMSGReadTimeIO(key: String, subKey: String): Long = withContext(Dispatchers.IO) {
    val map = Paper.book().read<MutableMap<String, Long>>(key, mutableMapOf())
    map[subKey] ?: BASE_DM.lastLogin
}
