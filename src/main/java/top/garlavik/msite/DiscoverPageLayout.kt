/*
 * Shows a full-screen discover page with a pager of post-type pages, a sort toggle and a city
 * picker. The pager and the post-type indicator are bound both ways, and tab taps go through
 * onTypeBarClicked to select a page. Toggling the sort and changing the city both lead to
 * reloadVPData, which marks every page's data for refresh and then notifies the adapter. The
 * navaction fields are read only when a button is clicked, so they can be assigned after
 * construction.
 */
package top.garlavik.msite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import top.garlavik.msite.databinding.DiscoverPageBinding
import top.garlavik.msite.web.BASE_DM

class DiscoverPageLayout(context: Context, frag: LLNavFragment) : ConstraintLayout(context), PostTypeIndicator.PosttypeIndicatorListener {

    val fragment = frag
    internal val binding: DiscoverPageBinding

    private var viewpager: LLViewPager
    private val adapterVP: LLAdapter = LLAdapter(R.layout.discover_pagecell, ::DiscoverPageViewHolder)
    private val citybtn: LLMarqueeTextView
    private val posttypeTabwdg: PostTypeIndicator
    var ordertype = 0//排序类型。0。最新。1。最热。

    init {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Inflating without attaching and then calling addView lets the binding be built on that
        // inflated child.
        val v = LayoutInflater.from(context).inflate(R.layout.discover_page, this, false)
        addView(v)
        binding = DiscoverPageBinding.bind(v)

        citybtn = binding.cityBtn
        posttypeTabwdg = binding.posttypeTabLayout
        viewpager = binding.dpVp
        val searchbtn = binding.searchbtn
        searchbtn.unShakeClick {
            fragment.navTo(navactiontosearch)
        }
        val dpageSortbtn = binding.dpageSortbtn
        dpageSortbtn.unShakeClick {
            dpageSortbtn.yoyoPulse()
            val sorthintTv = binding.sorthintTv
            sorthintTv.yoyoPulse()
            switchSort()
        }

        posttypeTabwdg.listener = this
        // One data item is created for each indicator tab, so page indexes match tab types.
        adapterVP.llAddAllItem(DiscoverPageViewHolder.createDRDatas(posttypeTabwdg.itemcount), false)
        adapterVP.fragment = frag
        adapterVP.anyobject = this

        viewpager.setAdapter(adapterVP)
        viewpager.bindIndicator(posttypeTabwdg)
        citybtn.unShakeClick {
            SearchCityFragment.navFrom(fragment, navactiontosearchcity, "M_F")

        }
    }

    var navactiontosearch = 0
    var navactiontodis2 = 0
    var navactiontosearchcity = 0

    internal fun switchSort() {
        // Any value other than 0 maps to 0, so the new value always differs from ordertype and
        // changeSort always reloads. For example, ordertype 1 gives nstype 0 and the hint "最\n新".
        val nstype = if (ordertype == 0) 1 else 0
        changeSort(nstype)
        val sorthint = if (nstype == 0) "最\n新" else "热\n度"
        binding.sorthintTv.text = sorthint
    }

    private fun changeSort(type: Int) {
        if (ordertype == type) return
        ordertype = type
        reloadVPData()
    }

    override fun onTypeBarClicked(type: Int) {
        viewpager.selectPage(type, true)
    }

    companion object {
        /**
         * Shared by all instances and starts as "0" until a city is picked.
         */
        var dpcitycode = "0"
    }

    fun cityPageChangeTo(adc: String) {//城市选择界面的回调
        // The global adcode is updated even when the early return below skips the reload.
        BASE_DM.currentcityadcode = adc
        dpcitycode = adc
        val cityname = CityCodeHelper().getCityNameFromADCode(adc)
        if (citybtn.getText() == cityname) return

        citybtn.setText(cityname)
        reloadVPData()
    }

    private fun reloadVPData() {
        // mapNotNull checks every item before any setRefresh runs, so a single item of the wrong
        // type throws and no page gets refreshed.
        adapterVP.datalist.mapNotNull {
            if (it is DoubleRecyclerData) {
                return@mapNotNull it
            } else {
                printInfo("类型错误")
                throw IllegalStateException("类型错误")
            }
        }.also {
            it.forEach {
                it.setRefresh()
            }
        }
        // Each index is notified on its own so that every page rebinds and picks up its refresh
        // flag.
        adapterVP.datalist.forEachIndexed { index, _ ->
            adapterVP.notifyItemChanged(index)
        }
    }
}
