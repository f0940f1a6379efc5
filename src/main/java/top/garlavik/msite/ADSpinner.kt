/*
 * Shows a full-screen popup that lists LocalDataModel entries in a vertically snapping list and
 * passes the picked entry's adcode to a callback. The constructor inflates the layout and sets up
 * the RecyclerView with its layout manager, snap helper and LLAdapter. It also stores the popup in
 * the adapter's anyobject so that each LLSpinnerHolder can reach it. bindDatas replaces the rows,
 * and doOnClick stores the callback that a row tap calls after the popup is dismissed.
 */
package top.garlavik.msite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.labo.kaji.relativepopupwindow.RelativePopupWindow

import top.garlavik.msite.databinding.AdspinnerLayoutBinding

class ADSpinner(context: Context, viewGroup: ViewGroup): RelativePopupWindow(context) {
    private val llm=LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false)
    private val lladapter=LLAdapter(R.layout.adname_cell){LLSpinnerHolder(it)}
    private val snaphelper=LinearSnapHelper()

    init {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val contentview=LayoutInflater.from(context).inflate(R.layout.adspinner_layout,viewGroup,false)
        contentview.elevation=0f
        contentView=contentview
        val vbinding=AdspinnerLayoutBinding.bind(contentview)
        vbinding.run {
            adspinnerRv.run {
                layoutManager=llm
                // When a scroll ends, the snap helper settles the nearest row into the centre of
                // the list.
                snaphelper.attachToRecyclerView(this)
                // Holders cast this back to ADSpinner in their click handler, so it is set before
                // the adapter is attached.
                lladapter.anyobject=this@ADSpinner
                adapter=lladapter
            }
            isFocusable = true
            contentview.unShakeClick { dismiss() }
            // Clears the popup window's own background so that only the inflated layout's look
            // shows.
            setBackgroundDrawable(null)
            animationStyle=R.style.pop_fade_animation
        }
    }

    fun bindDatas(datas: List<LocalDataModel>){
        lladapter.run {
            // Clearing first makes each call replace the rows instead of appending to them.
            llClearItem()
            llAddAllItem(datas,true)
        }
    }
    /**
     * 闭包点击监听
     */
    fun doOnClick(block:(adcode:String)->Unit){
        clickunit=block
    }
    private var clickunit:((adcode:String)->Unit)?=null

    class LLSpinnerHolder(itemview:View):LLViewHolder(itemview){
        private val iv:ImageView?=itemView.findViewWithTag("image")
        private val tv:TextView=itemView.findViewWithTag("text")
        /**
         * Rewritten on every bind, so a recycled row reports the adcode it currently shows.
         */
        private var targetadcode:String=""

        init {
            itemview.unShakeClick {
                // If anyobject was never set, a tap does nothing.
                anyobject?.let {
                    (it as ADSpinner).run {
                        dismiss()
                        // The popup is dismissed before the callback runs, and a null callback is
                        // skipped.
                        clickunit?.invoke(targetadcode)
                    }
                }
            }
        }

        override fun binddata(vhdata: Any) {
            val data=vhdata as LocalDataModel
            // Only layouts that contain a view tagged "image" get generalstring loaded into it.
            iv?.run {
                load(data.generalstring)
            }
            targetadcode=data.adcode
            // the first entry stands for all areas
            tv.setText(if(index==0) "全部" else data.adname, TextView.BufferType.NORMAL)
        }
    }
}
