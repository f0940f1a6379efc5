/*
 * Provides a button that opens a full-width popup of radio options below anchorview and shows the
 * chosen option as its own text. addItems must run first: it builds the popup content, adds one
 * RadioButton per string and preselects the first one. setOnSelectedListener then reports each
 * later selection by its index, updates the button text and closes the popup.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import top.garlavik.msite.databinding.OrderSpinnerBinding

class OrderSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {
    val rpw: RelativePopupWindow
    lateinit var datalist: List<String>
    lateinit var rg: RadioGroup
    /**
     * Must be set before the button is clicked; while it is null, a click opens nothing.
     */
    var anchorview: View? = null

    init {
        rpw = RelativePopupWindow(context).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    fun addItems(datas: List<String>, viewGroup: ViewGroup) {
        val view =
            LayoutInflater.from(context).inflate(R.layout.order_spinner, viewGroup, false)
        rpw.contentView = view
        rpw.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.bright0))
        rpw.isFocusable = true
        val binding = OrderSpinnerBinding.bind(view)
        rg = binding.orderRg

        unShakeClick {
            anchorview?.let {
                rpw.showOnAnchor(it, RelativePopupWindow.VerticalPosition.BELOW, RelativePopupWindow.HorizontalPosition.CENTER)
            }
        }
        datalist = datas
        // Each option becomes one RadioButton appended in list order, so a button's child position
        // matches its index in datalist while the group holds only these buttons.
        datas.forEachIndexed { index, s ->
            val rb = RadioButton(context).apply {
                layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(0, dip2px(4), 0, dip2px(4))
                textAlignment = TEXT_ALIGNMENT_VIEW_END
                text = s
                setTextColor(context.getColorStateList(R.color.orderspinner_textcolor))
                textSize = 14f
                buttonDrawable = ContextCompat.getDrawable(context, R.drawable.order_tick_drawable)
                background = null
            }
            rg.addView(rb)
            // The first item is checked only after it is added, because RadioGroup assigns the
            // button an id when it is added. This happens before setOnSelectedListener attaches
            // its listener, so the preselection is not reported.
            if (index == 0) {
                text = s
                rg.check(rb.id)
            }
        }
    }

    /**
     * Needs rg, so call it only after addItems. For example, checking the third button gives index
     * 2, sets the button text to datalist[2], calls block(2) and dismisses the popup.
     */
    fun setOnSelectedListener(block: (index: Int) -> Unit) {
        rg.setOnCheckedChangeListener { group, checkedId ->
            val rb = rg.findViewById<RadioButton>(checkedId)
            val index = rg.indexOfChild(rb)
            text = datalist[index]
            block.invoke(index)
            rpw.dismiss()
        }
    }
}
