/*
 * Shows one page of search results as a nested list: the page's own RecyclerView gets an inner
 * LLAdapter chosen by view type, with user cells for type 0 and plain text cells for any other
 * type. setupViewType must run before binddata, because binddata uses the adapter that
 * setupViewType creates. binddata hands this holder and the fragment to the inner adapter, so the
 * child holders can read the page index and navigate from it. The empty-state text comes from a
 * String property held by the outer adapter.
 */
package top.garlavik.msite

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.reflect.KMutableProperty0
import top.garlavik.msite.databinding.Postlist0Binding
import top.garlavik.msite.databinding.SearchResultCellUserBinding
import top.garlavik.msite.databinding.SingleTextCellBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.UserDataModel

class SearchViewPageHolder(itemview : View):LLViewHolder(itemview),RecyclerViewLoadMore {
    private val binding = Postlist0Binding.bind(itemview)
    private val srlayout:SmartRefreshLayout = binding.pl0Srlayout
    private val rv :RecyclerView = binding.pl0Rvv.rv
    /**
     * Assigned only in setupViewType, so calling binddata before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter2:LLAdapter
    init {
        // Both pull gestures are off, which matches loadMoreData returning nothing.
        srlayout.setEnableRefresh(false)
        srlayout.setEnableLoadMore(false)
        rv.layoutManager = LinearLayoutManager(itemview.context)
    }

    override fun setupViewType(type: Int) {
        super.setupViewType(type)
        adapter2 = if(currenttype == 0) {
             LLAdapter(R.layout.search_result_cell_user){
                HolderSResult(it)
            }

        }else{
            LLAdapter(R.layout.single_text_cell) {
                HolderSResultText(it)
            }
        }

        binding.pl0Rvv.bindLLAdapter(adapter2,false)
    }

    override fun binddata(vhdata: Any) {
        // Must be set before the update below, because HolderSResultText casts anyobject to
        // SearchViewPageHolder while binding and clicking.
        adapter2.anyobject = this
        adapter2.fragment = fragment
        (vhdata as DoubleRecyclerData).bindDoubleRecyclerData(rv)
        adapter2.llUpdateAllItem()
        // the outer adapter carries a String property whose value is shown as the empty text
        val property = adapter?.anyobject as KMutableProperty0<*>?
        binding.pl0Rvv.emptyText.text = property?.get() as String?
    }

    override fun onRecycleView(vhdata: Any) {
        (vhdata as DoubleRecyclerData).recycleData(rv)
    }


    /**
     * An empty list means load-more never appends rows to this page.
     */
    override suspend fun loadMoreData():List<Any> {
        return listOf()
    }

    class HolderSResult(itemview : View):LLViewHolder(itemview) {
        private val binding:ViewBinding= SearchResultCellUserBinding.bind(itemView)

        val option = RequestOptions().circleCrop()
        /**
         * Pair of user id and name, filled in binddata; a click before any binding returns early.
         */
        private var userdata:Pair<Long,String>? = null
        init {
            itemView.unShakeClick {
                val fragment = fragment ?: return@unShakeClick
                val userdata = userdata ?: return@unShakeClick
                UserInfoFragment.navFrom(
                    fragment,
                    R.id.action_searchFragment_to_userInfoFragment,
                    userdata.first,
                    userdata.second
                )
            }
        }

        override fun binddata(vhdata: Any) {
            printInfo("bindata type $currenttype")
            (binding as? SearchResultCellUserBinding)?.let {
                // Unchecked cast, so any other data type throws ClassCastException here.
                vhdata as UserDataModel
                it.srcuName.text = vhdata.username
                it.srcuAiv.load(vhdata.avatar,option)
                userdata = vhdata.userid to vhdata.username
            }
        }
    }
    class HolderSResultText(itemview: View):LLViewHolder(itemview) {
        private val binding:ViewBinding = SingleTextCellBinding.bind(itemView)
        val option = RequestOptions().circleCrop()
        private var itemName:String=""
        init {
            itemView.unShakeClick {
                val fragment = fragment ?: return@unShakeClick
                // Reads the owning page's index; adapter!! throws if the holder is not attached to
                // an adapter.
                val index = (adapter!!.anyobject as SearchViewPageHolder).index
                // Clicks on page 0 do nothing; other pages open the result screen with the item
                // name, the current city adcode, the index and 0.
                if (index == 0) return@unShakeClick
                LLSResultFragment.navFrom(
                    fragment,
                    R.id.action_searchFragment_to_LLSResultFragment,
                    itemName,
                    BASE_DM.currentcityadcode,
                    index,
                    0
                )
            }

        }

        override fun binddata(vhdata: Any) {
            (binding as? SingleTextCellBinding)?.let {
                itemName = vhdata as String
                // The displayed text depends on the page index, so the same string can render
                // differently on each page.
                it.stSingletext.text = (itemName).getSRTextWithSymbol((adapter!!.anyobject as SearchViewPageHolder).index)
                printInfo("bind search result holder $itemName")
            }
        }
    }
    companion object{
        /**
         * Returns three new, independent DoubleRecyclerData objects on each call.
         */
        fun createDRDatas() = List(3){
            DoubleRecyclerData()
        }
    }

}
