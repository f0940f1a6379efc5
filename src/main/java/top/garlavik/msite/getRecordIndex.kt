/*
 * Finds, on the IO dispatcher, the stored (first, second) id section containing headId in the list
 * under key, returning null when the list is empty or nothing matches.
 */
package top.garlavik.msite

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LLLocalDataHelper.getRecordIndexIO(
    key: String,
    headId: Long
): Pair<Long, Long>? = withContext(Dispatchers.IO) {
    val sections = Paper.book().read<MutableList<Pair<Long, Long>>>(key, mutableListOf())
    var re: Pair<Long, Long>? = null
    printInfo("local sections -> $sections")
    // the last stored section that contains headId wins
    sections.forEach {
        val (first, second) = it
        // Both bounds are inclusive, so section (5, 10) matches headId 5 and 10 but not 11.
        if (headId !in first..second) return@forEach
        re = it
    }
    printInfo("re -> $re")
    re
}
