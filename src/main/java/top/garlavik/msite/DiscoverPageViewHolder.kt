/*
 * Shows one discover page as a cell that holds its own inner list of posts mixed with ads, plus
 * the post and ad cells inside that list. The page holder takes the city code from
 * DiscoverPageLayout and the order type from the outer adapter's anyobject. It fetches posts with
 * discoverPost, converts them with resolvePostsDatas and gives them to adapter2 mixed with ads.
 * Each page keeps its list state in a DoubleRecyclerData that binddata attaches and onRecycleView
 * detaches, so a bind must come first. Tapping a post opens LLDiscoverFragment2 with all listed
 * posts and the tapped index.
 */
package top.garlavik.msite

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import top.garlavik.msite.databinding.DiscoverPagecellBinding
import top.garlavik.msite.databinding.DiscoverPostCellBinding
import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.resolvePostsDatas
import top.garlavik.msite.web.urlToX50

class DiscoverPageViewHolder(itemview: View):LLViewHolder(itemview),RecyclerViewLoadMore{
    /**
     * Appends the next batch. The id of the last LLPostData in the inner list is the cursor, or 0
     * when the list is empty. A reply that can't be resolved returns null, so nothing is appended.
     */
    override suspend fun loadMoreData(): List<Any>? {
        val lpd = this.adapter?.anyobject as DiscoverPageLayout
        val c = itemView.context
        // page from the id of the last post currently shown
        val latestpostid = if(adapter2.datalist.isEmpty()){
            0L
        }else{
             (adapter2.datalist.findLast {  it is LLPostData  } as LLPostData).postid
        }
        // bindingAdapterPosition is this page's position in the outer adapter.
        val result = discoverPost(c,bindingAdapterPosition,DiscoverPageLayout.dpcitycode,lpd.ordertype,latestpostid)
        val result2 = resolvePostsDatas(result) ?: return null
        return adapter2.datasMixWithAD(result2)
    }
    companion object {
        /**
         * MutableList runs the factory once per slot, so each of the count pages gets its own list
         * state.
         */
        fun createDRDatas(count:Int): List<DoubleRecyclerData> = MutableList(count){DoubleRecyclerData()}
    }
    private val binding = DiscoverPagecellBinding.bind(itemview)
    private val srlayout = binding.dpcSmartrfl
    /**
     * Holds the state of the page currently bound; it is set in binddata, so reading it before the
     * first bind throws.
     */
    private lateinit var drd:DoubleRecyclerData
    private val rv = binding.dpcLlrv.rv
    /**
     * Post cells use layout index 0 and ad cells use index 1. When the adapter asks for a refresh,
     * the page reloads from the start.
     */
    internal val adapter2 = object : LLAdapterInAD(listOf(R.layout.discover_post_cell, R.layout.ad_test),{DPVCellHolder(it)}){
        override fun refreshForAdapter2() {
            refreshDPVData()
        }
    }
    /**
     * Detaches the page's list state from the inner list before the holder is reused for another
     * page.
     */
    override fun onRecycleView(vhdata: Any) {
        super.onRecycleView(vhdata)
        drd.recycleData(rv)
    }
    init{
        srlayout.setOnRefreshListener {
            refreshDPVData()
        }
        val t = binding.dpcLlrv
        t.bindLLAdapter(adapter2)
        adapter2.delegate = this
    }
    override fun binddata(vhdata: Any) {
        // The cells read the fragment and page settings from the inner adapter when they are
        // tapped.
        adapter2.fragment = this.fragment
        adapter2.anyobject = this.adapter?.anyobject
        drd = vhdata as DoubleRecyclerData
        drd.bindDoubleRecyclerData(rv)


    }


