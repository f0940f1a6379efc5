/*
 * Fills the frame with a plain RecyclerView on a white background, with the empty-state overlay
 * from LLRViewEx above it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class LLRView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0,
) : LLRViewEx(context, attrs, defStyle, defStyleRes) {

	init {
		rv = RecyclerView(context)
		rv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
		rv.setBackgroundColor(Color.WHITE)
		rv.setHasFixedSize(true)
		// Added before setupEmptyText, so the overlay draws on top of the list.
		addView(rv)
		setupEmptyText()
	}


}
