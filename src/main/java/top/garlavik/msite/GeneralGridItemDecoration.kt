package top.garlavik.msite

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps between the cells of a GridLayoutManager grid, with none at the outer edges. spacing
 * is in dp.
 */
class GeneralGridItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        val s = dip2px(spacing)
        // With a 9 px gap and three columns, column 0 gets right 6, column 1 left 3 and right 3,
        // and column 2 left 6.
        outRect.left = column * s / spanCount
        outRect.right = s - (column + 1) * s / spanCount
        // Rows after the first are spaced by their top offset.
        if (position >= spanCount) {
            outRect.top = s
        }
    }
}
