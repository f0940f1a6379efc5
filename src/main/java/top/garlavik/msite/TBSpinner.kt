/*
 * A button that opens a drop-down PopupWindow listing albums in a RecyclerView and reports the
 * tapped row to a listener. setupDatas must run before clicks do anything: it fills the adapter,
 * stores the listener, gives the adapter a reference back to this spinner and builds the popup.
 * Each row's click goes through that reference to record selectedPosition, call the listener and
 * close the popup.
 */
package top.garlavik.msite

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import top.garlavik.msite.databinding.SimpleListviewCellBinding

class TBSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatButton(context,attrs,defStyleAttr){
	private lateinit var listener: OnItemSelectedListener
	private var pwindow: PopupWindow? = null
	/**
	 * Rows are inflated from simple_listview_cell and wrapped in RVViewHolder, and datalist stays
	 * empty until setupDatas runs.
	 */
	val tbsadapter: LLAdapter = LLAdapter(R.layout.simple_listview_cell, :: RVViewHolder)
	private lateinit var rv: RecyclerView
	var selectedPosition=0
	init{
		unShakeClick(this, {
			if(tbsadapter.datalist.isEmpty()){
				return@unShakeClick
			}
			// While pwindow is still null, null==false is false, so the else branch runs and
			// dismiss on null does nothing.
			if(pwindow?.isShowing==false){
				pwindow?.showAsDropDown(this)
			}else{
				pwindow?.dismiss()
			}
		})
	}
	fun setupDatas(albumdatas: List<AlbumData>,delegate: OnItemSelectedListener){
		// Each call appends to datalist and builds a new RecyclerView and popup.
		tbsadapter.datalist.addAll(albumdatas)
		listener=delegate
		rv= RecyclerView(context)
		tbsadapter.anyobject=this
		rv.adapter=tbsadapter
		rv.layoutManager=LinearLayoutManager(context)
		rv.setBackgroundResource(R.color.lightwhite)
		// This cast throws if the button was not created with an Activity context.
		val activity=context as Activity
		val displayMetrics=DisplayMetrics()
		if(isAndroid11R()){
			activity.display?.getRealMetrics(displayMetrics)
		}else{
			activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
		}
		// popup fills the screen below the status bar and the action bar
		val resourceId=resources.getIdentifier("status_bar_height","dimen","android")
		val ta=activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
		val actionBarHeight=ta.getDimension(0,0f).toInt()
		ta.recycle()
		// For example, heightPixels 2400, an action bar of 168 and a status bar of 72 give a
		// 2160-pixel popup.
		val pwheight=displayMetrics.heightPixels-actionBarHeight-resources.getDimensionPixelSize(resourceId)
		pwindow= PopupWindow(rv, WindowManager.LayoutParams.MATCH_PARENT,pwheight, true)
		pwindow!!.animationStyle=R.style.pop_animation
		pwindow!!.isTouchable=true
	}
	class RVViewHolder: LLViewHolder{
		private val binding: SimpleListviewCellBinding
		private val textview: TextView
		private val iv: ImageView
		constructor(itemview: View): super(itemview){
			binding= SimpleListviewCellBinding.bind(itemview)
			textview= binding.textview
			iv= binding.imageview
			unShakeClick(itemview, {
				// The holder reaches the spinner through the anyobject reference that setupDatas
				// assigns, and nothing happens without it.
				val tbspinner=anyobject as TBSpinner? ?: return@unShakeClick
				val bindingAdapterPosition=bindingAdapterPosition
				tbspinner.selectedPosition=bindingAdapterPosition
				tbspinner.listener.onSpinnerItemSelected(bindingAdapterPosition)
				tbspinner.pwindow?.dismiss()
			})
		}
		override fun binddata(vhdata: Any){
			val albumdata: AlbumData=vhdata as AlbumData
			textview.text="${albumdata.name} (${albumdata.count})"
			iv.load(albumdata.img)
		}
		override fun onRecycleView(vhdata: Any){
			iv.setImageBitmap(null)
		}
	}
	interface OnItemSelectedListener{
		fun onSpinnerItemSelected(position: Int)
	}
	/* 相册里的数据 */
	data class AlbumData(val name: String, val count: Int, val img: String)
}
