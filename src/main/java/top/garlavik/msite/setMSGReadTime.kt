/*
 * Sets subKey to ts in the map under key, on the IO dispatcher, holding the same mutex as
 * setBOXReadTimeIO, so those writes run one at a time.
 */
package top.garlavik.msite

import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun LLLocalDataHelper.setMSGReadTimeIO(key: String, subKey: String, ts: Long): Book = withContext(Dispatchers.IO) {
    LLLocalDataHelper.mutex.withLock {
        val map = Paper.book().read<MutableMap<String, Long>>(key, mutableMapOf())
        map[subKey] = ts
        Paper.book().write(key, map)
    }
}
