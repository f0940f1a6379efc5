/*
 * Keeps a context and a shared nullable companion instance; loadAD does nothing and getADView
 * returns null.
 */
package top.garlavik.msite

import android.content.Context
import android.view.View

class LLADSDKHelper(context: Context) {
private val mContext:Context = context

    companion object {
        var ADHelper:LLADSDKHelper? = null
    }

    fun loadAD(){
    }

    fun getADView():View? { return null }
}
