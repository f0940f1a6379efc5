/*
 * Hosts an LLRecyclerViewStaggeredFix under the empty-state overlay. Unlike the other variants, it
 * sets no background color.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LLRViewStagger @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0,
) : LLRViewEx(context, attrs, defStyle, defStyleRes) {

	init {
		rv = LLRecyclerViewStaggeredFix(context)
		rv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		rv.setHasFixedSize(true)
		addView(rv)
		setupEmptyText()
	}
}
