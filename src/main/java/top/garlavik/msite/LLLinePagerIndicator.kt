/*
 * A LinePagerIndicator whose line colour blends between per-page RGB triples in colorlist while
 * the pager scrolls, with titles fading between white and black. onPageSelected sets oposition,
 * the page being left; onPageScrolled finds the target page and interpolates from oposition to it.
 */
package top.garlavik.msite

import android.content.Context
import android.graphics.Color

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class LLLinePagerIndicator(context: Context): LinePagerIndicator(context) {
    private var oposition = 0
    /**
     * One [r, g, b] list per page; it must be non-empty, since out-of-range positions fall back to
     * index 0.
     */
    val colorlist = mutableListOf<List<Int>>()
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        var offset = if (positionOffset in 0.0..1.0) positionOffset else 0.0f
        // Scrolling back makes position the target and flips offset so it runs from old page to
        // new: leaving page 2 at position 1, offset 0.75 gives pos 1, offset 0.25.
        val pos = (if (oposition > position) position.also { offset = 1 - offset }
        else position + 1).let { if (it in 0..colorlist.lastIndex) it else 0 }
        oposition.let { a ->
            oposition = if (a in 0..colorlist.lastIndex) a else 0
        }
        (pos - oposition).apply {
            // A jump of more than one page moves oposition one step toward pos on each callback.
            when {
                this > 1 -> {
                    oposition++
                }
                this < -1 -> {
                    oposition--
                }
                else -> {
                }
            }
            getRGB(oposition).apply rgb1@{
                getRGB(pos).apply rgb2@{
                    setColors(
                        Color.rgb(
                            (this@rgb1[0] + offset * (this@rgb2[0] - this@rgb1[0])).toInt(),
                            (this@rgb1[1] + offset * (this@rgb2[1] - this@rgb1[1])).toInt(),
                            (this@rgb1[2] + offset * (this@rgb2[2] - this@rgb1[2])).toInt()
                        )
                    )
                }
            }
        }
        if (offset != 0.0f) {
            if (offset > 1.0f) return
            // At offset 0.25, i is 63 and j is 191, so the old title darkens from white as the new
            // one brightens from black.
            val i = (offset * 255).toInt()
            val j = ((1 - offset) * 255).toInt()
            navigatorTitleViews.forEachIndexed { index, iPagerTitleView ->
                iPagerTitleView as PostTypeTitleView
                when (index) {
                    oposition -> iPagerTitleView.setColor(Color.rgb(j, j, j))
                    pos -> iPagerTitleView.setColor(Color.rgb(i, i, i))
                    else -> iPagerTitleView.setColor(Color.BLACK)
                }
            }
        }
    }
    
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        oposition = position
    }
    
    private fun getRGB(position: Int): List<Int> {
        return colorlist[position]
    }
    
    lateinit var navigatorTitleViews : MutableList<IPagerTitleView>
}
