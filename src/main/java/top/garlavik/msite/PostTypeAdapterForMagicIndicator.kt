/*
 * Feeds a MagicIndicator navigator one title view per post type, plus a rounded line indicator.
 * initTitleView must run before the navigator asks for titles, because getTitleView only indexes
 * the prebuilt list, which the indicator also receives.
 */
package top.garlavik.msite

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import top.garlavik.msite.web.POSTTYPECOUNT

class PostTypeAdapterForMagicIndicator :CommonNavigatorAdapter(){
    private val titleViews:MutableList<IPagerTitleView> = mutableListOf()
    /**
     * Receives the tapped title's index and does nothing by default.
     */
    var selectblock:(Int)->Unit={}

    fun initTitleView(context :Context){

        // Builds one view per post type, which must match getCount().
        for (i in 0 until POSTTYPECOUNT) {
            // The lambda reads selectblock when it is clicked, so the handler can be assigned
            // after this loop has run.
            val postTypeTitleView = PostTypeTitleView(context,i,sblock = {selectblock(i)})
            titleViews.add(postTypeTitleView)
        }
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        printInfo("get indicator 2")
        return LLLinePagerIndicator(context!!).apply {
            mode=LinePagerIndicator.MODE_WRAP_CONTENT
            lineHeight= dip2px(19).toFloat()
            roundRadius=25f
            yOffset=dip2px(2).toFloat()
            // Adds one identical color entry for each item, where count comes from getCount().
            for (i in 0 until count) {
                colorlist.add(listOf(66,140,255))
            }
            navigatorTitleViews=titleViews
        }
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        printInfo("get title view 1")
        return titleViews[index]
    }



    override fun getCount()=POSTTYPECOUNT
}
