/*
 * Builds a rounded card popup holding a column or row of text buttons that the caller adds one by
 * one with createButton. Each button runs its block after the popup dismisses. In selection mode,
 * a marker view beside each button shows which one was picked last, starting with the first.
 * Orientation and isSelection are read when a button is created, so they must be set before the
 * buttons are added. The show methods anchor the popup to a view at a fixed or computed position.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.labo.kaji.relativepopupwindow.RelativePopupWindow

class MorePopupWindow(context: Context) : RelativePopupWindow(context) {
    private val linearlayout = LinearLayout(context)
    private val cardview = CardView(context)
    /**
     * Marker views in button creation order; the click handlers use this list to hide every marker
     * before showing the tapped one.
     */
    private val totalpoints = ArrayList<View>()
    private val tvs = ArrayList<Button>()
    fun setBackgroundColor(c: Int) {
        cardview.setCardBackgroundColor(c)
    }

    fun setTextColor(c: Int) {
        // Applies only to buttons already created; buttons added later keep their default color.
        tvs.forEach { it.setTextColor(c) }
    }

    var data: Any? = null
    /**
     * Must be set before createButton, since marker visibility and left padding are decided when
     * each button is built.
     */
    var isSelection = false

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        linearlayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        linearlayout.orientation = LinearLayout.VERTICAL

        cardview.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        cardview.radius = dip2px(8).toFloat()
        cardview.setCardBackgroundColor(Color.WHITE)
        cardview.addView(linearlayout)
        contentView = cardview
        setBackgroundDrawable(null)
        isFocusable = true
        elevation = dip2px(4).toFloat()
    }

    /**
     * Call before createButton; horizontal padding for each row is picked from the orientation at
     * creation time.
     */
    fun setLinearOrientation(ori: Int) {
        linearlayout.orientation = ori
    }

    /**
     * respair gives a drawable resource id and a side: 0 left, 1 right, 2 top, 3 bottom. For
     * example, (id, 2) places a 24dp icon above the text, and any other side value shows no icon.
     */
    fun createButton(str: String, respair: Pair<Int, Int>? = null, block: () -> Unit) {
        val rl = LinearLayout(contentView.context)
        rl.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rl.orientation = LinearLayout.HORIZONTAL
        rl.gravity = Gravity.CENTER_VERTICAL
        val dv = LLDrawView(contentView.context)
        dv.layoutParams = LinearLayout.LayoutParams(dip2px(20), dip2px(20))
        totalpoints.add(dv)//按钮1存0,按钮2存1，按钮3存2...
        val button = Button(contentView.context, null, 0)
        button.gravity = Gravity.CENTER
        button.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (respair != null) {
            val seid = respair.first
            val i = respair.second
            ContextCompat.getDrawable(contentView.context, seid)?.also { drawable ->
                val drawableLeft = if (i == 0) drawable else null
                val drawableRight = if (i == 1) drawable else null
                val drawableTop = if (i == 2) drawable else null
                val drawableBottom = if (i == 3) drawable else null
                // Bounds must be set by hand because setCompoundDrawables draws with the bounds it
                // is given.
                drawable.setBounds(0, 0, dip2px(24), dip2px(24))
                button.setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom)
                button.compoundDrawablePadding = dip2px(8)//距离文字的距离
            }
        }
        var paddinghorizontal = dip2px(8)
        var paddingvertical = dip2px(8)
        if (linearlayout.getOrientation() == LinearLayout.HORIZONTAL) {
            paddinghorizontal = dip2px(18)
            paddingvertical = dip2px(8)
        }
        // In selection mode the left padding is 0, so the marker sits at the row's edge.
        rl.setPadding(if (isSelection) 0 else paddinghorizontal, paddingvertical, paddinghorizontal, paddingvertical)
        button.text = str
        rl.unShakeClick {
            // A tap moves the marker to this row, dismisses the popup, and only then runs the
            // caller's block.
            if (isSelection) {
                totalpoints.forEach {
                    it.visibility = View.INVISIBLE
                }
                dv.visibility = View.VISIBLE
            }
            dismiss()
            block()
        }
        rl.addView(dv)
        rl.addView(button)

        if (!isSelection) {
            dv.visibility = View.GONE
        } else {
            // The marker was already added to totalpoints, so a size of 1 means this is the first
            // button, and it starts marked.
            dv.visibility =
                if (totalpoints.size == 1)
                    View.VISIBLE
                else
                    View.INVISIBLE
        }

        linearlayout.addView(rl)
        tvs.add(button)
    }

    fun show(v: View) {
        this.showOnAnchor(v, RelativePopupWindow.VerticalPosition.ALIGN_TOP, RelativePopupWindow.HorizontalPosition.ALIGN_RIGHT, 0, 0)
    }

    fun showBelow(v: View) {
        this.showOnAnchor(v, RelativePopupWindow.VerticalPosition.BELOW, RelativePopupWindow.HorizontalPosition.ALIGN_RIGHT, 0, 0)
    }

    fun showAboveOrBelow(v: View) {
        var vertical = RelativePopupWindow.VerticalPosition.ABOVE
        // A -8dp offset leaves a gap between the popup and the anchor when the popup is shown
        // above it.
        var py = dip2px(-8)
        val location = IntArray(2)
        v.getLocationInWindow(location)
        // near the top of the window there is no room above, so show below
        if (location[1] < dip2px(180)) {
            // For example, an anchor whose top is at 100dp in the window is under 180dp, so the
            // popup opens below with an 8dp gap instead.
            py = dip2px(8)
            vertical = RelativePopupWindow.VerticalPosition.BELOW
        }
        this.showOnAnchor(v, vertical, RelativePopupWindow.HorizontalPosition.CENTER, 0, py, true)
    }
}
