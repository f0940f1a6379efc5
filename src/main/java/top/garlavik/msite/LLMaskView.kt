/*
 * A full-screen dimming overlay that can show a centered message card and takes every touch so
 * nothing beneath it reacts. The init block builds a CardView holding a TextView, sets a 60% black
 * backdrop, makes the view clickable and starts hidden. hide() also clears the message, so a later
 * show() with no setText() call displays only the dim layer.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

class LLMaskView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val hinttext = TextView(context)
    private val cv = CardView(context)

    init {
        //init cardview
        cv.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.gravity = Gravity.CENTER
        }
        val hp = dip2px(16)
        cv.setContentPadding(hp, hp, hp, hp)
        cv.radius = dip2px(8).toFloat()
        cv.setCardBackgroundColor(context.getColor(R.color.bright3))
        hinttext.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        hinttext.setLineSpacing(dip2px(8).toFloat(), 1f)
        hinttext.textAlignment = View.TEXT_ALIGNMENT_CENTER
        hinttext.setTextColor(context.getColor(android.R.color.white))
        cv.addView(hinttext)
        addView(cv)

        // The fraction becomes the backdrop's alpha: 0.6 gives (0.6 * 255).toInt() = 153.
        setMaskPercent(0.6f)
        // Being clickable lets the mask consume touches itself instead of letting them fall
        // through to views behind it.
        isClickable = true
        hide()
    }

    fun hide() {
        visibility = View.GONE
        setText(null)
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun setText(s: String?) {
        // A null message hides the whole card, so no empty rounded box shows on top of the mask.
        if (s == null){
            cv.visibility = View.GONE
            hinttext.visibility = View.GONE
            hinttext.text = ""
        }else {
            cv.visibility = View.VISIBLE
            hinttext.visibility = View.VISIBLE
            hinttext.text = s
        }
    }

    fun setMaskPercent(p: Float) {
        // p is read as a fraction of full opacity, for example 0.5 gives alpha 127.
        setBackgroundColor(Color.argb((p * 255).toInt(), 0, 0, 0))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true for every event keeps touches from reaching the card or text and sends
        // them to this view's own handling.
        return true
    }
}
