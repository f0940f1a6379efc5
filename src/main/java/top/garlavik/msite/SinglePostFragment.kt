/*
 * Shows one post, fetched by the id in the fragment's arguments, in a list and connects the post's
 * actions to overlay panels and navigation. setupView binds the layout, attaches the adapter and
 * the "more" and impression panels, which share one mask view, then runs the fetch through
 * doOnPostponeEnterLaunch with 100 and adds the parsed posts to the adapter. When the screen is
 * shown again, adjustView copies cached poster names, like states and edited text into the listed
 * posts and refreshes only the changed rows. Deleting the post stores its id in the companion
 * field and goes back.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import top.garlavik.msite.databinding.SinglePostLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.cacheLikeRecord
import top.garlavik.msite.web.resolveLLPostJson

class SinglePostFragment : LLNavFragment(),PMViewHolder.PostsAction{

    /**
     * Each row is inflated from post_median and held by a PMViewHolder1.
     */
    val adapter: LLAdapter = LLAdapter(R.layout.post_median) {
        PMViewHolder1(it)
    }

    /**
     * Created in setupView; later calls go through ?. so they do nothing before setup.
     */
    private var imagedetailadapter:ImageDetailFragment.ImageDetailAdapter? = null
    private lateinit var postaddimpressview:LLPostAddImpressView
    private lateinit var postmoreview: LLPostMoreView
    private lateinit var binding: SinglePostLayoutBinding

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.single_post_layout, container,false)
    }

    override fun setupView(view: View) {
        adapter.fragment = this
        // The local binding shadows the field, and apply also stores it in the field.
        val binding = SinglePostLayoutBinding.bind(view).apply { binding = this }
        binding.splRv.adapter = adapter
        binding.splRv.layoutManager = LinearLayoutManager(context)
        binding.splRv.enableOverScroll(0)

        binding.splBack.unShakeClick{onBackPressed()}

        postmoreview = binding.splPmv
        postmoreview.maskbg = binding.splMask
        postmoreview.fragment = this
        //删帖回调
        postmoreview.setPostDeletedListener { adapter.llRemoveItem(it) }
        //删帖回调
        postmoreview.delegate = (object :LLPostMoreView.OnPostDeletedListener{
            override fun onPostDeleted(pmd: PostMedianData) {
                deledpostid = pmd.pd.postid
                onBackPressed()
            }
        })

        postaddimpressview = binding.splAddimpressv
        postaddimpressview.fragment = this
        postaddimpressview.maskbg = binding.splMask
        imagedetailadapter = ImageDetailFragment.ImageDetailAdapter(requireContext(), binding.splFlayout)

        // Only a null arguments bundle stops here; a bundle without the key yields 0 from getLong,
        // and that id is fetched.
        val postid = arguments?.getLong("postid") ?: return

        doOnPostponeEnterLaunch(100,
            { fetchpostbase(requireContext(), postid) })
            {
                rp ->
                checkResponseState(rp){
                    // A null response or a null jsonArray adds nothing; each parsed post is
                    // wrapped with 0 as its second value.
                    rp?.jsonArray?.let{
                        val datalist = mutableListOf<PostMedianData>()
                        val postlist = resolveLLPostJson(it)
                        for (post in postlist){
                            datalist.add(PostMedianData(post, 0))
                        }
                        adapter.llAddAllItem(datalist,true)
                    }
                }
        }
    }

    override fun adjustView(view: View) {
        // Restores the image pager selection, then reapplies the cached post data.
        imagedetailadapter?.ivvpReturnSelect(this)
        updateLikedFromCacheData()
    }

    override fun onResume() {
        super.onResume()
        imagedetailadapter?.clean()
    }

    /**
     * 在回到该fragment继续更新点赞数，点赞状态
     *
     */
    private fun updateLikedFromCacheData() {
        // filterIsInstance<Any> drops only null elements, so a size mismatch means datalist holds
        // a null, and that throws.
        if (adapter.datalist.isEmpty()) return

        // A set, so a row changed by several caches is notified once.
        val postnotifylist: MutableSet<Int> = mutableSetOf()
        val plist = adapter.datalist.filterIsInstance<Any>()

        if (plist.size != adapter.datalist.size){
            printInfo("类型错误")
            throw IllegalStateException("类型错误")
        }

        // Items that are not PostMedianData are skipped by the as? cast.
        for ((postindex, postp) in plist.withIndex()) {
            (postp as? PostMedianData)?.apply {
                val post = pd
                val cacheBaseUser = BASE_DM.cacheBaseUser
                if (cacheBaseUser.keys.contains(post.poster)) {
                    val currentname = cacheBaseUser[post.poster]?.name
                    //如果昵称不相同
                    if (currentname != post.postername) {
                        post.postername = cacheBaseUser[post.poster]?.name ?: post.postername
                        postnotifylist.add(postindex)
                    }
                }
                //更新我喜欢的属性
                if (BASE_DM.cachelikerecords.containsKey(post.postid)) {
                    //如果发生了不同的状态，更新记录
                    val clp = BASE_DM.cachelikerecords[post.postid]!!
                    // Only the like state is compared; a cached likeC is copied only when ilikedid
                    // differs, so a changed count with the same state is not applied.
                    if (clp.ilikedid != post.ilikedid) {
                        post.ilikedid = clp.ilikedid
                        post.likeC = clp.likeC
                        postnotifylist.add(postindex)
                    }
                }
                //更新已编辑的属性
                if (BASE_DM.cacheeditedPost.containsKey(post.postid)) {
                    //如果发生了不同的状态，更新记录
                    val editedpc = BASE_DM.cacheeditedPost[post.postid]!!
                    // The cached edited text replaces the post's content.
                    if (post.content != editedpc) {
                        post.content = editedpc
                        postnotifylist.add(postindex)
                    }
                }
            }
        }

        for (index: Int in postnotifylist) {
            adapter.notifyItemChanged(index)
        }
    }

    override fun actionToImpressRecordid(holder: PMViewHolder) {
        postaddimpressview.show(holder)
    }

    /**
     * The image detail adapter opens the pager's images through this fragment's action id.
     */
    override fun actionClickPost(ivvp: LLViewPager, urls: List<String>) {
        imagedetailadapter?.gotoImageDetail(this,ivvp,urls,R.id.action_singlePostFragment_to_imageDetailFragment)
    }

    /**
     * These methods return the action ids that the post's actions navigate by from this screen.
     */
    override fun actionPostComplaint(): Int {
        return R.id.action_singlePostFragment_to_LLComplaintFragment
    }

    override fun actionPostEdit(): Int {
        return R.id.action_singlePostFragment_to_LLEditPostFragment
    }

    override fun actionPostMore(pmd: PostMedianData) {
        postmoreview.show(pmd)
    }

    override fun actionToSResult(): Int {
        return R.id.action_singlePostFragment_to_LLSResultFragment
    }

    override fun actionToUserHomeid(): Int {
        return R.id.action_singlePostFragment_to_userInfoFragment
    }

    override fun actionToLeaveWordLineid(): Int {
        return R.id.action_singlePostFragment_to_LLLeaveWordLineFragment
    }

    companion object{
        /**
         * Starts at 0 and is written here only when a post is deleted, so it holds the last
         * deleted post id.
         */
        var deledpostid: Long = 0

        /**
         * 单帖浏览fragment的跳转逻辑
         * postid:要浏览的postid
         */
        fun navFrom(frag:LLNavFragment,actionid: Int,postid:Long){
            // The id is stored under the "postid" key that setupView reads.
            frag.navTo(actionid, bundleOf("postid" to postid))
        }
    }


}
