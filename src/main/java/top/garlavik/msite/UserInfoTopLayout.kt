/*
 * Builds the header of a user profile screen: it inflates the top layout into this frame, shows
 * counts from a TopData and sends taps to the owning UserInfoFragment. The stats area stays hidden
 * until bindTopdata runs, which fills the labels, sets up click handlers and loads the avatar. The
 * photo, favour and impress buttons act as a single-choice group, and each tap tells the fragment
 * which show type (0, 1 or 2) to display. selectPage separately toggles three indicator views by
 * the same index.
 */
package top.garlavik.msite

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.request.RequestOptions
import top.garlavik.msite.databinding.UserInfoTopBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.TopData

class UserInfoTopLayout(context: Context,frag: UserInfoFragment) : FrameLayout(context) {
    private val fragment:UserInfoFragment = frag
    /**
     * Circle-crop options reused for every avatar load in this header.
     */
    private val option = RequestOptions().circleCrop()
    private val binding: UserInfoTopBinding
    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Passing this as parent with attachToRoot false takes FrameLayout layout params; the view
        // is then added explicitly, and bind needs that same inflated root.
        val infolay = LayoutInflater.from(context).inflate(R.layout.user_info_top, this, false)
        addView(infolay)
        binding = UserInfoTopBinding.bind(infolay)
        // INVISIBLE keeps the area's space, so the header height does not change when bindTopdata
        // shows it.
        binding.userInfoMlayout.visibility = View.INVISIBLE
    }

    /**
     * An index outside 0..2 hides all three indicators; selectPage(1) shows only P1.
     */
    fun selectPage(i:Int){
        binding.userInfoTopP0.visibility = if (i==0) View.VISIBLE else View.INVISIBLE
        binding.userInfoTopP1.visibility = if (i==1) View.VISIBLE else View.INVISIBLE
        binding.userInfoTopP2.visibility = if (i==2) View.VISIBLE else View.INVISIBLE
    }
    @SuppressLint("SetTextI18n")
    fun bindTopdataUI(td:TopData){
        val like0 = td.belikecount.reduceNumber() + "\n获赞"
        // The friend count is shown raw, while the other four counts go through reduceNumber.
        val friend0 = td.friendcount.toString() + "\n好友"
        val post0 = td.postcount.reduceNumber() + "\n发布"
        val favour0 = td.favourcount.reduceNumber() + "\n赞过"
        val impress0 = td.userimpresscount.reduceNumber() + "\n标记"
        binding.apply {
            userInfoTopBelikebtn.text = like0
            userInfoTopFriendsbtn.text = friend0
            userInfoTopPhotobtn.text = post0
            userInfoTopFavourbtn.text = favour0
            userInfoTopImpressbtn.text = impress0
        }
    }
    @SuppressLint("SetTextI18n")
    fun bindTopdata(td: TopData){
        bindTopdataUI(td)
        binding.userInfoMlayout.visibility = View.VISIBLE
        binding.userInfoTopIntro.visibility = View.VISIBLE
        val photobtn = binding.userInfoTopPhotobtn
        val favourbtn = binding.userInfoTopFavourbtn
        val impressbtn = binding.userInfoTopImpressbtn
        /**点击事件*/
        photobtn.unShakeClick {
            photobtn.isSelected = true
            favourbtn.isSelected = false
            impressbtn.isSelected = false
            fragment.changeShowType(0)
            photobtn.yoyoRubberBand()
        }
        favourbtn.unShakeClick {
            photobtn.isSelected = false
            favourbtn.isSelected = true
            impressbtn.isSelected = false
            fragment.changeShowType(1)
            favourbtn.yoyoRubberBand()
        }
        impressbtn.unShakeClick {
            photobtn.isSelected = false
            favourbtn.isSelected = false
            impressbtn.isSelected = true
            fragment.changeShowType(2)
            impressbtn.yoyoRubberBand()
        }
        // The initial selection matches show type 0, but the fragment is not notified here, only
        // on taps.
        photobtn.isSelected = true
        favourbtn.isSelected = false
        impressbtn.isSelected = false
        binding.userInfoTopBelikebtn.unShakeClick {
            LikedRecordFragment.navFrom(fragment,
                R.id.action_userInfoFragment_to_likedRecordFragment,
                td.udm.userid)
        }
        binding.userInfoTopFriendsbtn.unShakeClick {
            GenericUserListFragment.navFrom(fragment,
                R.id.action_userInfoFragment_to_genericUserListFragment,
                td.udm.userid,
                GenericUserListFragment.Mode.FRIENDS)
        }
        val selfintro:String =td.udm.userintroduction
        val nullet = selfintro.isEmpty()
        val intr = if (nullet) {
            ""
        } else {
            selfintro
        }
        binding.userInfoTopIntro.text = intr
        binding.userInfoTopAiv.load(td.udm.avatar, option)
        // When the profile belongs to the current user, its avatar is also stored in
        // BASE_DM.myavatar.
        if (td.udm.userid.isMe()){
            BASE_DM.myavatar = td.udm.avatar
        }
    }
}
