/*
 * Pairs outgoing requests with asynchronous replies through a fixed array of wait slots guarded by
 * one ReentrantLock. getid reserves a slot and returns an id folding in the current minute; the
 * caller then blocks in getdata on the reply's key. setdata parses each incoming message, stores
 * the reply by key and signals its slot. getdata always clears the stored reply and frees the
 * slot. A message whose id matches no slot and whose api is "notice" goes to every registered hook
 * instead.
 */
package top.garlavik.msite.web

import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

class Buffer {
    /**
     * A null entry marks a free slot; a Condition marks one reserved by getid and not yet released
     * by getdata.
     */
    private val _events: Array<Condition?> = arrayOfNulls(MAX_EVENTS)
    private var _data: HashMap<String, ResponseData> = HashMap()
    private val _lock = ReentrantLock()
    private val _noticeblocks :  MutableMap<String, (data: SubMsgData) -> Unit> = mutableMapOf()

    private fun createidx(idx: Int): Int{
        val minute = Calendar.getInstance().get(Calendar.MINUTE)

        // The slot sits in the last decimal digit with the minute above it, e.g. minute 37 and
        // slot 4 give 374.
        return minute * 10 + idx
    }

    private fun resolveidx(fid: Int): Int {
        if (fid < 0) {
            return -1
        }
        val slotIndex = fid % 10
        val lastMinute = fid / 10
        val currentMinute = Calendar.getInstance().get(Calendar.MINUTE)
        // Minutes wrap at the hour, so 60 is added back: id 374 read at minute 2 gives 25 minutes,
        // too old, so -1; read at minute 40 it gives 3, so slot 4.
        var diff = currentMinute - lastMinute
        if (diff < 0) {
            diff += 60
        }
        if (diff < 10) {  // 如果符合条件，返回 slotIndex
            return slotIndex
        }
        return -1
    }

    fun getid(): Int? {
        var idx = -1
        val deadline = System.currentTimeMillis() + 10000 //计算一个十秒超时时间点
        while (true) {
            try {
                _lock.lock()
                // Takes the first free slot; its Condition is created under the lock so no other
                // caller can claim the same slot.
                for(i in _events.indices) {
                    if (_events[i] == null) {
                        idx = i
                        break
                    }
                }
                if (idx >= 0) {
                    _events[idx] = _lock.newCondition()
                }
            } finally {
                _lock.unlock()
            }
            val now = System.currentTimeMillis()
            if (idx >= 0) {
                break
            } else if (now < deadline) {
                // 没有到达超时时间, 等待200毫秒后，再次尝试获取空闲索引
                Thread.sleep(200)
                continue
            } else {
                return null
            }
        }
        return createidx(idx) // 最好搞个混淆
    }

    // 只能自己调用，不能外部调用
    private fun freeid (idx: Int) {
        try {
            _lock.lock()
            if (idx <= -1 || idx >= MAX_EVENTS) {
                throw Exception("idx超出范围")
            }
            _events[idx] = null
        } finally {
            _lock.unlock()
        }
    }

    fun getdata(key: String, idx: Int): ResponseData? {
        val slot = resolveidx(idx)
        if (slot < 0) {
            return null
        }
        val cond = _events[slot]

        var retdata: ResponseData?
        try {
            _lock.lock()
            val tmp = _data[key]
            if (tmp == null) {
                try {
                    // await releases _lock, letting setdata store the reply and signal this slot.
                    // A wakeup without the reply waits on; after the 5 s a request may take
                    // (sendWSRequest) it gives up, so the slot is freed below.
                    var nanos = TimeUnit.MILLISECONDS.toNanos(5000)
                    while (_data[key] == null && nanos > 0) nanos = cond!!.awaitNanos(nanos)
                    retdata = _data[key]
                } catch (e: Exception) {
                    throw e
                }
            } else {
                retdata = tmp
            }
        } finally {
            _data.remove(key)
            // freeid takes _lock again while it is already held here, which the reentrant lock
            // permits.
            freeid(slot)
            _lock.unlock()
        }
        return retdata
    }

    fun setdata(message: String) {
        val data = ResponseData(message)
        val idx = resolveidx(data.idx)
        if (idx >= 0) {
            try {
                _lock.lock()
                // A reply that comes after its waiter gave up finds the slot freed and is dropped.
                val cond = _events[idx] ?: return
                _data[data.apikey] = data
                cond.signal()
            } finally {
                _lock.unlock()
            }
        } else if (data.api == "notice") {
            // Only messages whose id resolves to no live slot reach this branch; a notice that
            // resolveSubMsgData cannot turn into data is ignored.
            val retdata = resolveSubMsgData(rp = data) ?: return
            _noticeblocks.forEach { (_, block) ->
                block(retdata)
            }
        }
    }

    override fun toString(): String {
        var freecount = 0;
        for (i in _events) {
            if (i == null) {
                freecount += 1
            }
        }
        // Counts null slots, i.e. how many ids getid could hand out right now.
        return "freesize: ${freecount}"
    }

    fun addHookBlock(key: String, block: (data: SubMsgData) -> Unit) {
        // Registering under an existing key replaces that earlier hook.
        _noticeblocks[key] = block
    }

    fun removeHookBlock(key: String) {
        _noticeblocks.remove(key)
    }
}
