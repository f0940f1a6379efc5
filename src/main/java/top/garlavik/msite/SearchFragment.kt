/*
 * Runs a search screen: submitting text in the SearchView stores it in searchingstring and calls
 * getResult. getResult fetches results for the selected page of a three-page pager and writes them
 * into that page's DoubleRecyclerData. It also marks the other pages for refresh, and choosing
 * another tab re-runs getResult for that page. After the screen opens, saved search history is
 * loaded into wrapping text chips. Tapping a chip resubmits its text through the same SearchView,
 * so it takes the normal submit path.
 */
package top.garlavik.msite

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import top.garlavik.msite.databinding.HistoryTextLayoutBinding
import top.garlavik.msite.databinding.SearchpageBinding
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.resolveSRList
import top.garlavik.msite.web.resolveUserDataModel

class SearchFragment : LLNavFragment() {
    private lateinit var historyrv: RecyclerView
    internal lateinit var resultvp: LLViewPager
    private lateinit var searchobj: SearchView
    /**
     * Position 0 gets view type 0 and every other position gets type 1, so only the first page
     * uses a separate view type.
     */
    private val resultAdapter = object :
        LLAdapter(R.layout.postlist0, ::SearchViewPageHolder) {
        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 0 else 1
        }
    }

    private val historyAdapter = LLAdapter(R.layout.history_text_layout, ::SearchHistoryViewHolder)
    /**
     * Holds the last submitted query. While it is empty, getResult returns an empty list and no
     * request is made.
     */
    private var searchingstring = ""
    /**
     * Set to a non-empty text once a non-empty word is searched. Pages read it through the
     * adapter's anyobject reference.
     */
    internal var showemptystring = ""
    private lateinit var indicator: MagicIndicator
    private val oqtlistener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            printInfo("submit ${query}")
            // A null query is stored as an empty string, and the keyboard is closed before the
            // null check, so both happen even when the submit is rejected.
            searchingstring = query ?: ""
            closeKeyBoard()
            if (query == null) return false
            getResult()
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            // Text changes are only consumed. Results are fetched on submit alone, not while
            // typing.
            return true
        }

    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return inflater.inflate(R.layout.searchpage, container, false)
    }

    override fun setupView(view: View) {
        val binding = SearchpageBinding.bind(view)
        historyrv = binding.searchpRv0
        historyrv.adapter = historyAdapter
        historyAdapter.fragment = this
        val flexboxlayoutManager = FlexboxLayoutManager(view.context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = com.google.android.flexbox.JustifyContent.FLEX_START
        }
        historyrv.layoutManager = flexboxlayoutManager
        historyrv.setFlexItemDecoration(0, 12)
        resultvp = binding.searchpRv1
        // Swiping is turned off, so pages change only when an indicator tab is tapped.
        resultvp.setCanScroll(false)
        resultvp.listener = object : LLViewPager.OnPageChangeCallBack {
            override fun onPageSelected(position: Int) {
                // Every page selection fetches again with the stored word for the newly selected
                // page.
                getResult()
                indicator.onPageSelected(position)
            }

			override fun onPageChanging(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				indicator.onPageScrolled( position, positionOffset, positionOffsetPixels)
			}

			override fun onPageStateChanged(state: Int) {
				super.onPageStateChanged(state)
				indicator.onPageScrollStateChanged(state)
			}
        }
        resultAdapter.fragment = this
        // Passing a property reference lets the adapter read showemptystring's current value
        // rather than a copy taken at setup.
        resultAdapter.anyobject = this::showemptystring
        // getResult indexes these entries by page number, so each entry has to be a
        // DoubleRecyclerData, in the same order as the three indicator labels.
        resultAdapter.llAddAllItem(SearchViewPageHolder.createDRDatas(), false)
        if (resultvp.adapter != resultAdapter) {
            resultvp.adapter = resultAdapter
        }
        searchobj = binding.searchpSv
        // Returning true consumes the close action; with isIconified false, the search field stays
        // expanded.
        searchobj.setOnCloseListener {
            return@setOnCloseListener true
        }
        searchobj.setOnQueryTextListener(oqtlistener)
        searchobj.hideUnderLine()
        searchobj.setTextSize(14f)
        searchobj.setTextGravity(Gravity.CENTER_VERTICAL)
        searchobj.isIconified = false
		indicator = binding.searchpIndicator
		val navigator = CommonNavigator(view.context)
		navigator.isFollowTouch = false
		indicator.navigator = navigator
		indicator.post{
			val data = EasyIndicatorAdapter.IndicatorData(listOf("用户", "话题", "标记"), 24)
			// A tapped tab index i is forwarded to selectPage, which ties tab order to page order.
			navigator.adapter = EasyIndicatorAdapter(data) { i -> resultvp.selectPage(i, true) }
		}
        binding.searchpCanceltext
            .unShakeClick{
				onBackPressed()
			}
    }

    override fun adjustView(view: View) {
        // After a 100 ms postponement, history is requested. Only a response with state 200
        // updates the list, and each element is read as a string.
        doOnPostponeEnterLaunch(100,
            { getSearchHistory(requireContext()) },
            block = { rp ->
                if (rp?.state == 200) {
                    rp.jsonArray?.let { jsonarray ->
                        historyAdapter.llNotifyAllItemChange(jsonarray.map { it.asString })
                    }
                }
            })
    }


    private fun getResult() {
        val word = searchingstring
        val cpage = resultvp.getCurrentPageIndex()
        printInfo("cpi -> $cpage ${resultAdapter.datalist.size}")
        // Every page except the current one is marked for refresh. For example, with three pages
        // and cpage 1, pages 0 and 2 are marked and page 1 receives the new results.
        repeat(resultAdapter.datalist.size) { k ->
            if (k != cpage) {
               resultAdapter.datalist.filterIsInstance<DoubleRecyclerData>().apply{
                   // If any entry is not a DoubleRecyclerData, the filtered list is shorter than
                   // datalist, so index k could point at a different page; an exception is thrown
                   // instead.
                   if (size != resultAdapter.datalist.size){
                       printInfo("类型错误")
                       throw IllegalStateException("类型错误")
                   }
               }[k].setRefresh()
            }
        }
        doOnLaunch(
            connectmethod = {
                if (word.isEmpty()) return@doOnLaunch emptyList()
                showemptystring="无结果"
                when (cpage) {
                    0 ->  getResultOfUsers(word)
                    1 -> getResultOfTags(word)
                    2 ->getResultOfImpress(word)
                    else -> null
                }
            },
            finalblock = {
                resultAdapter.llUpdateAllItem()
            },) { ret ->
            resultAdapter.datalist.filterIsInstance<DoubleRecyclerData>().apply{
                if (size != resultAdapter.datalist.size){
                    printInfo("类型错误")
                    throw IllegalStateException("类型错误")
                }
            }[cpage].apply {
                // The current page is switched to RECYCLE with its scroll reset to the top before
                // the new results are stored.
                state = DoubleRecyclerData.State.RECYCLE
                lastscrollpos = Pair(0, 0)
                datas = ret
            }
        }
    }

    /**
     * Holds one history chip and keeps its bound string for the click handler.
     */
    class SearchHistoryViewHolder(itemview: View) : LLViewHolder(itemview) {
        private var data: String = ""

        private val binding = HistoryTextLayoutBinding.bind(itemview)

        init {
            binding.historyTv.unShakeClick{
                val fragment = fragment as SearchFragment? ?: return@unShakeClick
                // Passing true submits the query, which runs onQueryTextSubmit exactly like a
                // typed search.
                fragment.searchobj.setQuery(data, true)
            }
        }

        override fun binddata(vhdata: Any) {
            data = vhdata as String
            binding.historyTv.text = data
        }
    }

    /**
     * Uses search type 2. A missing response or missing jsonArray gives an empty list; otherwise
     * the second value of each resolved pair is kept.
     */
    internal suspend fun getResultOfTags(word: String = ""): List<String> {
        val rp = mainSearch(requireContext(), 2, word)
        val jsonarray = rp?.jsonArray ?: return emptyList()
        return resolveSRList(jsonarray).map { it.second }
    }

    /**
     * Same as getResultOfTags, but with search type 3.
     */
    internal suspend fun getResultOfImpress(word: String = ""): List<String> {
        val rp = mainSearch(requireContext(), 3, word)
            val jsonarray = rp?.jsonArray ?: return emptyList()
            return resolveSRList(jsonarray).map { it.second }
    }

    internal suspend fun getResultOfUsers(
        word: String = "",
    ): List<UserDataModel> {
        // Search type 1. The array is resolved into UserDataModel items, and a missing response
        // gives an empty list.
        val rp = mainSearch(requireContext(), 1, word)
        val jsonarray = rp?.jsonArray ?: return emptyList()
         return resolveUserDataModel(jsonarray)
    }
}
