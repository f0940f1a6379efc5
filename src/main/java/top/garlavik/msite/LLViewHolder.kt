/*
 * A base holder that carries its list index, adapter, fragment and a free object with the item
 * view; subclasses must implement binddata.
 */
package top.garlavik.msite

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class LLViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {

    var index = 0
    var adapter: LLAdapter? = null
    var anyobject:Any? = null
    protected var currenttype = 0//view type
    var fragment:LLNavFragment? = null
    abstract fun binddata(vhdata: Any)//绑定数据
    /**
     * Stores the type in currenttype for subclasses to read.
     */
    open fun setupViewType(type: Int) {
        currenttype = type
    }

    open fun onRecycleView(vhdata: Any) {

    }

    open fun onDetachedView(vhdata: Any) {

    }
}
