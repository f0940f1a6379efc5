/*
 * RelativeLayout that lays a drag handle over its first RecyclerView child and keeps the two in
 * step. Scrolling the list moves the handle in proportion, and dragging the handle scrolls the
 * list. The shared barhandle flag is set when a touch goes down on the handle. While it is set,
 * this layout claims every touch event, and the scroll listener stops moving the handle. On
 * release, tjob waits one second and then fades the handle back to 0.2 alpha, and a new touch
 * cancels that fade.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class LLFastScrollLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0, defStyleRes:Int=0)
	: RelativeLayout(context, attrs, defStyleAttr,defStyleRes){
	/**
	 * Drag handle, 32 dp square, pinned top-right, drawn at 0.2 alpha when idle.
	 */
	val sbar=ImageView(context)
	private var barhandle=false
	private var recyclerview:RecyclerView?=null
	var tjob: Job?=null

	init {
		sbar.setImageResource(R.drawable.ic_drag_handle)
		val wh=dip2px(32)
		val lp= LayoutParams(wh, wh)
		lp.addRule(ALIGN_PARENT_RIGHT)
		lp.addRule(ALIGN_PARENT_TOP)
		sbar.setPadding(0,0,dip2px(6),0)
		sbar.elevation=100f
		sbar.layoutParams=lp
		sbar.alpha=0.2f
		addView(sbar)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Only the first RecyclerView child is used; without one, neither the listener nor
		// controlRV has any effect.
		for (it in children){
			if (it is RecyclerView){
				recyclerview=it
				break
			}
		}
		recyclerview?.addOnScrollListener(object:RecyclerView.OnScrollListener(){
			override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
				if (barhandle)return
				val rvrange=recyclerView.computeVerticalScrollRange()-recyclerView.computeVerticalScrollExtent()
				val rvoffset=recyclerView.computeVerticalScrollOffset()
				if (rvrange>0){
					// Offset 500 of range 1000 in a 1000 px layout with a 100 px handle gives y =
					// 0.5 * 900 = 450.
					val handley=min(1f,max(0f,rvoffset/rvrange.toFloat()))*(height-sbar.height)
					sbar.y=handley
				} else{
					// If the content does not scroll, the handle is moved far above view.
					sbar.y=-1000f
				}
			}
		})
	}

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		if (barhandle)return true
		// a touch that starts on the drag handle is taken over by this layout
		if (ev.action==MotionEvent.ACTION_DOWN){
			val rect= Rect()
			sbar.getDrawingRect(rect)
			// getDrawingRect is in the handle's own coordinates, so it is shifted by x/y to match
			// the touch point.
			rect.offset(sbar.x.toInt(),sbar.y.toInt())
			if (rect.contains(ev.x.toInt(),ev.y.toInt()))
				return true.also { barhandle=it }
		}
		return super.onInterceptTouchEvent(ev)
	}

	override fun onTouchEvent(ev: MotionEvent): Boolean {
		if (barhandle){
			when(ev.action){
				MotionEvent.ACTION_DOWN ->{
					tjob?.cancel()
					// The fade-in time scales with how far alpha sits below 1. At alpha 0.6 it
					// is 200*(0.4/0.8) = 100 ms.
					val restleft= max(0f,1f-sbar.alpha)
					alphaChange(sbar,sbar.alpha,1f, (200*(restleft/(1-0.2f))).toLong()){}
					return true
				}
				MotionEvent.ACTION_MOVE ->{
					// Centres the handle under the finger, clamped to 0 through height minus
					// handle height.
					val yto=min(max(ev.y- sbar.height/2,0f),(height-sbar.height).toFloat())
					sbar.y=yto
					controlRV(yto/(height-sbar.height).toFloat())
					return true
				}
				MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
					barhandle=false
					tjob = gLaunch{
						delay(1000)
						withContext(Dispatchers.Main){
							alphaChange(sbar,1f,0.2f,200){tjob=null}
						}
					}
					return true
				}
			}
		}
		return super.onTouchEvent(ev)
	}

	private fun controlRV(percent: Float){
		recyclerview?.also {
			val rvrangepx=it.computeVerticalScrollRange()-it.computeVerticalScrollExtent()
			val scrollto=rvrangepx*percent
			// scrollBy takes a delta, so the current offset is subtracted: range 2000 at 0.25
			// targets 500, and from offset 300 it scrolls 200.
			val yscr=scrollto-it.computeVerticalScrollOffset()
			it.scrollBy(0,yscr.toInt())
		}
	}
}
