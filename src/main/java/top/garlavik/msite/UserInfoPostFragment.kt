/*
 * Shows a scrolling list of one user's posts, with ad entries mixed in, and backs it with paged
 * loading. setupView reads the bundle data, picks the adapter layout by searchtype, seeds the list
 * from the bundled posts and scrolls to the entry post. A pull-to-refresh calls refreshDPVData,
 * which fetches starting from the first post id. loadMoreData pages onward from the last post id,
 * using the same loader chosen by searchtype. Clicks from view holders reach the PostsAction
 * overrides, which open overlay views or return navigation action ids.
 */
package top.garlavik.msite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import top.garlavik.msite.databinding.UserInfoPostFragmentBinding
import top.garlavik.msite.web.BASE_DM

class UserInfoPostFragment: LLNavFragment(),RecyclerViewLoadMore,PMViewHolder.PostsAction {
    companion object{
        /**
         * Puts the bundle data under the key "data" and navigates with the given action id.
         */
        fun navFrom(frag: LLNavFragment,actionid: Int,bd:UserInfoPostFragmentBundleData){
            frag.navTo(actionid, bundleOf("data" to bd))
        }
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.user_info_post_fragment, container, false)
    }
    private lateinit var binding: UserInfoPostFragmentBinding
    /**
     * Circle-crop options, used only for the avatar load.
     */
    private val option = RequestOptions().circleCrop()
    private lateinit var mpadapter: LLAdapterInAD
    private lateinit var rv: RecyclerView
    private lateinit var srlayout: SmartRefreshLayout
    /**
     * Nullable and created at the end of setupView, so adjustView and onResume reach it through
     * safe calls.
     */
    private var imagedetailadapter: ImageDetailFragment.ImageDetailAdapter? = null
    private lateinit var postaddimpressview: LLPostAddImpressView
    private lateinit var postmoreview: LLPostMoreView
    private lateinit var bd:UserInfoPostFragmentBundleData
    override fun setupView(view: View) {
        binding = UserInfoPostFragmentBinding.bind(view)
        // The fragment must be opened with bundle data, for example through navFrom; otherwise the
        // !! throws NullPointerException.
        bd = getArgumentsData<UserInfoPostFragmentBundleData>()!!
        // searchtype 0 shows the user's own posts, other types use the median layout
        if(bd.searchtype==0){
            // Each adapter gets two layouts, a post layout followed by the ad layout, and builds a
            // different holder type.
            mpadapter = LLAdapterInAD(viewmakers=listOf(R.layout.post_median_user, R.layout.ad_test)){ v -> PMViewHolder2(v) }
        }else{
            mpadapter = LLAdapterInAD(viewmakers=listOf(R.layout.post_median, R.layout.ad_test)){ v -> PMViewHolder1(v) }
        }
        rv = binding.uipfRv
        rv.adapter = mpadapter
        rv.layoutManager = LinearLayoutManager(requireContext())
        srlayout = binding.uipfSrlayout
        srlayout.setOnRefreshListener { refreshDPVData() }
        // Wraps every bundled post with a second argument of 0, the same value used by refresh and
        // paging.
        val data = bd.pds.map { v-> PostMedianData(v,0) }
        // The mixed list can place ad entries between posts, so a post's adapter position can
        // differ from its index in data.
        val mixdata = mpadapter.datasMixWithAD(data,true)
        mpadapter.llAddAllItem(mixdata)
        mpadapter.fragment = this
        mpadapter.delegate = this
        rv.setLinearItemDecoration(0, 0, 200)
        // Scrolls only when entryindex is in range. With 5 posts, entryindex 5 skips the scroll,
        // while entryindex 2 finds that post's position in the mixed list through indexOf.
        if(data.size>bd.entryindex){
            val position = mixdata.indexOf(data[bd.entryindex])
            rv.scrollToPosition(position)
        }
        postaddimpressview = binding.uipfAddimpressview
        postaddimpressview.fragment = this
        postaddimpressview.maskbg = binding.uipfMaskv
        binding.uipfAvatar.load(bd.udm.avatar,option)
        // A non-empty word takes the place of the username in the title.
        binding.uipfName.text = if(bd.word.isEmpty()) bd.udm.username else bd.word
        binding.uipfBack.unShakeClick {onBackPressed()}
        postmoreview = binding.uipfPostmorev
        postmoreview.maskbg = binding.uipfMaskv
        postmoreview.fragment = this
        // A post deleted from the overflow view is removed from the adapter.
        postmoreview.setPostDeletedListener { pmd -> mpadapter.llRemoveItem(pmd) }
        imagedetailadapter = ImageDetailFragment.ImageDetailAdapter(requireContext(),binding.uipfFramelayout)
        // With no seeded posts, a fetch starts right away instead of waiting for a pull.
        if(data.isEmpty()){refreshDPVData()}
    }

    override fun adjustView(view: View) {
        // Runs when the view is shown again; it restores the image pager selection and picks up
        // changes cached elsewhere.
        imagedetailadapter?.ivvpReturnSelect(this)
        updateLikedFromCacheData()
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
    }
    override fun onResume() {
        super.onResume()
        imagedetailadapter?.clean()
    }

    // Syncs poster names, like state and edited content from the cached data into the list
    private fun updateLikedFromCacheData(){
        // Stops early on an empty list, so the null check below never runs on it.
        if(mpadapter.datalist.isEmpty()) return
        val list = mpadapter.datalist.filterNotNull()
        // Any null entry makes the sizes differ and throws, so indices in list match adapter
        // positions.
        if(list.size != mpadapter.datalist.size) {printInfo("类型错误");throw IllegalStateException("类型错误")}
        val changed = mutableSetOf<Int> ()
        for((i,item) in list.withIndex()){
            if(item is PostMedianData){
                val pd = item.pd
                if(BASE_DM.cacheBaseUser.keys.contains(pd.poster)){
                    val ud = BASE_DM.cacheBaseUser[pd.poster]
                    // Compares the cached user's name with the stored poster name and copies it
                    // across when they differ.
                    if(ud?.name!=pd.postername){pd.postername = ud?.name?:pd.postername;changed.add(i)}
                }
                if(BASE_DM.cachelikerecords.containsKey(pd.postid)){
                    val lrd = BASE_DM.cachelikerecords[pd.postid]!!
                    // The like count is copied only when the liked id differs.
                    if(lrd.ilikedid!=pd.ilikedid){pd.ilikedid = lrd.ilikedid;pd.likeC = lrd.likeC;changed.add(i)}
                }
                if(BASE_DM.cacheeditedPost.containsKey(pd.postid)){
                    val editedcontent = BASE_DM.cacheeditedPost[pd.postid]!!
                    if(pd.content!=editedcontent){pd.content = editedcontent;changed.add(i)}
                }

            }
        }
        // Redraws only the positions that changed; the index set prevents duplicates.
        for(i in changed){mpadapter.notifyItemChanged(i)}
    }

    private fun refreshDPVData(){
        printInfo("refresh DPVData")
        val userid = bd.udm.userid
        // After a 100 ms delay, connectmethod builds the new mixed list from the first post's id,
        // or 0 when there is none; block applies it and then ends the refresh animation. An
        // unknown searchtype or a null load yields null, which skips the list update but still
        // ends the animation.
        doOnPostponeEnterLaunch(delay = 100, connectmethod = {
            val lastpid = if(mpadapter.datalist.isEmpty()) 0L else (mpadapter.datalist.firstOrNull { it is PostMedianData } as? PostMedianData)?.pd?.postid ?: 0L
            val data = when(bd.searchtype){
                0->{
                    // Refresh passes iu = true, while paging passes false.
                    loadUserPhoto(requireContext(),userid,lastpid,iu = true)
                }
                1->{
                    loadUserLikedPhoto(requireContext(),userid,lastpid,iu = true)
                }
                2->{
                    loadUserImpressedDetail(requireContext(),userid,bd.word,lastpid,iu = true)
                }
                else->{null}
            }?:return@doOnPostponeEnterLaunch null
            mpadapter.datasMixWithAD(data.map { PostMedianData(it,0) },true)
        }, block = {
            it?.let { d -> rv.refreshData(d, true) }
            srlayout.finishRefresh()
        })
    }
    override suspend fun loadMoreData(): List<Any>?{
        val list = mpadapter.datalist.filterNotNull()
        if(list.size != mpadapter.datalist.size) {printInfo("类型错误");throw IllegalStateException("类型错误")}
        // Without any post entry there is no anchor id, so paging returns null.
        val lastpid = (list.lastOrNull { it is PostMedianData } as? PostMedianData)?.pd?.postid?:return null
        val userid = bd.udm.userid
        val data = when(bd.searchtype){
            0->{
                loadUserPhoto(requireContext(),userid,lastpid,iu = false)
            }
            1->{
                loadUserLikedPhoto(requireContext(),userid,lastpid,iu = false)
            }
            2->{
                loadUserImpressedDetail(requireContext(),userid,bd.word,lastpid,iu = false)
            }
            else->{null}
        }?:return null
        // Unlike refresh, the mixing call here omits the true flag.
        return mpadapter.datasMixWithAD(data.map { PostMedianData(it,0) })
    }

    override fun actionToImpressRecordid(holder: PMViewHolder) {
        // Opens the impression overlay for the post in this holder.
        postaddimpressview.show(holder)
    }

    override fun actionClickPost(ivvp: LLViewPager, urls: List<String>) {
        // Opens image detail for the clicked pager, using this fragment's navigation action.
        imagedetailadapter?.gotoImageDetail(
            fragment = this,
            ivvp = ivvp,
            urls = urls,
            actionid = R.id.action_userInfoPostFragment_to_imageDetailFragment
        )
    }

    override fun actionPostMore(pmd: PostMedianData) {
        // Opens the overflow menu view for the given post.
        postmoreview.show(pmd)
    }

    override fun actionPostComplaint(): Int{
        // Each of these overrides returns this fragment's navigation action id for its target
        // screen.
        return R.id.action_userInfoPostFragment_to_LLComplaintFragment
    }

    override fun actionPostEdit(): Int {
        return R.id.action_userInfoPostFragment_to_LLEditPostFragment
    }

    override fun actionToLeaveWordLineid(): Int {
        return R.id.action_userInfoPostFragment_to_LLLeaveWordLineFragment
    }

    override fun actionToSResult(): Int {
        return R.id.action_userInfoPostFragment_to_LLSResultFragment
    }

    override fun actionToUserHomeid(): Int {
        return R.id.action_userInfoPostFragment_to_userInfoFragment
    }


}
