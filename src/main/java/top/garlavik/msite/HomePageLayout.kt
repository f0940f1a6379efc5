/*
 * Builds the home screen as a full-size frame holding the inflated home_page layout: a pager that
 * cannot be swiped, fed from FollowPostHolder.createDRDatas(), plus buttons for the profile,
 * messages and the leave-word box. Each button navigates away from the owning MainFragment. The
 * owner refreshes the screen by calling loadMyAvatar, updatePage and checkRedPoint.
 */
package top.garlavik.msite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.view.isVisible

import com.bumptech.glide.request.RequestOptions

import top.garlavik.msite.databinding.HomePageBinding
import top.garlavik.msite.web.BASE_DM

class HomePageLayout(context: Context, fragment: MainFragment) :
    FrameLayout(context) {
    private val mainFragment = fragment
    /**
     * Circle crop is applied to the avatar that loadMyAvatar loads into the profile button.
     */
    private val option = RequestOptions().circleCrop()

    private val adapterPage = LLAdapter(R.layout.postlist0, ::FollowPostHolder)

    private val vpLayout:LLViewPager

    private val myPageBtn:ImageButton
    private val myMsgBtn:ImageView
    private val myBoxBtn:ImageView

    val rootlayout:ViewGroup

    private val myMsgRp:ImageView
    private val myBoxRp:ImageView



    init {
        this.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)

        // The view is inflated without attaching, then added explicitly, so the root keeps the
        // layout's own params.
        val v = LayoutInflater.from(context).inflate(R.layout.home_page,this,false)
        this.addView(v)

        val binding = HomePageBinding.bind(v)
        vpLayout = binding.hpVplayout
        vpLayout.tag = "outvp"

        myPageBtn = binding.myPageBtn
        myMsgBtn = binding.myMsgBtn
        myBoxBtn = binding.myBoxBtn

        rootlayout = binding.hpHolderroot

        myMsgRp = binding.myMsgRp
        myBoxRp = binding.myBoxRp

        vpLayout.setCanScroll(false)
        adapterPage.llAddAllItem(FollowPostHolder.createDRDatas(), false)
        adapterPage.fragment = fragment

        vpLayout.adapter = adapterPage//Home Page

        // Opens the user info page for the current user, using the id and name held in BASE_DM.
        myPageBtn.unShakeClick {
            UserInfoFragment.navFrom(mainFragment,R.id.action_mainFragment_to_userInfoFragment, BASE_DM.myid, BASE_DM.myname)
        }
        myMsgBtn.unShakeClick {
            MessageFragment.navFrom(mainFragment,R.id.action_mainFragment_to_messageFragment)
        }
        myBoxBtn.unShakeClick {
            LLLeaveWordBoxFragment.navFrom(mainFragment,R.id.action_mainFragment_to_LLLeaveWordBoxFragment)
        }
    }
    
    fun loadMyAvatar(){
        myPageBtn.load(BASE_DM.myavatar,option)
    }
    fun updatePage(){
        adapterPage.llUpdateAllItem()
    }

    fun showMsgRP(b:Boolean){
        myMsgRp.isVisible = b
    }

    fun showBoxRP(b:Boolean){
        myBoxRp.isVisible = b
    }

    /**
     * A dot is shown when the newest known id is greater than the stored read mark; for example,
     * lastBoxid 12 against a read mark of 10 shows the box dot, and equal values hide it.
     */
    fun checkRedPoint(){
        var boxunread = false
        var msgunread = false
        // The flags are set in the first lambda and read in block, so the dots are right only if
        // doOnLaunch runs the first lambda before block.
        mainFragment.doOnLaunch({
            val dxinstance = LLLocalDataHelper()
            val boxReadID = dxinstance.getMAXBOXReadTime()
            if (BASE_DM.lastBoxid>boxReadID) boxunread = true
            val msgReadID = dxinstance.getMAXMSGReadTime()
            if (BASE_DM.lastMSGid>msgReadID) msgunread = true
        },block = {
            showBoxRP(boxunread)
            showMsgRP(msgunread)
        })
    }
}
