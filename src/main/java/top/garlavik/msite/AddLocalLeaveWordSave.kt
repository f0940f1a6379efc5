/*
 * Inserts or replaces leave-word rows in one transaction while holding the helper's shared mutex.
 */
package top.garlavik.msite

import kotlinx.coroutines.sync.withLock
import top.garlavik.msite.daodata.LeaveWordData

suspend fun addLocalLeaveWordIO(helper: LLLocalDataHelper, lwdatas: List<LeaveWordData>) =
    LLLocalDataHelper.mutex.withLock {
        helper.ds.leaveWordDataDao.insertOrReplaceInTx(lwdatas)
    }
