/*
 * A RecyclerView adapter that keeps a mixed list of items, builds item views from layout ids or
 * view-building lambdas, and wraps each view with a holder factory. Binding gives each holder the
 * adapter, fragment and anyobject plus its position, and recycling clears them again. When a
 * holder attaches near either end of the list, the adapter asks the delegate for more data through
 * fragment.doOnLaunch and appends or prepends what comes back. Every ll* mutator edits datalist,
 * calls checkEmpty to toggle the empty views, and then notifies RecyclerView either always or only
 * when asked.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import kotlin.math.min

open class LLAdapter :RecyclerView.Adapter<LLViewHolder> {
    /**
     * This is the position threshold for paging forward: attaching at or past it triggers a load.
     * It is Int.MAX_VALUE while a load runs, and resetSilenceLoad sets it back to 0.
     */
    var loadmoreing=0
    /**
     * Set to 1 while a reverse (top) load is running and back to 0 afterwards, so only one runs at
     * a time.
     */
    var reloadmoreing=0
    var datalist:MutableList<Any> = mutableListOf()
    var delegate:RecyclerViewLoadMore?=null
    var emptyText:TextView?=null
    var prog:CircularProgressIndicator?=null
    var emptyImg:ImageView?=null
    var fragment:LLNavFragment?=null
    var anyobject:Any?=null
    /**
     * Indexed by view type in onCreateViewHolder, with the index clamped to the last entry.
     */
    private val itemviewmakers= mutableListOf<(ViewGroup)->View>()
    protected val factory:(View)->LLViewHolder
    /**
     * Throws unless every element is a DT. For example, three Strings and one Int asked for as
     * String gives 3 != 4, so it throws.
     */
    inline fun <reified DT> getDataList():List<DT>{
        val dlist= datalist.filterIsInstance<DT>()
        if (dlist.size!=datalist.size){
            printInfo("类型错误")
            throw(IllegalStateException("类型错误"))
        }
        return dlist
    }
       /**
        * Both empty views are shown exactly when datalist is empty.
        */
       fun checkEmpty() {
        emptyText?.apply { visibility = if (datalist.isEmpty() ) View.VISIBLE else View.GONE }
        emptyImg?.apply { visibility = if (datalist.isNotEmpty() ) View.GONE  else View.VISIBLE  }
    }
    /**
     * Without a progress view this returns at once and leaves the empty views untouched. The
     * spinner only appears for an empty list, and it hides the empty views while it is shown.
     */
    fun showProgress(show:Boolean){
        val progbar=prog?:return
        val isshow=datalist.isEmpty() && show
        progbar.isVisible=isshow
        if (isshow){
            emptyText?.isGone=true
            emptyImg?.isGone=true
        }
    }
    constructor(rid:Int,f:(View)-> LLViewHolder):super(){
        itemviewmakers.add { parent ->
            LayoutInflater.from(parent.context).inflate(rid,parent,false)
        }
        factory=f
    }
    /**
     * Int entries are added first, then lambdas, so [lambdaA, 5] puts layout 5 at view type 0 and
     * lambdaA at 1. Entries of any other type are ignored.
     */
    constructor(viewmakers :List<*> ,f:(View)-> LLViewHolder):super(){
        viewmakers.filterIsInstance<Int>().forEach {
            itemviewmakers.add { parent -> LayoutInflater.from(parent.context).inflate(it,parent,false) }
        }
        itemviewmakers.addAll(viewmakers.filterIsInstance<(ViewGroup)->View>())
        factory=f
    }
    constructor(viewmaker :(ViewGroup)->View,f: (View) -> LLViewHolder):super() {
        itemviewmakers.add(viewmaker)
        factory=f
    }
    override fun getItemCount(): Int {
       return datalist.size
    }
    /**
     * Always 0, so the first maker is used unless a subclass overrides this.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: LLViewHolder, position: Int) {
        if (datalist.isEmpty()) return
        holder.adapter=this
        fragment?.let { holder.fragment=it }
        anyobject?.let { holder.anyobject=it }
        // The stored index is what detach and recycle later use to look up the item.
        holder.index=position
        holder.binddata(datalist[holder.index])
    }
    override fun onViewDetachedFromWindow(holder: LLViewHolder) {
        if (datalist.isEmpty()) return
        val position = holder.index
        // The list may have shrunk since binding, so the stored index is checked before use.
        if (datalist.size>position){
            holder.onDetachedView(datalist[position])
        }
    }
    override fun onViewRecycled(holder: LLViewHolder) {
        if (datalist.isEmpty()) return
        val position = holder.index
        holder.fragment=null
        holder.anyobject=null
        holder.adapter=null
        if (datalist.size>position){
            holder.onRecycleView(datalist[position])
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LLViewHolder {
        // For example, view type 3 with two makers uses maker 1.
        val layoutID = min(itemviewmakers.size - 1, viewType)
        val itemview= itemviewmakers[layoutID](parent)
        val viewHolder= factory(itemview)

        viewHolder.setupViewType(viewType)
        return viewHolder
    }
    override fun onViewAttachedToWindow(holder: LLViewHolder) {
        if (delegate!=null){
            if (datalist.isEmpty()) return
            val viewholderposition=holder.bindingAdapterPosition
            // near the end of the list: load the next page once per position window
            if(viewholderposition>itemCount-10 && viewholderposition>=loadmoreing)
            {
                    // Example: with itemCount 50, position 45 (> 40) triggers a load while the
                    // threshold is 0. MAX_VALUE blocks further triggers until finalblock sets the
                    // threshold to 55.
                    loadmoreing=Int.MAX_VALUE
                   // A null result skips the append, and null entries are dropped before the new
                   // items are added at the end with a range notify.
                   fragment?.doOnLaunch ({ delegate?.loadMoreData() },
                        finalblock = {loadmoreing=viewholderposition+10},
                        block = {
                            llRangeAddItem(it?.filterNotNull() ?: return@doOnLaunch,true)
                        })
                }
            // at the top of the list: load earlier data when the delegate supports it
            if (viewholderposition<=1&&reloadmoreing==0&&delegate?.canReverseLoadMoreData() == true){
                // The third lambda resets this to 0, which allows another top load later.
                reloadmoreing=1
                fragment?.doOnLaunch({ delegate?.reverseLoadMoreData()}, {},
                    {reloadmoreing=0},
                    {datas->
                    if (!datas.isNullOrEmpty()){
                        // Results go in at index 0, ahead of the existing items.
                        llRangeInsertItem(datas.filterNotNull(),0,true)
                    }
                })
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (datalist.isEmpty()) return
        anyobject=null
        fragment=null
        delegate=null

    }
    /**
     * Called by full replace and clear, so forward paging starts again from threshold 0.
     */
    private fun resetSilenceLoad() {
        loadmoreing=0
        reloadmoreing=0
    }
    fun llUpdateAllItem(){
        // Notifies every row one by one rather than using notifyDataSetChanged.
        datalist.forEachIndexed { index, _ -> notifyItemChanged(index) }
        checkEmpty()
    }
    fun llNotifyAllItemChange(newdatas: List<Any>) {
        resetSilenceLoad()
        datalist.clear()
        if (newdatas.isNotEmpty()){
            datalist.addAll(newdatas)
        }
        checkEmpty()
        notifyDataSetChanged()
    }
    /**
     * Swaps the item in place; a position outside the list throws from removeAt.
     */
    fun llNotifyItemChange(data:Any, position:Int) {
        datalist.removeAt(position)
        datalist.add(position,data)
        checkEmpty()
        notifyItemChanged(position)
    }
    fun llRemoveItem(data:Any) {
        // Uses equals, so only the first matching item is removed and notified.
        datalist.indexOf(data).apply {
            if (this>=0){
                datalist.remove(data)
                checkEmpty()
                notifyItemRemoved(this)
            }
        }

    }

    /**
     * By default nothing is notified, so the caller must refresh the RecyclerView.
     */
    fun llClearItem(notify:Boolean=false) {
        resetSilenceLoad()
        datalist.clear()
        checkEmpty()
        if (notify){
            notifyDataSetChanged()
        }
    }
    fun llAddAllItem(data:List<Any>, notify:Boolean=false) {
        datalist.addAll(data)
        checkEmpty()
        if (notify){
            notifyDataSetChanged()
        }
    }
    fun llAddItemAt(index:Int,data:Any, notify:Boolean=false) {
        datalist.add(index,data)
        checkEmpty()
        if (notify){
            notifyItemInserted(index)
        }
    }
    fun llAddItem(data:Any, notify:Boolean=false) {
        val position=datalist.size
        datalist.add(data)
        checkEmpty()
        if (notify){
            notifyItemInserted(position)
        }
    }
    /**
     * The notified range starts at the old size and covers the count of new items.
     */
    fun llRangeAddItem(datas:List<Any>, notify:Boolean=false) {
        val sizestart=datalist.size
        val sizeend=datas.size
        datalist.addAll(datas)
        checkEmpty()
        if (notify){
            notifyItemRangeInserted(sizestart,sizeend)
        }
    }
    fun llRangeInsertItem(datas:List<Any>, insertpoint:Int, notify:Boolean=false) {
        val inputsize=datas.size
        datalist.addAll(insertpoint,datas)
        checkEmpty()
        if (notify){
            notifyItemRangeInserted(insertpoint,inputsize)
        }
    }
    /**
     * Keeps the first ex items and replaces everything after them with datas.
     */
    fun llReplaceItemEx(datas:List<Any>, ex:Int) {
        val sizestart=datalist.size
        val sizeend=datas.size
        datalist.removeAll(datalist.drop(ex))
        datalist.addAll(datas)
        checkEmpty()
        // The first ex items stay, so only the old rows from ex on are replaced.
        val diff =  ex+sizeend-sizestart
        // Example with 10 old items and ex 4: 8 new items give diff 2, so rows 4 to 9 change and 2
        // are inserted at 10. 3 new items give diff -3, so 3 rows are removed at 7 and rows 4 to 6
        // change.
        if (diff>=0) {
            notifyItemRangeChanged(ex, sizestart-ex)
            notifyItemRangeInserted( sizestart,diff)
        }else{
            notifyItemRangeRemoved( ex+sizeend, -diff)
            notifyItemRangeChanged(ex, sizeend)
        }
    }
    /**
     * Does nothing here and is open for subclasses to override.
     */
    open fun refreshForAdapter2(){
        return
    }
}
