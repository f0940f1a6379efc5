/*
 * Draws a burst of particles that fly out from one point while growing and then shrinking.
 * generateParticle must run first: it fills the shared particle list with random end points on a
 * thin ring around (x, y). runParticle then animates a shared percent from 0 to 1 through
 * EaseCubicInterpolator, makes the view visible and invalidates on every frame. onDraw places and
 * sizes each particle from that percent, and the listener hides the view when the value reaches 1.
 */
package top.garlavik.msite

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class LLEasyParticleView: View {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, 0) {

    }
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0, 0) {

    }
    constructor(context: Context): this(context, null, 0, 0) {

    }

    data class Particle(val color: Int, val endX: Float, val endY: Float, val radius: Int)

    private var startX = 0.0f
    private var startY = 0.0f

    /**
     * Filled by generateParticle and read by onDraw. It is cleared on each generate, so an earlier
     * burst is replaced rather than extended.
     */
    private val particles: MutableList<Particle> = mutableListOf();

    /**
     * Animation progress from 0 to 1. The update listener writes it and onDraw reads it.
     */
    private var percent = 0.0f

    private val interpolator = EaseCubicInterpolator(0.33f, 1.0f, 0.68f, 1.0f)

    private val mPaint = Paint()

    fun generateParticle(count: Int, x: Float, y: Float, radius: Int, scope: Int) {

        startX = x
        startY = y
        particles.clear()

        for (i in 0 until count) {

            val color = context.getColor(R.color.redpoint)
            val angle = Random.nextDouble(0.0, 360.0)

            // The upper bound is exclusive, and nextInt throws IllegalArgumentException unless
            // radius exceeds dip2px(1).
            val realRadius = Random.nextInt(dip2px(1), radius)
            // not bigger than scope, and bigger than (scope - dip2px(2))
            val delta = Random.nextInt(0, dip2px(2))
            // Because delta lies in [0, dip2px(2)), realscope lies in (scope - dip2px(2), scope].
            val realscope = scope - delta
            // trans polar coordinates to cartesian coordinates
            val endx = x + cos(Math.toRadians(angle)) * realscope
            val endy = y + sin(Math.toRadians(angle)) * realscope

            particles.add(Particle(color, endx.toFloat(), endy.toFloat(), realRadius))
        }
    }

    fun runParticle(duration: Long) {
        val holder = PropertyValuesHolder.ofFloat("x", 0.0f, 1.0f)
        val animator = ValueAnimator.ofPropertyValuesHolder(holder)
        animator.interpolator = interpolator
        animator.addUpdateListener {
            percent = it.getAnimatedValue("x") as Float
            invalidate()

            if (percent == 1.0f) {
                this@LLEasyParticleView.visibility = View.GONE
            }
        }
        animator.duration = duration

        this@LLEasyParticleView.visibility = View.VISIBLE

        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (p in particles) {
            mPaint.color = p.color
            // calculate curx by startX
            val curx = startX + (p.endX - startX) * percent
            val cury = startY + (p.endY - startY) * percent

            // 0.0f -> 1.0f       the first stage
            // 1.0f -> 0.0f       the second stage
            val cursize = if (percent > 0.8) ((1.0f - percent) / 0.2f) else (percent / 0.8f)
            // calculate radius
            val radius = cursize * p.radius


            canvas?.drawCircle(curx, cury, radius, mPaint)

        }

    }
}
