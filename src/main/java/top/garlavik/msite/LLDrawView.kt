/*
 * A custom View that draws a filled black dot of radius dip2px(3) at its own centre each time it
 * is drawn. All four constructors funnel into the four-argument one, passing null attrs and 0 for
 * any missing style.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class LLDrawView: View {

   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes) {

   }
   constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, 0) {

   }
   constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0, 0) {

   }
   constructor(context: Context): this(context, null, 0, 0) {

   }

   override fun onDraw(canvas: Canvas) {
      super.onDraw(canvas)

      if (canvas != null) {
         // The halving is done in floats, so a 101 by 50 view centres the dot at (50.5, 25.0) with
         // no rounding.
         drawCircle(width * 1.0f / 2, height * 1.0f / 2, 3, canvas)
      }

   }

   private fun drawCircle(x: Float, y: Float, length: Int, canvas: Canvas) {
      val paint = Paint()
      paint.color = Color.BLACK
      paint.style = Paint.Style.FILL
      paint.strokeWidth = dip2px(1).toFloat()

      canvas.drawCircle(x, y, dip2px(length).toFloat(), paint)
   }

}
