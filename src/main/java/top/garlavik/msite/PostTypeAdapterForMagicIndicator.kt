package top.garlavik.msite

import android.content.Context

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class PostTypeAdapterForMagicIndicator :CommonNavigatorAdapter(){
    private val titleViews:MutableList<IPagerTitleView> = mutableListOf()
    var selectblcok:(Int)->Unit={}

    /**
     * Must run before the navigator asks for title views or the indicator, otherwise getTitleView
     * finds an empty list.
     */
    fun initTitleView(context :Context){

        // Builds indices 0 through 4, five views, which must match getCount().
        for (i in 0..4) {
            val postTypeTitleView = PostTypeTitleView(context,i,sblock = {selectblcok(i)})
            titleViews.add(postTypeTitleView)
        }
    }

    override fun getIndicator(context: Context?): IPagerIndicator {
        printInfo("get indicator 2")
        return LLLinePagerIndicator(context!!).apply {
            mode=1
            lineHeight= dip2px(19).toFloat()
            roundRadius=25f
            yOffset=dip2px(2).toFloat()
            for (i in 0 until count) {
                colorlist.add(listOf(66,140,255))
            }
            navigatorTitleViews=titleViews
        }
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
        printInfo("get title view 1")
        // Returns the same cached view for an index on every call.
        return titleViews[index]
    }



    override fun getCount()=5
}
