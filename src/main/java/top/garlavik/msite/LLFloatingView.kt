/*
 * Shows a short text label in a padded, tinted card that slides vertically between its laid-out
 * position and a caller-given bottom coordinate. A CoordinatorLayout parent gets its behavior from
 * getBehavior, which builds a fresh LLFloatingViewBehavior on each call. show and hide share the
 * animating flag, so a call made while a slide is running is ignored, and both measure their
 * distance from originy.
 */
package top.garlavik.msite

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

class LLFloatingView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0 ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), CoordinatorLayout.AttachedBehavior {

    init {
        setBackgroundResource(R.drawable.bg_floatingview)
        this.backgroundTintList = context.getColorStateList(android.R.color.transparent)
        // A transparent tint in ADD mode leaves the drawable's own colors showing until setBGColor
        // supplies a real tint, which is then added onto them.
        this.backgroundTintMode = PorterDuff.Mode.ADD
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> = LLFloatingViewBehavior(context)

    private val tv = TextView(context)

    private var originy = 0f

    init {

        tv.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tv.gravity = Gravity.CENTER
        tv.text = ""
        tv.textSize = 12f

        addView(tv)

        // Horizontal padding is 1.5 times the vertical padding: if dip2px(10) returns 30, the
        // padding is 45 left and right and 30 top and bottom.
        val p = dip2px(10)

        (p * 1.5).toInt().let {
            setPadding(it,p,it,p)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // originy is re-read on every layout and is the resting position that show and hide move
        // to and from: the laid-out top, whatever translation show or hide has left.
        originy = top.toFloat()

    }

    fun setText(str: String) {
        tv.text = str
    }

    fun setTextColor(csl: ColorStateList) {
        tv.setTextColor(csl)
    }

    fun setBGColor(csl: ColorStateList) {
        backgroundTintList = csl
    }


    private var animating = false

    fun show(bottom: Float) {
        if (animating) return
        // The view must sit at or below bottom. It jumps there, then slides up by bottom minus
        // originy: with originy 1000 and bottom 1800 it moves from 1800 by -800.
        if(y<bottom) return
        animating = true
        y = bottom
        translation(this, 0f, -(bottom - originy), 500) {
            animating = false
        }
    }

    fun hide(bottom: Float) {
        if (animating) return
        // Only runs while the view is at or above its resting top, and slides it down by the same
        // bottom minus originy distance that show covers.
        if(y>originy) return
        animating = true
        translation(this, 0f, bottom - originy, 500) {
            animating = false
        }
    }


}
