/*
 * Sets subKey to ts in the map stored under key, on the IO dispatcher. The read-modify-write runs
 * under the shared mutex, so concurrent updates do not overwrite each other.
 */
package top.garlavik.msite

import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun LLLocalDataHelper.setBOXReadTimeIO(key: String, subKey: String, ts: Long): Book = withContext(Dispatchers.IO) {
    LLLocalDataHelper.mutex.withLock {
        val map = Paper.book().read<MutableMap<String, Long>>(key, mutableMapOf())
        map[subKey] = ts
        Paper.book().write(key, map)
    }
}
