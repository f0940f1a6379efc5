/*
 * Builds a panel of actions for a user profile page: follow and fans lists, settings,
 * blacklisting, and filing a complaint. setData must run before show or any action, because
 * mTopdata is lateinit. fragment must also be assigned before any click handler fires. setData
 * chooses which button group is visible, depending on whether the profile is the signed-in user.
 * show and hide move the view by its height and toggle the mask, and every action ends by calling
 * hide.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import top.garlavik.msite.databinding.UserinfoMoreLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.TopData

class UserInfoTopMoreView : FrameLayout {
    private val binding: UserinfoMoreLayoutBinding
    var maskbg: LLMaskView? = null
    var delegate: FinishBlockListener? = null

    /**
     * A value of 0 makes complaintUser fall back to the profile's own userid as the target.
     */
    var complainttargetid: Long = 0


    lateinit var mTopdata: TopData
    lateinit var fragment: LLNavFragment

    /**
     * Together with complaintaction, this is passed straight to LLComplaintFragment, so callers
     * can point the same panel at another complaint target or navigation action.
     */
    var complainttype: LLComplaintFragment.ComplaintTargetType = LLComplaintFragment.ComplaintTargetType.USER
    var complaintaction: Int = R.id.action_userInfoFragment_to_LLComplaintFragment


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // Inflated with attachToRoot false and then added by hand, so binding is bound to the
        // inflated root view itself.
        val view = LayoutInflater.from(context).inflate(R.layout.userinfo_more_layout, this, false)
        addView(view)
        binding = UserinfoMoreLayoutBinding.bind(view)
        binding.uimlFollowTv.unShakeClick { this.goFollows() }
        binding.uimlFansTv.unShakeClick { this.goFans() }
        binding.uimlSetting.unShakeClick { this.goSetting() }
        // A BASE_DM.myid of 0 is treated as signed out, so only a toast is shown. The follow, fans
        // and settings buttons have no such check.
        binding.uimlBlack.unShakeClick { if (BASE_DM.myid == 0L) fragment.showToast("请先登录") else this.blackUser() }
        binding.uimlComplaint.unShakeClick {
            if (BASE_DM.myid == 0L) fragment.showToast("请先登录") else this.complaintUser(
                complainttargetid
            )
        }
        binding.uimlCancel.unShakeClick { this.hide() }
    }

    fun goFollows() {
        GenericUserListFragment.navFrom(
            fragment, R.id.action_userInfoFragment_to_genericUserListFragment,
            mTopdata.udm.userid, GenericUserListFragment.Mode.FOLLOW
        )
        hide()
    }

    fun goFans() {
        GenericUserListFragment.navFrom(
            fragment, R.id.action_userInfoFragment_to_genericUserListFragment,
            mTopdata.udm.userid, GenericUserListFragment.Mode.FANS
        )
        hide()
    }

    fun goSetting() {
        fragment.navTo(R.id.action_userInfoFragment_to_mySettingFragment)
        hide()
    }

    fun blackUser() {
        // Read once, so the request sent and the toast shown agree even if setData replaces
        // mTopdata before the request starts or finishes.
        val igag = mTopdata.igag
        val userid = mTopdata.udm.userid
        fragment.doOnLaunch({
            val context = getActivity()!!
            if (igag) ungag(context, userid) else addgag(context, userid)
        }) {
            // The toast, the followaltered flag and the delegate callback happen only inside this
            // success block, so a failed request leaves them untouched.
            fragment.checkResponseState(it) {
                fragment.showToast(if (igag) "解除成功" else "拉黑成功")
                BASE_DM.followaltered = true
                delegate?.onFinishBlock()
            }
        }
        hide()
    }

    private fun complaintUser(targetid: Long) {
        // For example, with targetid 0 and userid 42 the target is 42; with targetid 7 it stays 7.
        val inputTargetid = if (targetid == 0L) mTopdata.udm.userid else targetid

        val data = LLComplaintFragment.ComplaintData(
            mTopdata.udm.userid,
            mTopdata.udm.username,
            inputTargetid,
            complainttype
        )
        LLComplaintFragment.navFrom(fragment, complaintaction, data)
        hide()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * The blacklist button label is not set here; show sets it from igag each time the panel
     * opens.
     */
    fun setData(data: TopData) {
        mTopdata = data
        binding.uimlUidtv.text = "用户ID " + mTopdata.udm.userid
        if (isMe(mTopdata.udm.userid)) {
            binding.uimlMyg.visibility = VISIBLE
            binding.uimlOtherg.visibility = GONE
            binding.uimlFollowTv.text = "关注 " + mTopdata.userfollowcount
            binding.uimlFansTv.text = "粉丝 " + mTopdata.fanscount
        } else {
            binding.uimlMyg.visibility = GONE
            binding.uimlOtherg.visibility = VISIBLE
        }
    }

    fun show() {
        disableAllTouch(true)
        binding.uimlBlack.text = if (mTopdata.igag) "解除黑名单" else "加入黑名单"
        // Touch stays disabled until this block runs, and only then is the mask's click handler
        // installed, so the mask cannot close the panel mid-move.
        this.translation(0f, (-height).toFloat(), 400) {
            disableAllTouch(false)
            maskbg?.unShakeClick { this.hide() }
        }
        maskbg?.show()
    }

    fun hide() {
        disableAllTouch(true)
        // Clear the mask click handler while the panel slides away
        maskbg?.unShakeClick { }
        this.translation(0f, height.toFloat(), 200) { disableAllTouch(false) }
        maskbg?.hide()
    }


    /**
     * Called only after a block or unblock request passes checkResponseState.
     */
    interface FinishBlockListener {
        fun onFinishBlock()
    }
}
