/*
 * A base frame that holds a list view supplied by each subclass plus an empty-state overlay of
 * text, image and spinner, and hands those overlay views to an LLAdapter. Subclasses must assign
 * rv and call setupEmptyText in init before bindLLAdapter runs, since both use lateinit fields.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import top.garlavik.msite.databinding.RvEmptyviewBinding

abstract class LLRViewEx @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyle, defStyleRes) {

	lateinit var rv: RecyclerView
	lateinit var emptyText: TextView
	private lateinit var emptyimg: ImageView
	private lateinit var progressbar: CircularProgressIndicator

	fun setupEmptyText() {
		// Inflated with attachToRoot false and added by hand, so the returned view is the layout
		// root that RvEmptyviewBinding binds to.
		val embd = LayoutInflater.from(context).inflate(R.layout.rv_emptyview, this, false)
		addView(embd)
		val rvevbd = RvEmptyviewBinding.bind(embd)
		emptyText = rvevbd.rvevTv
		progressbar = rvevbd.rvevCpb
		emptyimg = rvevbd.rvevImg
		emptyText.visibility = View.GONE
		progressbar.visibility = View.GONE
		emptyimg.visibility = View.GONE
		progressbar.isIndeterminate = true
	}

	fun bindLLAdapter(adapter: LLAdapter, withimg: Boolean = true) {
		rv.adapter = adapter
		adapter.emptyText = emptyText
		adapter.prog = progressbar
		// With withimg false the adapter gets no image view from this call.
		if (withimg) {
			adapter.emptyImg = emptyimg
		}
	}

}
