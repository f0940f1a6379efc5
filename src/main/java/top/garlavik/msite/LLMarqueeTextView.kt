/*
 * Shows one line of text inside a horizontal scroll view and, when the text is wider than the
 * view, slides it back and forth with an ObjectAnimator on translationX. Text, duration, size,
 * colour and direction are read from attributes once, in init. onMeasure and the non-overflowing
 * path of runAnima place the text at rest through resetZero. setText stops any animation and waits
 * for the next layout of the text to decide whether to animate, so text set from XML is not
 * animated until setText is called.
 */
package top.garlavik.msite

import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView

class LLMarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes:Int=0):FrameLayout(context,attrs,defStyleAttr,defStyleRes){

    private val _scrollview: HorizontalScrollView = HorizontalScrollView(context)
    private val _textview: TextView = TextView(context)
    private var duration:Long = 0
    private var textsize = 0.0f
    /**
     * A value of 1 rests the text right-aligned, and any other value keeps it at the left edge.
     */
    private var direction = 0
    private var oa:ObjectAnimator? = null

    init {
        // Duration in ms defaults to 5000, text size to 14sp.
        val obtainAttributes = context.obtainStyledAttributes(attrs, R.styleable.LLMarqueeTextView)

        val text = obtainAttributes.getString(R.styleable.LLMarqueeTextView_marquee_text)?:""

        duration = obtainAttributes.getInt(R.styleable.LLMarqueeTextView_marquee_ms,5 * 1000).toLong()

        textsize = obtainAttributes.getDimension(R.styleable.LLMarqueeTextView_marquee_textsize,sp2px(14.0f))

        direction = obtainAttributes.getInteger(R.styleable.LLMarqueeTextView_marquee_direction,0)

        val color = obtainAttributes.getColor(R.styleable.LLMarqueeTextView_marquee_textcolor, context.getColor(R.color.bright3))

        _textview.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT)
        _textview.setSingleLine()
        _textview.setTextSize(TypedValue.COMPLEX_UNIT_PX,textsize)
        _textview.setTextColor(color)
        _scrollview.addView(_textview)
        _scrollview.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT)
        _scrollview.setHorizontalScrollBarEnabled(false)
        addView(_scrollview)
        _textview.text = text
        _textview.setTextColor(color)
        obtainAttributes.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val w = MeasureSpec.getSize(widthMeasureSpec)
        // Width is the spec size whatever its mode, and height is that of the wrapped scroll view.
        setMeasuredDimension(w,_scrollview.measuredHeight)
        // Passes how far the text overflows the view. For example, 300 px of text in a 200 px view
        // gives 100, so direction 1 shifts the text to -100 and shows its end.
        resetZero(_textview.measuredWidth.toFloat()-w)
    }

    fun setText(str:String){
        _textview.text = str
        stopAnima()
        runAnima()
    }

    fun getText():String{
        return _textview.text.toString()
    }

    private fun runAnima(){
        _textview.addOnLayoutChangeListener(object : OnLayoutChangeListener{
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removed at once, so each setText sets up at most one animation.
                v.removeOnLayoutChangeListener(this)
                val w =  (_textview.width).toFloat()
                val length = this@LLMarqueeTextView.width-w

                if (length < 0) {
                    // Animates from 0 to length; onMeasure may have moved the text since
                    // stopAnima reset it.
                    oa = ObjectAnimator.ofFloat(_textview,"translationX",0f,length)
                    oa?.repeatCount = ValueAnimator.INFINITE
                    oa?.repeatMode = ValueAnimator.REVERSE
                    oa?.duration = duration
                    // hold at both ends, scroll linearly in between
                    oa?.interpolator = TimeInterpolator{ x ->
                        when {
                            x < 0.2f -> 0f
                            x > 0.8f -> 1f
                            else -> (x-0.2f) / 0.6f
                        }
                    }
                    oa?.start()
                }else{
                    resetZero(-length)
                }
            }
        })
    }

    private fun stopAnima(){
        oa?.end()
        oa = null
        _textview.translationX = 0f
    }

    /**
     * w is text width minus view width. A negative w, meaning the text is narrower than the view,
     * moves the text right so its end meets the right edge.
     */
    private fun resetZero(w:Float){
        val  x = if (direction == 1) -w else 0.0f
        _textview.setTranslationX(x)
    }

    /**
     * Always claims touches, so the scroll view never receives them and cannot be scrolled by
     * hand.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        super.onInterceptTouchEvent(ev)
        return true
    }

}
