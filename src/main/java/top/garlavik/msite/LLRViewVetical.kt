/*
 * Hosts an LLVerticalRecyclerView on white with the overlay above it. setHasFixedSize tells the
 * list that adapter changes never resize it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

class LLRViewVetical @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0,
) : LLRViewEx(context, attrs, defStyle, defStyleRes) {
	init {
		rv = LLVerticalRecyclerView(context)
		rv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		rv.setBackgroundColor(Color.WHITE)
		rv.setHasFixedSize(true)
		addView(rv)
		setupEmptyText()
	}
}
