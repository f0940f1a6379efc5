package top.garlavik.msite

import io.paperdb.Book
import io.paperdb.Paper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Cuts the stored section containing mintopid so that it starts at mintopid
// Holds the same mutex as syncRecordIndexIO, so neither write of the index overwrites the other.
suspend fun LLLocalDataHelper.shrinkRecordIndexIO(key:String,mintopid:Long):Book = withContext(Dispatchers.IO) { LLLocalDataHelper.mutex.withLock {
    val sections:MutableList<Pair<Long,Long>> = Paper.book().read<MutableList<Pair<Long,Long>>>(key, mutableListOf())
    var tidx:Int? = null
    var tsec:Pair<Long,Long>?= null
    // When several sections contain mintopid, the last one in list order is the one cut.
    sections.forEachIndexed { idx, sec ->
        val (bottomid, topid) =  sec
        if (bottomid <= mintopid && mintopid <= topid ){
            tsec = Pair<Long,Long>(mintopid,topid)
            tidx = idx
        }
    }
    // With no containing section the list is written back unchanged.
    if (tidx != null && tsec != null)sections[tidx!!] = tsec!!
    Paper.book().write(key,sections)
}}
