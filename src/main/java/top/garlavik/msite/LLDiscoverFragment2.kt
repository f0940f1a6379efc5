/*
 * Shows a list of posts handed over in navigation arguments for one city and post type, with ad
 * items mixed in, and scrolls to the post the user came from. setupView stores the bundle data in
 * bd and builds the first list. loadMoreData then pages further using the last postid. On resume,
 * likes, poster names and edited content are re-synced from the BASE_DM caches, and only the
 * changed rows are redrawn. Post actions open the overlay views or return navigation action ids
 * for the view holders.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import top.garlavik.msite.databinding.DiscoverPage2Binding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.resolvePostsDatas

class LLDiscoverFragment2 : LLNavFragment(), RecyclerViewLoadMore, PMViewHolder.PostsAction {
    private lateinit var rv: RecyclerView
    private lateinit var srlayout: SmartRefreshLayout
    private lateinit var postmoreview: LLPostMoreView
    private lateinit var postaddimpressview: LLPostAddImpressView
    private lateinit var dp2citytext : TextView
    private lateinit var dp2typetext : TextView
    private var imagedetailadapter: ImageDetailFragment.ImageDetailAdapter? = null
    /**
     * The adapter gets both the post and the ad layouts; its datalist holds PostMedianData and ad
     * entries side by side.
     */
    private val mpadapter = LLAdapterInAD(
        listOf(R.layout.post_median,R.layout.ad_test),
            {PMViewHolder1(it)}
    )
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.discover_page2, container, false)
    }

    override fun setupView(view: View) {
        val binding = DiscoverPage2Binding.bind(view)
        rv = binding.dp2Rv
        postmoreview = binding.dp2Postmorev
        // The more-actions view and the add-impress view share the same mask view, dp2Maskv.
        postmoreview.maskbg = binding.dp2Maskv
        postmoreview.fragment = this
        // Removing the deleted post from the adapter keeps the list in step with the post-more
        // view.
        postmoreview.setPostDeletedListener {
            mpadapter.llRemoveItem(it)
        }


        dp2citytext = binding.dp2Citytext
        dp2typetext = binding.dp2Typetext


        postaddimpressview = binding.dp2Addimpressview
        postaddimpressview.fragment = this
        postaddimpressview.maskbg = binding.dp2Maskv


        mpadapter.fragment = this
        mpadapter.delegate = this
        rv.adapter = mpadapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.setLinearItemDecoration(6, 6, 200)
        srlayout = binding.dp2Srlayout
        unShakeClick(binding.dp2Back){ onBackPressed() }

        // Pull-to-refresh only closes the indicator; the list is left unchanged.
        srlayout.setOnRefreshListener {
            srlayout.finishRefresh()

        }

        imagedetailadapter = ImageDetailFragment.ImageDetailAdapter(requireContext(), binding.dp2Framelayout)

        // Throws if no bundle data is attached; navFrom never navigates with an empty pds list.
        bd = getArgumentsData<LLDiscoverFragment2BundleData>()!!
        val cch = CityCodeHelper()
        val cityname = cch.getCityNameFromADCode(bd.citycode)//adcode
        dp2citytext.text = cityname
        dp2typetext.text = postTypeString(bd.posttype)
        // The ads mixed in by datasMixWithAD shift positions, so list indices no longer match
        // bd.pds indices.
        val newlist = bd.pds.map { PostMedianData(it, 0) }
        val rlist = mpadapter.datasMixWithAD(newlist,true)
        // Clearing before adding keeps a rerun of setupView from duplicating rows.
        mpadapter.llClearItem(false)

        mpadapter.llAddAllItem(rlist)
        // indexOf maps the entry post to its position in the mixed list; e.g. entryindex 2 lands
        // at position 3 if one ad was inserted before it.
        if(newlist.size>bd.entryindex){
            rv.scrollToPosition(rlist.indexOf(newlist[bd.entryindex]))
        }
    }

    override fun adjustView(view: View) {
        imagedetailadapter?.ivvpReturnSelect(this)
    }

    override fun onResume() {
        super.onResume()
        imagedetailadapter?.clean()
        updateLikedFromCacheData()
    }

    private fun updateLikedFromCacheData(){
        if(mpadapter.datalist.isEmpty()) return
        // filterIsInstance drops nulls, so a size mismatch means the list holds a null item.
        val res = mpadapter.datalist.filterIsInstance<Any>()
        if(res.size != mpadapter.datalist.size) {
            printInfo("类型错误")
            throw IllegalStateException("类型错误")
        }
        // A set means a row is notified once even when its name, like and content all changed.
        val set = mutableSetOf<Int>()
        for( (index,e) in res.withIndex()){
            // ad items are mixed into the list and are skipped here
            if (e is PostMedianData) {
                val pd = e.pd
                if(BASE_DM.cacheBaseUser.keys.contains(pd.poster)) {
                    if(BASE_DM.cacheBaseUser[pd.poster]?.name != pd.postername) {
                        // If the cached user has no name, the current poster name is kept.
                        pd.postername = BASE_DM.cacheBaseUser[pd.poster]?.name ?: pd.postername
                        set.add(index)
                    }
                }
                if(BASE_DM.cachelikerecords.containsKey(pd.postid)) {
                    // likeC is copied only when ilikedid differs from the cached record.
                    val targetilikedid = (BASE_DM.cachelikerecords[pd.postid]!!).ilikedid
                    if (targetilikedid != pd.ilikedid) {
                        pd.ilikedid = targetilikedid
                        pd.likeC = (BASE_DM.cachelikerecords[pd.postid]!!).likeC
                        set.add(index)
                    }
                }

                if(BASE_DM.cacheeditedPost.containsKey(pd.postid) && BASE_DM.cacheeditedPost[pd.postid]!! != pd.content) {
                    pd.content = BASE_DM.cacheeditedPost[pd.postid]!!
                    set.add(index)
                }
            }
        }
        // These indices match adapter positions, because res has the same order and size as
        // datalist.
        set.forEach {
            mpadapter.notifyItemChanged(it)
        }
    }

    override suspend fun loadMoreData(): List<Any>? {
        printInfo("here load more")
        // Paging cursor is the postid of the last post (an ad may follow it), with 0 sent when the
        // list is empty.
        val pid = if(mpadapter.datalist.isNotEmpty()) (mpadapter.datalist.last { it is PostMedianData } as PostMedianData).pd.postid else 0L
        val pdjson = discoverPost(requireContext(),bd.posttype,bd.citycode,bd.sorttype,pid)
        // Returns null when the response cannot be parsed into posts.
        val ss = resolvePostsDatas(pdjson) ?: return null
        val res = ss.map { PostMedianData(it, 0) }
        return mpadapter.datasMixWithAD(res,true)
    }

    override fun actionToImpressRecordid(holder: PMViewHolder) {
        postaddimpressview.show(holder)
    }

    override fun actionClickPost(ivvp: LLViewPager, urls: List<String>) {
        imagedetailadapter?.gotoImageDetail(this,ivvp, urls, R.id.action_LLDiscoverFragment2_to_imageDetailFragment)
    }

    override fun actionPostMore(pmd: PostMedianData) {
        postmoreview.show(pmd)
    }

    /**
     * These ids are the navigation actions PMViewHolder uses to leave this fragment.
     */
    override fun actionPostComplaint() = R.id.action_LLDiscoverFragment2_to_LLComplaintFragment

    override fun actionPostEdit() = R.id.action_LLDiscoverFragment2_to_LLEditPostFragment

    override fun actionToLeaveWordLineid() = R.id.action_LLDiscoverFragment2_to_LLLeaveWordLineFragment

    override fun actionToSResult() = R.id.action_LLDiscoverFragment2_to_LLSResultFragment

    override fun actionToUserHomeid() = R.id.action_LLDiscoverFragment2_to_userInfoFragment



    companion object{
        /**
         * Posts go into the bundle under the key "data"; an empty post list means no navigation.
         */
        fun navFrom(frag : LLNavFragment,actionid:Int, bd: LLDiscoverFragment2BundleData){
            if(bd.pds.isEmpty()) return
            frag.navTo(actionid,bundleOf("data" to bd))
        }

    }
    /**
     * Assigned in setupView; loadMoreData reads it and needs that assignment first.
     */
    private lateinit var bd: LLDiscoverFragment2BundleData

}
