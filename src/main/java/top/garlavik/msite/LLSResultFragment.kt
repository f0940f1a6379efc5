/*
 * Shows search results for one item name as a pager of five post lists, each loaded in batches
 * from discoverPost. The name is sent as a tag when the result type is 1 and as an impress
 * otherwise, together with the global current city and this fragment's sort order. Changing the
 * city or the sort marks every page's DoubleRecyclerData for refresh and rebinds all pages; each
 * LLSRVPHolder reads the fragment's fields when it fetches. navFrom packs the bundle that
 * decodeBundleArgs unpacks, so the keys of the two must match. Post actions from PMViewHolder
 * either open popups on this screen or get back the navigation action ids to use from here.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import io.paperdb.Paper
import kotlinx.coroutines.cancelChildren
import top.garlavik.msite.databinding.Postlist0Binding
import top.garlavik.msite.databinding.SearchResultBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.resolvePostsDatas

class LLSResultFragment : LLNavFragment(),
    PostTypeIndicator.PosttypeIndicatorListener, SearchCityFragment.SearchCityListener,
    PMViewHolder.PostsAction {
    /**
     * Unpacks the bundle built by navFrom. The !! throws if arguments is null or a string key is
     * missing, while a missing int key reads as 0.
     */
    private fun decodeBundleArgs() {
        itemName = arguments?.getString("item")!!
        citycode = arguments?.getString("city")!!
        resulttype = arguments?.getInt("rtype")!!
        dselect = arguments?.getInt("select")!!
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater
            .inflate(R.layout.search_result, container, false)
    }

    private lateinit var postmoreview: LLPostMoreView
    private lateinit var postaddimpressview: LLPostAddImpressView
    private lateinit var imagedetailadapter: ImageDetailFragment.ImageDetailAdapter
    private lateinit var ptIndicator: PostTypeIndicator
    private lateinit var discovertagvp: LLViewPager
    /**
     * Outer pager adapter. Each item is a DoubleRecyclerData bound by an LLSRVPHolder, and
     * refreshHolder throws if any other type is added.
     */
    private val adapter = LLAdapter(R.layout.postlist0) { view ->
        LLSRVPHolder(view)
    }
    private lateinit var titletext: TextView
    private var dselect = 0
    override fun setupView(view: View) {
        val binding = SearchResultBinding.bind(view)
        postmoreview = binding.searchResultPostmorev
        postmoreview.maskbg = binding.searchResultMaskv
        postaddimpressview = binding.searchResultAddimpressview
        postaddimpressview.fragment = this
        postaddimpressview.maskbg = binding.searchResultMaskv
        postmoreview.fragment = this
        // After a post is deleted, only the pager page now shown is rebound.
        postmoreview.setPostDeletedListener {
            adapter.notifyItemChanged(discovertagvp.currentPageIndex)
        }
        imagedetailadapter = ImageDetailFragment.ImageDetailAdapter(requireContext(),binding.searchResultHolderroot)

        discovertagvp = binding.searchResultVp
        sortiv = binding.searchResultSortiv
        floatingview = binding.searchResultFv
        ptIndicator = binding.searchResultPti
        titletext = binding.titletext
        discovertagvp.setCanScroll(true)
        // Five empty pages are added before the adapter is attached; binding each page fills its
        // list.
        adapter.llAddAllItem(LLSRVPHolder.createDRDatas())
        adapter.fragment = this
        this.discovertagvp.setAdapter(adapter)
        ptIndicator.listener = this
        discovertagvp.bindIndicator(ptIndicator)
        ordermpw = MorePopupWindow(view.context)
        // Picking the sort that is already active does nothing; any real change refreshes every
        // page.
        ordermpw.createButton("时间") {
            if (sorttype == 0)
                return@createButton
            sorttype = 0
            refreshHolder()
        }
        ordermpw.createButton("热度") {
            if (sorttype == 1)
                return@createButton
            sorttype = 1
            refreshHolder()
        }
        // Applies the stored global city at once, which also writes it back to Paper and runs a
        // first refreshHolder.
        cityChange(BASE_DM.currentcityadcode)
        floatingview.unShakeClick {
            SearchCityFragment.navFrom(
                this@LLSResultFragment,
                R.id.action_LLSResultFragment_to_searchCityFragment, "T_F"
            )
        }
        // Uses the same tag string passed to SearchCityFragment.navFrom above, so the two must
        // stay equal.
        addTagToFragmentManager("T_F")
        sortiv.unShakeClick {
            ordermpw.showOnAnchor(it, 2, 4)
        }
        binding.searchResultToolbar.setNavigationOnClickListener { onBackPressed() }
        decodeBundleArgs()
        // titletext needs itemName and resulttype, so it can only be set after decodeBundleArgs.
        titletext.text = getSRTextWithSymbol(itemName,resulttype)

        adapter.llUpdateAllItem()
        // Posted to the view's queue, so the page switch runs after setupView has returned.
        discovertagvp.post { discovertagvp.selectPage(dselect) }
    }

    private lateinit var itemName: String
    private lateinit var citycode: String
    private var resulttype = 1
    var sorttype = 0//0 acttime 1 hotness
    private lateinit var ordermpw: MorePopupWindow
    private lateinit var sortiv: ImageView
    private lateinit var floatingview: LLFloatingView
    override fun adjustView(view: View) {
        imagedetailadapter.ivvpReturnSelect(this)
    }

    /**
     * Stores the adcode under "cityadcode" and makes it the global city that every page request
     * reads. It then shows the city's name and refreshes all pages.
     */
    override fun cityChange(adcode: String) {
        Paper.book().write("cityadcode", adcode)
        BASE_DM.currentcityadcode = adcode
        val cityNameFromADCode = CityCodeHelper().getCityNameFromADCode(adcode)
        floatingview.setText(cityNameFromADCode)
        refreshHolder()
    }

    /**
     * Throws IllegalStateException if any pager item is not a DoubleRecyclerData; otherwise it
     * marks each page for refresh and rebinds them all.
     */
    private fun refreshHolder() {
        val list = adapter.datalist.filterIsInstance<DoubleRecyclerData>()
            .also {
                if (it.size != adapter.datalist.size) {
                    printInfo("类型错误")
                    throw IllegalStateException("类型错误")
                }
            }
        for (i in list) {
            i.setRefresh()
        }
        adapter.llUpdateAllItem()
    }

    override fun onTypeBarClicked(type: Int) {
        // Cancels child coroutines in the fragment's context, so requests still running are
        // dropped before the new page is selected.
        coroutineContext.cancelChildren()
        discovertagvp.selectPage(type, true)
    }

    override fun actionToImpressRecordid(holder: PMViewHolder) {
        postaddimpressview.show(holder)
    }

    override fun actionClickPost(ivvp: LLViewPager, urls: List<String>) {
        imagedetailadapter.gotoImageDetail(
                this,
                ivvp,
                urls,
                R.id.action_LLSResultFragment_to_imageDetailFragment
            )
    }

    override fun actionPostMore(pmd: PostMedianData) {
        postmoreview.show(pmd)
    }

    /**
     * Each action method here returns the navigation action to use from this fragment, so shared
     * PMViewHolder code can navigate without knowing which screen holds it.
     */
    override fun actionPostComplaint(): Int {
        return R.id.action_LLSResultFragment_to_LLComplaintFragment
    }

    override fun actionPostEdit(): Int {
        return R.id.action_LLSResultFragment_to_LLEditPostFragment
    }

    override fun actionToLeaveWordLineid(): Int {
        return R.id.action_LLSResultFragment_to_LLLeaveWordLineFragment
    }

    override fun actionToSResult(): Int {
        return R.id.action_LLSResultFragment_self
    }

    override fun actionToUserHomeid(): Int {
        return R.id.action_LLSResultFragment_to_userInfoFragment
    }

    override fun onResume() {
        super.onResume()
        imagedetailadapter.clean()
    }

    /**
     * Binds one pager page: a pull-to-refresh list of posts with its own inner adapter. The
     * holder's index is passed to discoverPost for every fetch.
     */
    class LLSRVPHolder(itemview: View) : LLViewHolder(itemview), RecyclerViewLoadMore {
        companion object{
            fun createDRDatas() : List<DoubleRecyclerData>{
                return (1..5).map {
                    DoubleRecyclerData()
                }
            }
        }
        private val binding = Postlist0Binding.bind(itemview)
        private val srlayout: SmartRefreshLayout = binding.pl0Srlayout
        val rv: RecyclerView = binding.pl0Rvv.rv
        /**
         * Inner adapter for post rows; its refreshForAdapter2 hook reloads this page from the
         * start.
         */
        private val adapter2 = object : LLAdapter(R.layout.post_median, { view ->
            PMViewHolder1(view)
        }) {
            override fun refreshForAdapter2() {
                refreshSRVPData()
            }
        }

        override fun binddata(vhdata: Any) {
            // The fragment is copied onto the inner adapter on every bind, because loadMoreData
            // reads it from there.
            adapter2.fragment = fragment
            val spd = vhdata as DoubleRecyclerData
            spd.bindDoubleRecyclerData(rv)

            //若是reusedholderr 需要检查child的history
            if (adapter2.datalist.isNotEmpty()){
                updateLikedFromCacheData()
            }
        }

        /**
         * Syncs the shown posts with the BASE_DM caches: poster name, like id and count, and
         * edited content. Changed row indices go into a set, so a row with both a new name and a
         * new like, say index 2, is notified only once.
         */
        private fun updateLikedFromCacheData() {
            if (adapter2.datalist.isEmpty()) return
            // Throws if any row is not a PostMedianData.
            adapter2.datalist.filterIsInstance<PostMedianData>()
                .also { list ->
                    if (list.size != adapter2.datalist.size) {
                        printInfo("类型错误")
                        throw IllegalStateException("类型错误")
                    }
                    mutableSetOf<Int>().apply {
                        list.forEachIndexed { index, pmd ->
                            with(pmd.pd) {
                                if (BASE_DM.cacheBaseUser.keys.contains(poster)) {
                                    if (BASE_DM.cacheBaseUser[poster]?.name != postername) {
                                        // The elvis keeps the old name when the cached user's name
                                        // is null.
                                        postername = BASE_DM.cacheBaseUser[poster]?.name?:postername
                                        add(index)
                                    }
                                }
                                if (BASE_DM.cachelikerecords.containsKey(postid)) {
                                    val crd =
                                        BASE_DM.cachelikerecords[postid]!!
                                    // Only a different ilikedid triggers an update; likeC is
                                    // copied along with it, but a changed count on its own is
                                    // ignored.
                                    if (crd.ilikedid != ilikedid) {
                                        ilikedid = crd.ilikedid
                                        likeC = crd.likeC
                                        add(index)
                                    }
                                }
                                if (BASE_DM.cacheeditedPost.containsKey(postid)) {
                                    val ed = BASE_DM.cacheeditedPost[postid]!!
                                    if (content!=ed) {
                                        content =ed
                                        add(index)
                                    }
                                }
                            }

                        }
                    }.forEach {
                        adapter2.notifyItemChanged(it)
                    }
                }
        }

        init {
            // The holder, as a RecyclerViewLoadMore, is set below as adapter2's delegate; 200 is
            // the spacing argument of the item decoration.
            rv.layoutManager = LLOffsetLinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
            rv.setLinearItemDecoration(0, 0, 200)
            binding.pl0Rvv.bindLLAdapter(adapter2)
            adapter2.delegate = this
            // Pull-to-refresh reloads the page from the first post.
            srlayout.setOnRefreshListener {
                refreshSRVPData()
            }
        }

        /**
         * Reloads this page from the start with cursor 0L and iu = true, and always ends the
         * pull-to-refresh animation through finalblock.
         */
        fun refreshSRVPData() {
            printInfo("refresh DTPV Data")
            val context = itemView.context
            // Returns when fragment is null, and finishRefresh is then never called. A non-null
            // fragment of another type makes the cast throw.
            val sf = fragment as LLSResultFragment? ?: return
            var tag: String? = null
            var impress: String? = null
            // Result type 1 sends itemName as a tag, and any other value sends it as an impress;
            // the unused one stays null.
            if (sf.resulttype == 1) {
                tag = sf.itemName
            } else {
                impress = sf.itemName
            }


            sf.doOnLaunch(connectmethod = {
                discoverPost(
                    context,
                    index,
                    BASE_DM.currentcityadcode,
                    sf.sorttype,
                    0L,
                    tag = tag,
                    impress = impress,
                    iu = true
                )
            }, finalblock =  {
                srlayout.finishRefresh()
            }) { rp ->
                sf.checkResponseState(rp) {
                    // The !! assumes that a response passing checkResponseState always parses into
                    // a list. The parsed rows replace the whole list.
                    resolvePostsDatas(rp)
                        .let { dpds ->
                            rv.refreshData(dpds!!.map { dpd ->
                                PostMedianData(
                                    dpd
                                )
                            }, false)
                        }
                }
            }
        }

        /**
         * Fetches the next batch after the last shown post. The cursor is that post's postid, or
         * 0L when the list is empty, so an empty page loads from the start, and unlike
         * refreshSRVPData iu keeps its default. Returns an empty list when no fragment is set and
         * null when the response does not parse.
         */
        override suspend fun loadMoreData(): List<Any>? {
            val context = itemView.context
            (adapter2.fragment as LLSResultFragment?).let { sf ->
                run {
                    if (sf == null) return emptyList()
                    (
                            if (adapter2.datalist.isNotEmpty()) {
                                // The cast throws if the last row is not a PostMedianData.
                                adapter2.datalist.last() as PostMedianData
                            } else {
                                null
                            })
                        .let {
                            (it?.pd?.postid ?: 0L).let { fps ->
                                var tag: String? = null
                                var impress: String? = null
                                if (sf.resulttype == 1) tag = sf.itemName else impress = sf.itemName
                                val rp =
                                    discoverPost(
                                        context,
                                        index,
                                        BASE_DM.currentcityadcode,
                                        sf.sorttype,
                                        fps,
                                        tag = tag,
                                        impress = impress
                                    )
                                return resolvePostsDatas(rp)?.map { dpd -> PostMedianData(dpd) }
                            }
                        }
                }
            }
        }

        /**
         * Passes the RecyclerView back to the page data when the holder is recycled, pairing with
         * bindDoubleRecyclerData in binddata.
         */
        override fun onRecycleView(vhdata: Any) {
            (vhdata as DoubleRecyclerData).recycleData(rv)
        }
    }

    companion object {
        /**
         * Opens a result screen through the given action id and does not navigate at all for an
         * empty itemname. type becomes resulttype (1 for tag, anything else for impress), and
         * defaultselect is the page shown first.
         */
        fun navFrom(frag: LLNavFragment, actionid: Int, itemname: String, citycode: String, type: Int, defaultselect: Int) {
            if (itemname.isEmpty()) return
            printInfo("nav citycode $citycode")
            frag.navTo(actionid, bundleOf(
                "item" to itemname,
                "city" to citycode,
                "rtype" to type,
                "select" to defaultselect
            ))
        }
    }
}
