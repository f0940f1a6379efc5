/*
 * Deletes the cached entry and its timestamp, so the next cache read misses.
 */
package top.garlavik.msite

import io.paperdb.Paper

suspend fun cleanCacheTopDataIO(key: String, keytime: String) = io {
    Paper.book().delete(key)
    Paper.book().delete(keytime)
}