    /**
     * Reloads the page from the newest post (cursor 0, iu = true) on the fragment's coroutine and
     * does nothing when no fragment is set. On success and on failure alike, the third block stops
     * the pull-to-refresh spinner and hides the progress view.
     */
    internal fun refreshDPVData(){
        val c = itemView.context
        val lpd = this.adapter?.anyobject as DiscoverPageLayout
        val f = this.fragment ?:return
        // Captures the list state that made the request, so a late reply can be matched to it.
        val asked = drd
        adapter2.showProgress(true)
        f.doOnLaunch({
            val result = discoverPost(c,bindingAdapterPosition,DiscoverPageLayout.dpcitycode,lpd.ordertype,0L,iu = true)
            val result2 = resolvePostsDatas(result)

            result2?.let{
                adapter2.datasMixWithAD(it,true)
            }
        }, {
            f.showToast("无法连接服务器1")
        }, {
            srlayout.finishRefresh()
            adapter2.showProgress(false)
        }) { result2 ->
            // A holder that shows another page by now drops the reply; the page it was for loads when shown.
            result2?.let { if (drd === asked) rv.refreshData(it, false) }
        }
    }
class DPVCellHolder(itemview: View):LLViewHolder(itemview){

    private lateinit var imageview:ImageView
    private lateinit var usernametv:TextView
    private lateinit var avatar:ImageView
    override fun setupViewType(type: Int) {
        super.setupViewType(type)
        // Type 0 is a post cell; every other type is set up as an ad cell.
        when(type){
            0->{
                setupType0()
            }else->{
                setupType1()
            }
        }
    }
    private var currentpostid = 0L;
    val option = RequestOptions().circleCrop()
    private fun setupType0(){
        if(currenttype == 1 ) return
        val cellbindingholder = DiscoverPostCellBinding.bind(itemView)
        imageview = cellbindingholder.hottagimageview
        usernametv = cellbindingholder.dpcUsernametv
         avatar =cellbindingholder.dpcAvatar
        itemView.unShakeClick {
            val f = this.fragment ?:return@unShakeClick
            val lpd = this.adapter?.anyobject as DiscoverPageLayout
            val listdata = this.adapter?.datalist!!
            val data = listdata[bindingAdapterPosition]
            // Taps on rows that aren't posts are ignored.
            if(data !is LLPostData) return@unShakeClick
            val posttype = data.posttype
            val innerlistdata = listdata.filterIsInstance<LLPostData>()
            // The index counts posts only, because ads are filtered out of the list sent to the
            // next screen. For rows [post A, ad, post B], tapping B (row 2) sends [A, B] with
            // index 1.
            val targetindex = innerlistdata.indexOf(data)
            val bundle  = LLDiscoverFragment2BundleData(innerlistdata,DiscoverPageLayout.dpcitycode,posttype,lpd.ordertype,targetindex)
            LLDiscoverFragment2.navFrom(f,lpd.navactiontodis2,bundle)
        }

    }
    private fun setupType1(){
        bindADView(this)
    }
    fun bindADData(){

    }
    private val roundcornerOpt = RequestOptions().transform(MultiTransformation(
        CenterCrop(), RoundedCorners(dip2px(2))))
    override fun binddata(vhdata: Any) {
        if(currenttype == 0){
            val pd = vhdata as LLPostData
            currentpostid = pd.postid

            usernametv.text = pd.postername

            // Only the first image is shown, in its urlToX50 form.
            val u50 = urlToX50(pd.images[0])
            val ratio =  pd.ratio

            // The post's ratio fixes the image height before any bitmap arrives.
            val layoutparm = imageview.layoutParams as ConstraintLayout.LayoutParams
            layoutparm.dimensionRatio = ratio
            imageview.layoutParams = layoutparm

            // load the images once the new ratio has been laid out
            imageview.addOnLayoutChangeListener(object:View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the images load once per bind and not
                    // on every later layout pass.
                    view.removeOnLayoutChangeListener(this)
                    imageview.load(u50, roundcornerOpt)
                    avatar.load(pd.avatar,option)
                }

            })
        }else if(currenttype == 1){
            bindADData()
        }



    }

    override fun onRecycleView(vhdata: Any) {
        // Ad cells skip this; post cells call clean on both image views before the cell is reused.
        if(currenttype == 1){
            return
        }
        imageview.clean()
        avatar.clean()
    }

}



}
