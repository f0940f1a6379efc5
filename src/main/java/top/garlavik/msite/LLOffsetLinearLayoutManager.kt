/*
 * Estimates a list's absolute scroll offset by remembering each laid-out item's height by
 * position. After every layout the heights of the visible children are recorded. getScrollOffSet
 * adds up the recorded heights above the first visible item, then subtracts that item's top.
 * Positions never laid out count as zero.
 */
package top.garlavik.msite

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LLOffsetLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(
    context, orientation, reverseLayout
) {
    private val sizemap = hashMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        var first = findFirstVisibleItemPosition()
        val last = findLastVisibleItemPosition()
        if (first < 0 || last < 0 || last < first) return
        while (first <= last) {
            val v = findViewByPosition(first++)
            v?.let {
                // first was already incremented, so first - 1 is the position just measured.
                sizemap[first - 1] = v.height
            }
        }
    }

    fun getScrollOffSet(): Int {
        if (childCount == 0) return 0
        try {
            val f = findFirstVisibleItemPosition()
            val v = findViewByPosition(f)
            var off = 0
            for (i in 0 until f) {
                off += sizemap[i] ?: 0
            }
            // Example: heights 100 and 120 are stored for items 0 and 1, and item 2 is first with
            // top -30, giving 220 + 30 = 250.
            off -= if (v == null) 0 else v.top
            return off
        } catch (e: Exception) {
        }
        return 0
    }
}
