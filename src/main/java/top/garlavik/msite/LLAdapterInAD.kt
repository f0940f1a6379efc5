/*
 * Inserts ADData markers among the list items at an adDistance interval, and reports view type 1
 * for those markers and 0 for every other row.
 */
package top.garlavik.msite

import android.view.View
import top.garlavik.msite.web.BASE_DM

/**
 *
 * 这个利用overide getItemViewType，在数据中按间隔插入广告
 *
 */
open class LLAdapterInAD(
    viewmakers:List<*>,
    f: (View) -> LLViewHolder ,):LLAdapter(viewmakers,f) {

    var adDistance = BASE_DM.adDistance

    override fun getItemViewType(position: Int): Int {
        if(datalist[position] is ADData){
            return 1
        }
        return 0
    }

    fun datasMixWithAD(datas:List<Any>, isfresh:Boolean = false):List<Any>{
        if(adDistance<2){
            return datas
        }

        // When appending, the count continues from the non-ad rows already held: with adDistance 3
        // and 4 rows, ads follow new indices 1 and 4.
        val offset  = if (isfresh) 0 else datalist.filter { it !is ADData }.size
        return datas.mapIndexed{idx,data ->
            if((idx+offset+1) % adDistance == 0) listOf(data,ADData(0L)) else listOf(data)
        }.flatMap { it }
    }


}
