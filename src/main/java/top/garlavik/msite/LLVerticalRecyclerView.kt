/*
 * A RecyclerView that claims each gesture from its parent on touch down and hands it back when the
 * finger moves close to horizontal. Both the intercept path and the touch path run the same check,
 * so the decision holds whichever of them receives the event.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.hypot

open class LLVerticalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        setHasFixedSize(true)
    }

    private val scrolldegrees = 15f//偏离小于scrolldegree度时,允许外部view的垂直的滑动
    /**
     * This is the down position; each move is measured from here, not from the previous move.
     */
    private var beforeX = 0f
    private var beforeY = 0f
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        controlInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        controlInterceptTouchEvent(e)
        return super.onTouchEvent(e)
    }

    private fun controlInterceptTouchEvent(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                beforeX = ev.x
                beforeY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - beforeX
                val dy = ev.y - beforeY
                if (dx != 0.0f || dy != 0f) {
                    // atan2 of the absolute deltas gives 0 to 90 degrees from horizontal; dx 40
                    // with dy 5 gives about 7, under 15, so the parent may intercept.
                    val radian = Math.atan2(abs(dy).toDouble(), abs(dx).toDouble()).toFloat()
                    val degree = Math.toDegrees(radian.toDouble())
                    val distance = hypot(dx, dy)
                    // Beyond 80 px from the down point no new decision is made, and the last
                    // setting stands.
                    if (distance > 80) {
                        return
                    }
                    if (degree < scrolldegrees) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Lifting the finger always releases the claim on the parent.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }
}
