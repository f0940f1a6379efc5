/*
 * A pager title cell for one post type. It inflates a layout, shows the type's name and reports
 * taps through sblock. Its text turns white when the navigator selects it and black when the
 * navigator deselects it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import top.garlavik.msite.databinding.PosttypeCellLargeBinding

class PostTypeTitleView(context: Context,type:Int,var size:Int=42,var padding:Int=20,var sblock:(type:Int)->Unit):CommonPagerTitleView(context){
    private var unselecttextcolor=Color.BLACK
    private var selecttextcolor=Color.WHITE
    private val tv:TextView
    init {
        layoutParams= FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        // Inflated without attaching, so the binding can bind to the cell's own root, which is
        // then added explicitly below.
        val postTypeCell = LayoutInflater.from(context).inflate(R.layout.posttype_cell_large, this, false)
        val binding=PosttypeCellLargeBinding.bind(postTypeCell)
        tv=binding.tabtext
        tv.text=type.postTypeString()
        this.addView(postTypeCell)
        this.unShakeClick {
            sblock(type)
        }
    }


    override fun onSelected(index: Int, totalCount: Int) {
        tv.setTextColor(selecttextcolor)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        tv.setTextColor(unselecttextcolor)
    }

    /**
     * Left empty, so colors switch only on selection changes and not gradually during a swipe.
     */
    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    /**
     * Overrides the text color only until the next onSelected or onDeselected call.
     */
    fun setColor(color:Int){
        tv.setTextColor(color)
    }

}
