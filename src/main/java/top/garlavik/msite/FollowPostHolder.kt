/*
 * Shows a pull-to-refresh list of posts mixed with ad rows, taking either the followed feed or the
 * special feed depending on `index`. Refresh and load-more both call the fetch helpers with a
 * post-id cursor, turn the returned JSON into PostMedianData rows and let the adapter mix ads in.
 * On bind, any rows already present are patched from BASE_DM caches. BASE_DM.followaltered is
 * shared state that refresh reads to choose its cursor and insert position, then clears.
 */
package top.garlavik.msite

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.garlavik.msite.databinding.Postlist0Binding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.resolveLLPostJson

class FollowPostHolder(itemview: View) :LLViewHolder(itemview),RecyclerViewLoadMore {
    private val binding= Postlist0Binding.bind(itemview)
    private val srlayout=binding.pl0Srlayout
    internal val rv=binding.pl0Rvv.rv
    /**
     * Adapter-triggered refreshes go through refreshData, the same path as pull-to-refresh.
     */
    internal val adapterpost=object :LLAdapterInAD(listOf(R.layout.post_median, R.layout.ad_test), { PMViewHolder1(it) }){
        override fun refreshForAdapter2() {
            refreshData()
        }

    }
    init {
        rv.layoutManager = object: LinearLayoutManager(itemView.context){
            // Adds one window height of extra layout space before and after the viewport, e.g. a
            // 2000px window keeps about 2000px of rows built on each side; the `!!` requires the
            // view to belong to an activity.
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                val wd= itemview.getActivity()!!.getWindowSize()
                val hd=wd[1]
                extraLayoutSpace[0]=hd
                extraLayoutSpace[1]=hd
            }
        }.apply { initialPrefetchItemCount = 50 }
        rv.setLinearItemDecoration(0, 0, 200)
        binding.pl0Rvv.emptyText.text = "尚无关注的内容"

        binding.pl0Rvv.bindLLAdapter(adapterpost)
        srlayout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun binddata(vhdata:Any){
        adapterpost.fragment= fragment
        adapterpost.delegate=this
        (vhdata as DoubleRecyclerData).bindDoubleRecyclerData(rv)
        // Rows that already exist may be stale, so cached edits are applied to them.
        if(adapterpost.datalist.isNotEmpty()){

            updateLikedFromCacheData()
        }
    }

    override fun onRecycleView(vhdata: Any) {
        (vhdata as DoubleRecyclerData).recycleData(rv)
    }


    override suspend fun loadMoreData(): List<Any>? {
        // filterIsInstance drops nulls, so a size mismatch means datalist holds null entries.
        val datas=adapterpost.datalist.filterIsInstance<Any>()
        if(datas.size != adapterpost.datalist.size){
            printInfo("类型错误")
            throw IllegalStateException("类型错误")
        }
        // The cursor is the id of the last post row, skipping ad rows; with no posts it is 0L.
        val lid=datas.lastOrNull { it is PostMedianData }?.let {
            ((it as PostMedianData).pd)
        }?.postid ?: 0L
        val result= if(index==0){
            getMyFollowPost(itemView.context,lid)

        }else{
            getMySpecialPost(itemView.context,lid)

        }
        // A null result gives an empty list, a non-200 state gives null, and a missing jsonArray
        // also yields null.
        return if(result==null) emptyList() else if(result.state != 200) null else result.jsonArray?.let {
            adapterpost.datasMixWithAD(resolveLLPostJson(it).map { PostMedianData(it) })
        }
    }

    fun refreshData(){
        fragment?.doOnLaunch({
            // If rows exist and the follow list has not changed, only posts newer than the first
            // row are requested; otherwise 0L reloads everything. The cast throws if the first row
            // is not a PostMedianData.
            val l= if(adapterpost.datalist.isNotEmpty() && BASE_DM.followaltered.not()){
                //缓存装入数据
                (adapterpost.datalist.first<Any>() as PostMedianData).pd.postid
            }else 0L
            // Index 1 asks for the special feed and any other index asks for the follow feed.
            if(index==1) {
                printInfo("get my special?")
                getMySpecialPost(itemView.context,l,true) }
            else {
                printInfo("get my follow?")
                getMyFollowPost(itemView.context,l,true)}
        },{
            printInfo("请求超时")
            fragment?.showToast("请求超时")
        },{
            srlayout.finishRefresh()
        }){ rp ->
            fragment?.checkResponseState(rp){
                rp?.jsonArray?.let{
                    val l = resolveLLPostJson(it).map { PostMedianData(it) }
                    printInfo("refresh $l ${BASE_DM.followaltered}")
                    val datas = adapterpost.datasMixWithAD(l, true)
                    // Incremental results are inserted at the start, and a full reload replaces
                    // the list. The flag is cleared so the next refresh is incremental.
                    val insert2start=BASE_DM.followaltered.not()
                    BASE_DM.followaltered = false
                    refreshData<LLViewHolder>(rv, datas, insert2start)
                }
            }

        }
    }

    private fun updateLikedFromCacheData() {
        val datas=adapterpost.datalist.filterIsInstance<Any>()
        if(datas.size != adapterpost.datalist.size){
            printInfo("类型错误")
            throw IllegalStateException("类型错误")
        }
        // A set, so a row changed for several reasons is notified only once.
        val indexs= mutableSetOf<Int>()
        datas.forEachIndexed { index, it ->
            if(it is PostMedianData){
                val post=it.pd
                // The row is only marked when a cached name exists and differs from the shown
                // name.
                if(post.poster in BASE_DM.cacheBaseUser.keys&&(BASE_DM.cacheBaseUser[post.poster])?.name != post.postername){
                    post.postername=BASE_DM.cacheBaseUser[post.poster]?.name?:post.postername
                    indexs.add(index)
                }
                if(post.postid in BASE_DM.cachelikerecords.keys){
                    val mlikerecord= BASE_DM.cachelikerecords[post.postid]!!
                    //需要更新
                    if(mlikerecord.ilikedid != post.ilikedid){
                        post.ilikedid=mlikerecord.ilikedid
                        post.likeC=mlikerecord.likeC
                        //更新相应的adapter
                        indexs.add(index)
                    }
                }
                if(post.postid in BASE_DM.cacheeditedPost.keys){
                    val neweditcon= BASE_DM.cacheeditedPost[post.postid]!!
                    if(post.content != neweditcon){
                        post.content=neweditcon
                        indexs.add(index)
                    }
                }
            }
        }
        // These indexes match adapter positions because datas has the same size and order as
        // datalist.
        indexs.forEach {
            adapterpost.notifyItemChanged(it)
        }

    }
    companion object{
        fun createDRDatas()=List(2){
            DoubleRecyclerData()
        }
    }

}
