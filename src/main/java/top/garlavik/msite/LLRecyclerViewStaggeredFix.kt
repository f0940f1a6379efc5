/*
 * Shows a vertical two-column staggered grid with even gutters and keeps its scroll place across
 * detach and reattach. On detach it stores the first visible item's adapter position and top edge
 * in offposition and offy. On attach it posts a scroll back to that position with that offset. The
 * nested decoration derives each cell's spacing from its span index.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class LLRecyclerViewStaggeredFix @JvmOverloads constructor(context: Context,
                                                          attrs: AttributeSet? = null,
                                                          defStyleAttr: Int = 0
) : LLVerticalRecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT)
        setHasFixedSize(true)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The 2 here must match the layout manager's span count, or the gutter math is uneven.
        val divider = StaggeredItemDecoration(2, dip2px(6), true)
        this.setLayoutManager(layoutManager)
        this.addItemDecoration(divider)
    }

    /**
     * Top of the first visible item in pixels, negative when that item is partly scrolled above
     * the list.
     */
    var offy = 0
    var offposition = 0
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting defers the restore to a later main-thread message instead of running it during
        // attach.
        this.post {
            (layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(
                    offposition, offy)
        }
    }

    fun getScrollOffSet(): Pair<Int, Int> {
        val layoutManager = layoutManager as StaggeredGridLayoutManager
        // The array size matches the two spans. Only the first span's entry is used, and it is -1
        // when nothing is visible, as with an empty adapter.
        val first = layoutManager.findFirstVisibleItemPositions(intArrayOf(0, 0))[0]
        // On -1 the previously saved values are kept and returned.
        if (first >= 0) {
            val firstItemView = layoutManager.findViewByPosition(first)!!
            offy = firstItemView.top
            offposition = first
        }
        return Pair(offposition, offy)
    }

    override fun onDetachedFromWindow() {
        getScrollOffSet()
        super.onDetachedFromWindow()
    }

    class StaggeredItemDecoration(private val spanCount: Int,
                                  private val spacing: Int,
                                  private val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        /**
         * With spanCount 2, spacing 12 and includeEdge, column 0 gets left 12 and right 6, and
         * column 1 gets left 6 and right 12, so the outer edges and the middle gap are all 12.
         * Without edges, the columns get 0/6 and 6/0.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            val lp = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
            val column = lp.spanIndex
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount
                // Only the first spanCount adapter positions get top spacing, and every item gets
                // bottom spacing, so rows are separated by a single gap.
                if (position < spanCount) {
                    outRect.top = spacing
                }
                outRect.bottom = spacing
            } else {
                outRect.left = column * spacing / spanCount
                outRect.right = spacing - (column + 1) * spacing / spanCount
                // Without edges the first spanCount positions get no top gap, and later items get
                // the gap above them.
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }
}
