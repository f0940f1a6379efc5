/*
 * A city picker screen. adjustView reads the "data" argument as the tag of the fragment to report
 * back to, fills the list from CityCodeHelper and shows the current city. Typing in the search box
 * runs queryCity in a coroutine and replaces the list with the matches. A tap on a row, on the
 * current-city button or a successful relocation sends an adcode through clickCityAD to that
 * fragment's SearchCityListener, then navigates back. The tag "RE_F" switches to the release city,
 * drops the first list entry and shows adcode "0" as "未定位".
 */
package top.garlavik.msite

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.withTimeoutOrNull
import top.garlavik.msite.databinding.SearchCityCellBinding
import top.garlavik.msite.databinding.SearchCityFirstCellBinding
import top.garlavik.msite.databinding.SearchCityLayoutBinding
import top.garlavik.msite.web.BASE_DM

class SearchCityFragment : LLNavFragment() {
    /**
     * Implemented by the fragment found under returntag, which receives the chosen adcode before
     * this screen closes.
     */
    interface SearchCityListener{
        fun cityChange(adcode:String)
    }
    private lateinit var binding: SearchCityLayoutBinding
    private lateinit var editText: EditText
    private lateinit var rv:RecyclerView
    private lateinit var relocationbtn:TextView
    private lateinit var relocationprog:ProgressBar
    private lateinit var currentcitybtn:TextView
    /**
     * Manager tag of the fragment to notify, taken from the "data" argument; while it is empty,
     * clickCityAD does nothing.
     */
    private var returntag = ""
    private var currentadcode = ""
    private lateinit var kbhelper:KeyBoardLayoutHelper
    private lateinit var ppw: PromptPopupWindow
    /**
     * Created with the fragment, so the init block can hand it this instance, through which view
     * holders reach clickCityAD.
     */
    val adapter = LLAdapter(R.layout.search_city_cell,::RVViewHolder)
    init {
        adapter.fragment = this
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        inflater.inflate(R.layout.search_city_layout,container,false).apply {
            SearchCityLayoutBinding.bind(this).also{
                binding = it
                // The relocate button, progress bar and current-city button sit in a fixed bar
                // outside the RecyclerView, so they stay in place when search results replace the
                // list.
                inflater.inflate(R.layout.search_city_first_cell,binding.searchCityLocationCellbar,false).also {
                    val cellfirstviewbinding = SearchCityFirstCellBinding.bind(it)
                    binding.searchCityLocationCellbar.addView(it)
                    relocationbtn = cellfirstviewbinding.searchFcReLocation
                    relocationprog = cellfirstviewbinding.searchFcProg
                    currentcitybtn = cellfirstviewbinding.searchFcCitybtn
                }
            }
            return this
        }
    }
    override fun setupView(view: View) {
        rv = binding.searchCityRv
        editText = binding.searchCityEt
        kbhelper = KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.NOTHING, null)
        kbhelper.apply {
            calculateviews.add(editText)
        }
        editText.apply {
            // consume every IME action; searching happens as the text changes
            setOnEditorActionListener { _, _, _ ->
                true
            }
            addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val edittext = s.toString()
                    // Empty text starts no query, so clearing the box keeps whatever list is
                    // currently shown.
                    if (edittext != ""){
                        // The query runs off the text watcher; a null result (the timeout case)
                        // returns early and leaves the list as it was, otherwise the matches
                        // replace the current items.
                        doOnLaunch(
                            {
                                queryCity(edittext)
                            })
                        { data ->
                            adapter.llReplaceItemEx(data ?: return@doOnLaunch,0)
                        }
                    }
                }
            })
        }
        relocationbtn.unShakeClick {
            // Without location permission the prompt window opens instead, and its confirm button
            // also calls reLocation.
            if (checkLocationPermission()) reLocation() else {
                ppw.showOnAnchor(requireView(),0,0)
            }
        }
        if (BASE_DM.myid == 0L) relocationbtn.visibility = View.GONE
        currentcitybtn.unShakeClick {
            clickCityAD(currentadcode)
        }
        binding.searchCityBackbtn.unShakeClick {
            onBackPressed()
        }
        // Built after the relocate click listener is set; that listener reads ppw only when
        // clicked, by which time this assignment has run.
        ppw = PromptPopupWindow(requireContext()).apply {
            maskbg = binding.searchCityMaskv
            setBarColor(R.color.blue1)
            setTitleStr("需要以下权限")
            addCustomView(LayoutInflater.from(getContext()).inflate(R.layout.local_permission_window,null))
            setCancelText("取消")
            enterbtn.unShakeClick {
                reLocation()
                dismiss()
            }
            cancelbtn.unShakeClick {
                dismiss()
            }
        }
    }

    override fun adjustView(view: View) {
        // Without a "data" argument nothing here runs, so the list stays empty and no adapter is
        // attached.
        arguments?.getString("data")?.let{
            returntag = it
            currentadcode = if (it == "RE_F")BASE_DM.releasecity else BASE_DM.currentcityadcode
            adapter.llClearItem()
            val helper = CityCodeHelper()
            var currentcity = helper.getCityNameFromADCode(currentadcode)
            var alldata = helper.getAllCityAndAd()
            if (returntag == "RE_F") {
                // In "RE_F" mode the first entry is skipped; a list of 400 entries shows 399.
                alldata = alldata.subList(1,alldata.size)
                printInfo("cccc $currentadcode")
                if (currentadcode == "0") {
                    currentcity = "未定位"
                }
            }
            currentcitybtn.text = currentcity
            adapter.llAddAllItem(alldata)
            // The adapter is attached only once, so repeated adjustView calls refill the same
            // adapter.
            if (rv.adapter == null) {
                rv.adapter = adapter
            }
            rv.layoutManager = LinearLayoutManager(getContext())
        }
    }
    private fun clickCityAD(adcode:String){
        // In "RE_F" mode adcode "0" (the "未定位" state) is ignored rather than reported back.
        if (returntag == "RE_F" && adcode == "0") {
        }else if (returntag.isNotEmpty() && adcode.isNotEmpty()){
            printInfo("click ad $adcode $returntag")
            // The fragment found under returntag must implement SearchCityListener, or the cast
            // throws.
            val frag = getFragmentFromManager(returntag)
            (frag as SearchCityListener).cityChange(adcode)
            onBackPressed()
        }
    }
    internal suspend fun queryCity(citystr:String):List<CityCodeHelper.CityInfoData>?{
        // Returns null if the search is not done within 5000 ms.
        return withTimeoutOrNull(5000){
            printInfo("query city $citystr")
            val list = CityCodeHelper().searchCityName(citystr)
            printInfo("query result $list")
            list
        }
    }
    internal fun reLocation(){
        relocationprog.visibility = View.VISIBLE
        // The first lambda handles failure; the second stores the new adcode, updates the button
        // and passes it to clickCityAD at once, so a successful relocation can close the screen.
        getCurrentLocation({
            showToast("抱歉,无法定位")
            relocationprog.visibility = View.INVISIBLE
        },{
            currentadcode = it.adCode
            currentcitybtn.text = CityCodeHelper().getCityNameFromADCode(currentadcode)
            relocationprog.visibility = View.INVISIBLE
            clickCityAD(currentadcode)
        })
    }

    /**
     * Releases the helper registered in setupView before the fragment is destroyed.
     */
    override fun onDestroy() {
        kbhelper.unregister()
        super.onDestroy()
    }
    class RVViewHolder(itemview: View):LLViewHolder(itemview){
        private val binding = SearchCityCellBinding.bind(itemView)
        override fun binddata(vhdata: Any) {
            val data = vhdata as CityCodeHelper.CityInfoData
            // Rows whose adcode equals their citycode show only the city name; other rows show
            // "city - district".
            if (data.adcode == data.citycode){
                binding.cityText.text = data.cityname
            }else{
                binding.cityText.text = "${data.cityname} - ${data.adname}"
            }
            itemView.unShakeClick {
                (fragment as SearchCityFragment).clickCityAD(data.adcode)
            }
        }
    }
    companion object{
        /**
         * Packs the return tag under "data", the key adjustView reads.
         */
        fun navFrom(frag:LLNavFragment,actionid:Int,searchcitytag:String){
            frag.navTo(actionid,bundleOf("data" to searchcitytag))
        }
    }
}
