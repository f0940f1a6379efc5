/*
 * The same frame as LLRView but hosting an LLViewPager on white, assigned to rv before
 * setupEmptyText so the overlay stacks above it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class LLRViewPager @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0,
) : LLRViewEx(context, attrs, defStyle, defStyleRes) {

	init {
		rv = LLViewPager(context)
		rv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		rv.setBackgroundColor(Color.WHITE)
		rv.setHasFixedSize(true)
		addView(rv)
		setupEmptyText()
	}


}
