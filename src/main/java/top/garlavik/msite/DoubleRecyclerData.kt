package top.garlavik.msite

import androidx.recyclerview.widget.RecyclerView

data class DoubleRecyclerData(
        var state: State = State.REFRESH,
        var lastscrollpos: Pair<Int, Int> = Pair(0, 0),
        var datas: List<Any>? = null,
        var recycled:Boolean = false,
        //刷新状态
        var loadmoreing:Int = 0,
        var reloadmoreing:Int = 0

) {
    enum class State {
        NORMAL,
        REFRESH,
        RECYCLE
    }

    fun setRefresh() {
        state = State.REFRESH
        lastscrollpos = Pair(0, 0)
    }

    /**
     * Snapshots only from NORMAL, so a second call before rebinding keeps the first snapshot. The
     * list is copied so later adapter edits don't change it. A page whose load was cut short (still
     * empty) is not snapshotted but loads again when shown.
     */
    fun recycleData(rv: RecyclerView) {
        if (state == State.NORMAL) {
            val adapter = rv.adapter as LLAdapter
            if (adapter.datalist.isEmpty()) return setRefresh()
            datas = adapter.datalist.toMutableList()
            state = State.RECYCLE

            lastscrollpos = rv.getLayoutScrollPosition()
            loadmoreing = adapter.loadmoreing
            reloadmoreing = adapter.reloadmoreing

            recycled =true
        }


    }

    /**
     * REFRESH reloads from scratch and RECYCLE restores the snapshot. Either way the state ends as
     * NORMAL.
     */
    fun bindDoubleRecyclerData(rv: RecyclerView) {
        //重新获得数据
        val adapter = rv.adapter as LLAdapter

        if (state == State.REFRESH) {
            printInfo("state refresh")
            adapter.llClearItem(true)
            adapter.refreshForAdapter2()

        }
        if (state == State.RECYCLE) {
            printInfo("state recycle")
            adapter.llNotifyAllItemChange(datas ?: listOf())

        }

        state = State.NORMAL
        if (recycled){
            recycled = false
            adapter.loadmoreing = loadmoreing
            adapter.reloadmoreing = reloadmoreing

            // Posted so the saved position is applied after the item change is handled, not
            // before.
            rv.post {
                rv.setLayoutScrollPosition(lastscrollpos)
            }

        }

    }



}
