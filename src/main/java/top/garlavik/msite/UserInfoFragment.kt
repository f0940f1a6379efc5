/*
 * Shows a user's profile page: a header, the name, up to four toolbar buttons and a non-swipeable
 * pager of post pages. setupView reads the user id and name from the arguments, binds the views
 * and attaches the pager adapter. adjustView then loads TopData from the local cache, or from the
 * network when nothing is cached, and hands it to bindUI. bindUI fills the header and wires the
 * buttons differently for the current user and for others. Follow and unfollow change mTopdata in
 * place, redraw the header and write it back to the cache; pull-to-refresh and onFinishBlock both
 * refetch through refreshOnline.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import top.garlavik.msite.databinding.UserInfoFragmentBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.TopData
import top.garlavik.msite.web.resolveUserHomePageData

class UserInfoFragment:LLNavFragment(),UserInfoTopMoreView.FinishBlockListener {

    companion object{
        const val ITEM_SPACING = 3
        /**
         * Does nothing when userid is 1; otherwise it navigates with the "userid" and "name" keys
         * that setupView reads back.
         */
        fun navFrom(frag:LLNavFragment,actionid:Int,userid :Long,name :String ){
            frag.takeIf { userid != 1L}?.navTo(actionid, bundleOf("userid" to userid,"name" to name))
        }
    }

    var infouserid:Long = 0
    private var username = ""
    var showphototype = 0
    private lateinit var binding : UserInfoFragmentBinding
    lateinit var mTopdata :TopData
    private val adapter : LLAdapter =object :LLAdapter(::makeSingleRV,::UserInfoFragmentPostPageHolder){
        // Position 2 gets view type 1 and every other position gets 0, so the adapter can build a
        // different holder for that one page.
        override fun getItemViewType(position: Int): Int =
            when(position){
                2 -> 1
                else -> 0
            }
    }

    init {
        adapter.fragment = this
    }

    internal lateinit var toolbtn2: ImageButton
        private set
    private lateinit var vp :LLViewPager
    internal lateinit var  userInfoToplayout :UserInfoTopLayout
    lateinit var srlayout :SmartRefreshLayout
    private lateinit var toolbtn3: ImageButton
    private lateinit var toolbtn1: ImageButton
    private lateinit var toolbtn4: ImageButton


    /**
     * Passed to the adapter as its view factory; each page is a RecyclerView that fills its
     * parent.
     */
    fun makeSingleRV(parent: ViewGroup): View {
        return RecyclerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.user_info_fragment,container,false)
    }

    override fun setupView(view: View) {
        // getLong yields 0 for an absent key, so this returns only when there is no arguments
        // bundle; a missing name also ends setup here, before binding.
        infouserid = arguments?.getLong("userid") ?: return
        username = arguments?.getString("name")?: return
        binding = UserInfoFragmentBinding.bind(view)

        userInfoToplayout = UserInfoTopLayout(requireContext(),this)

        binding.userInfoAblayout.addView(userInfoToplayout)

        toolbtn1 = binding.toolBtn1
        toolbtn2 = binding.toolBtn2
        toolbtn3 = binding.toolBtn3
        toolbtn4 = binding.toolBtn4

        vp = binding.uifPv.apply {
            // Swiping is off, so pages change only through changeShowType.
            setCanScroll(false)
        }

        adapter.llNotifyAllItemChange(UserInfoFragmentPostPageHolder.createDRDatas())
        adapter.fragment = this
        vp.setAdapter(adapter)
        srlayout = binding.srl
        srlayout.setOnRefreshListener {
            refreshOnline(srlayout)
        }
        srlayout.setEnableLoadMore(false)

        binding.userInfoToolbar.setNavigationOnClickListener { onBackPressed() }

        // The name is cut by subUIString(14) until bindUI replaces it with the full username from
        // TopData.
        binding.userInfoName.text = username.subUIString(14)
        // All tool buttons stay hidden until bindUI knows whose page this is and which ones apply.
        toolbtn1.visibility = View.GONE
        toolbtn2.visibility = View.GONE
        toolbtn3.visibility = View.GONE
        toolbtn4.visibility = View.GONE


    }

    override fun adjustView(view: View) {
        printInfo("adjuset aaa")
        if (infouserid.isMe()) {
            adapter.notifyDataSetChanged()
        }
        // cached data first, otherwise fetch online and cache the result
        doOnPostponeEnterLaunch(100,{
            printInfo("adjuset bbb")
            val dh = LLLocalDataHelper()
            printInfo("adjust abbb22")
            val cacheTopData = dh.getCacheTopData(infouserid)
            printInfo("adjust 3333")
            cacheTopData ?: run {
                printInfo("adjuset ccc")
                val response = fetch(requireContext(), infouserid, 1, true)
                printInfo("adjuset ddd")
                // Each failed step returns null from run, so nothing is cached and the result
                // block below skips bindUI.
                val json = response?.jsonObject ?: return@run null
                val tdt = resolveUserHomePageData(json) ?: return@run null
                dh.setCacheTopData(tdt)
                tdt
            }
        }) {
                it?.let(::bindUI)
        }
    }


    /**
     * Runs after the first load and again after each online refresh, so it reassigns all click
     * listeners every time.
     */
    private fun bindUI(topdata: TopData) {
        mTopdata = topdata
        binding.userInfoTopmoreview.run {
            fragment = this@UserInfoFragment
            delegate = this@UserInfoFragment
            maskbg = binding.userInfoMaskv
            setData(topdata)
        }
        username = mTopdata.udm.username
        binding.userInfoName.text = username

        userInfoToplayout.bindTopdata(topdata)

        // force is true so the header tab and pager re-sync even when showphototype has not
        // changed.
        changeShowType(showphototype, true)

        toolbtn1.fadeVisibility(true)
        toolbtn2.fadeVisibility(true)


        toolbtn1.unShakeClick {
            toolbtn1.yoyoPulse()
            binding.userInfoTopmoreview.show()
        }


        // The current user gets scan, QR code and edit-profile buttons; for anyone else toolbtn2
        // becomes the follow button.
        if (infouserid.isMe()) {
            toolbtn2.setImageResource(R.drawable.ic_scan)


            toolbtn2.unShakeClick {
                QRCodeScanFragment.navFrom(this,R.id.action_userInfoFragment_to_QRCodeScanFragment)
            }

            toolbtn3.setImageResource(R.drawable.ic_qrcode)
            toolbtn3.unShakeClick {
                QRCodeFragment.navFrom(this,R.id.action_userInfoFragment_to_QRCodeFragment,mTopdata.udm)
            }
            toolbtn3.fadeVisibility(true)

            toolbtn4.visibility = View.VISIBLE
            toolbtn4.unShakeClick {
                EditSelfFragment.navFrom(this,R.id.action_userInfoFragment_to_editSelfFragment,mTopdata.udm)
            }

        }else{
            // igag is checked first, so a blocked user shows the gag icon even when ifollow is
            // also true.
            when{
                mTopdata.igag -> toolbtn2.setImageResource(R.drawable.ic_gag)
                mTopdata.ifollow -> toolbtn2.setImageResource(R.drawable.ic_followed)
                else -> toolbtn2.setImageResource(R.drawable.ic_follow)
            }
            toolbtn2.unShakeClick {
                // A myid of 0 stops the request and shows a login prompt.
                if (BASE_DM.myid == 0L){
                    showToast("请先登录")
                    return@unShakeClick
                }

                if(mTopdata.igag){
                    showToast("该用户已拉黑")
                    return@unShakeClick
                }
                toolbtn2.yoyoPulse()
                // The target state is captured before the request, and the result handler applies
                // that state rather than re-reading ifollow.
                val requestfollow = !mTopdata.ifollow

                doOnLaunch({
                    if (requestfollow)
                        followUser(requireContext(),infouserid,1)
                    else
                        unFollowUser(requireContext(), infouserid)
                }){
                   it.checkResponseState(){
                       BASE_DM.followaltered = true
                        if (requestfollow) {
                            val result = it.jsonObject ?: return@checkResponseState
                            // An isfriend value of 1 means the follow made the relationship
                            // mutual. For example, friendcount 5 becomes 6 on such a follow, and
                            // unfollowing that friend later brings it back to 5.
                            val isfriend = result["isfriend"].asInt
                            mTopdata.isFriend = isfriend == 1
                            if(mTopdata.isFriend) ++mTopdata.friendcount
                        } else{
                            printInfo("friend c ${mTopdata.isFriend} ${mTopdata.friendcount}")
                            if(mTopdata.isFriend) --mTopdata.friendcount
                            mTopdata.isFriend = false
                        }

                        // ifollow is updated only inside checkResponseState's block, after the
                        // friend count is adjusted.
                        mTopdata.ifollow = requestfollow
                        printInfo("friend c ${mTopdata.friendcount}")
                       val id = if (!requestfollow) R.drawable.ic_follow else R.drawable.ic_followed
                        toolbtn2.setImageResource(id)
                       userInfoToplayout.bindTopdataUI(mTopdata)
                        // The changed mTopdata is written back to the cache, so a later adjustView
                        // shows the new follow state.
                        gLaunch {
                            val dh = LLLocalDataHelper()
                            dh.setCacheTopData(mTopdata)
                        }
                    }
                }


            }

            // Only toolbtn1 and toolbtn2 are shown for other users; toolbtn3 stays hidden because
            // this branch never makes it visible.
            toolbtn4.visibility = View.GONE
        }

    }



    /**
     * finishRefresh is passed as finalblock rather than block, so stopping the spinner does not depend
     * on a parsed result.
     */
    fun refreshOnline(srl:SmartRefreshLayout? = null){
        doOnLaunch({
            // Unlike adjustView, this never reads the cache; it always fetches and overwrites the
            // cache when the data parses.
            fetch(requireContext(), infouserid, 1,true)?.jsonObject?.let {
                val userHomePageData = resolveUserHomePageData(it) ?: return@let null
                LLLocalDataHelper().setCacheTopData(userHomePageData)
                userHomePageData
            }
        }, block = { tddata ->
            tddata?.let(::bindUI)
        }, finalblock = {
            srl?.finishRefresh()
        })
    }

    /**
     * Returns early when the type is unchanged unless force is set. It then selects the header tab
     * and the pager page with the same index.
     */
    fun changeShowType(type:Int,force :Boolean=false) {
        if (showphototype == type && !force) return
        showphototype = type

        userInfoToplayout.selectPage(showphototype)
        vp.selectPage(showphototype, true)
    }

    /**
     * Callback from UserInfoTopMoreView; the refresh runs with no refresh layout, so no spinner is
     * finished.
     */
    override fun onFinishBlock() {
        refreshOnline()
    }


}
