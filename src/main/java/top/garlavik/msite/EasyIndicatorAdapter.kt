/*
 * Supplies a MagicIndicator navigator with one centred title per string in IndicatorData and a
 * short rounded line as the indicator. Each title's start and end margins come from
 * IndicatorData.padding, but the outer edges of the first and last titles get none. A tap on a
 * title, handled through unShakeClick, passes that title's index to selectblock.
 */
package top.garlavik.msite

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * selectblock receives the index of the tapped title.
 */
class EasyIndicatorAdapter(
    private val data: IndicatorData,
    private val selectblock: (index: Int) -> Unit) : CommonNavigatorAdapter() {
    /**
     * Computed once from dip2px(2) and used as the indicator's line height.
     */
    private val lh = dip2px(2)
    data class IndicatorData(
        val strings:List<String>,
        val padding:Int =30
    )


    override fun getCount(): Int {
        return data.strings.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        with(indicator) {
            // With MODE_EXACTLY, the line is drawn at the fixed lineWidth set below, not at the
            // title's width.
            mode = LinePagerIndicator.MODE_EXACTLY
            lineHeight = lh.toFloat()
            lineWidth = dip2px(18).toFloat()

            roundRadius = 16f

            yOffset = dip2px(5).toFloat()
        }

        return indicator
    }


    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = SimplePagerTitleView(context)
        with(titleView) {
            text = data.strings[index]
            gravity = Gravity.CENTER_HORIZONTAL
            selectedColor = context.getColor(R.color.bright3)
            normalColor = context.getColor(R.color.bright4)
            setPadding(0, 0 ,0 ,0)

            // For example, with padding 30 every title but the first gets dip2px(30) as its start
            // margin, and every title but the last gets it as its end margin. With a single title,
            // both margins are 0.
            val padding :Int = dip2px(data.padding)
            val leftm = padding
            val rightm = padding

            // no outer margin on the first and last titles
            val start = when (index) {
                0 -> 0
                else -> leftm
            }

            val end  =when(index){
                getCount()-1 -> 0
                else -> rightm
            }

            // The margins are applied in a posted task, after the title has been added to its
            // parent. The code expects that parent to give the title LinearLayout.LayoutParams.
            post {
                layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
                    marginStart = start
                    marginEnd = end
                }
            }


            unShakeClick {
                selectblock(index)

            }
        }


        return titleView
    }
}
