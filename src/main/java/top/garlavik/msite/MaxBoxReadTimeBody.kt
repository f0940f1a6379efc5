/*
 * Returns the largest stored read time, or lastLogin when the map is missing or empty; {a=5, b=9}
 * gives 9.
 */
package top.garlavik.msite

import io.paperdb.Paper
import top.garlavik.msite.web.BASE_DM

suspend fun getMAXBOXReadTimeIO(key: String) = io {
    val result = Paper.book().read(key, mutableMapOf<String, Number>())
    if (result.isEmpty()) BASE_DM.lastLogin else {
        var ctime = 0L
        result.forEach {
            ctime = it.value.toLong().coerceAtLeast(ctime)
        }
        ctime
    }
}
