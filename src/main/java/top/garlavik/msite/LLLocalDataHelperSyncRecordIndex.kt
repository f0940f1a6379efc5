/*
 * Keeps a list of (bottom, top) id sections under key in Paper and folds the range covered by ids
 * into it, joining every stored section it overlaps. The new range runs from the last id up to the
 * first id, or up to morelinkid when that is given. With no morelinkid and fewer than 30 ids, the
 * range starts at 0. The read and write happen under LLLocalDataHelper.mutex, so they cannot
 * interleave with shrinkRecordIndexIO.
 */
package top.garlavik.msite

import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

suspend fun LLLocalDataHelper.syncRecordIndexIO(ids:List<Long>,morelinkid:Long?,key:String){
    withContext(Dispatchers.IO) {
        if (ids.isNullOrEmpty()) return@withContext
        val minstart = if (morelinkid == null && ids.size < 30){ 0L }else null
        val startid = (minstart ?: ids.last());
        val endid = (morelinkid ?: ids.first())
        val nsection = Pair<Long,Long>(startid,endid)
        LLLocalDataHelper.mutex.withLock {
            val lsections:MutableList<Pair<Long,Long>> = Paper.book().read<MutableList<Pair<Long,Long>>>(key, mutableListOf())
            var (sti, edi) = nsection
            // A start of 0 is raised to the top of the last stored section. For example, ids
            // [50,40,30] with stored [(0,20)] gives (20,50), which then merges into (0,50).
            if (lsections.isNotEmpty() && sti == 0L) {
                sti = lsections.last().second
            }
            if (edi < sti){ printInfo("section数据错误");return@withLock }
            val to_merge:MutableList<Pair<Long, Long>> = mutableListOf()
            var i = lsections.size
            // bounds of the merged section; overlap is checked against the new section only
            var nsti = sti
            var nedi = edi
            // Scans from the highest section down and stops at the first one lying wholly below
            // sti. i ends at the lowest index visited, which is where the merged section is
            // inserted.
            for (idx in lsections.lastIndex downTo 0){
                val (_sti, _edi) = lsections[idx]
                if (_edi < sti) break
                if (_sti <= edi){
                    to_merge.add(Pair<Long,Long>(_sti,_edi))
                    nedi = max(_edi,nedi)
                    nsti = min(_sti,nsti)
                }
                i = idx
            }
            if (lsections.isNullOrEmpty().not() && to_merge.isNullOrEmpty().not()){
                lsections.removeAll(to_merge)
            }
            lsections.add(i,Pair(nsti,nedi))
            Paper.book().write(key,lsections)
        }
    }
}
