/*
 * Wraps MagicIndicator with a navigator from discoverPageNavigator, forwards its title clicks to
 * listener, and records the adapter's item count once at construction.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet

import net.lucode.hackware.magicindicator.MagicIndicator

class PostTypeIndicator :MagicIndicator {
    var listener: PosttypeIndicatorListener? = null
    val itemcount:Int

    constructor(context: Context) :super(context){
        val dpn=discoverPageNavigator(context) {
            // listener is read at click time, so it may be set after construction; while it is
            // null, clicks are dropped.
            listener?.onTypeBarClicked(it)
        }
        this.navigator=dpn
        itemcount= dpn.adapter.count
    }

    constructor(context: Context, attrs: AttributeSet) :super(context, attrs){
        val dpn=discoverPageNavigator(context) {
            listener?.onTypeBarClicked(it)
        }
        this.navigator=dpn
        itemcount= dpn.adapter.count
    }



    interface PosttypeIndicatorListener{
        fun onTypeBarClicked(type:Int)
    }
}
