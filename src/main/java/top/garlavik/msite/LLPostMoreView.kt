/*
 * Shows a slide-in panel with a post's region, time, section and ID, plus actions for it: delete
 * your own post after a confirm prompt, or report or blacklist another user's poster. show()
 * stores the PostMedianData, fills the views, then slides the panel in once layout gives it a
 * height; hide() slides it back out. Touch is turned off during each animation and during the
 * delete request, and turned back on in their callbacks. The button handlers read pmddata and
 * fragment, so show() and the fragment assignment must both happen before any tap.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import top.garlavik.msite.databinding.PostMoreLayoutBinding
import top.garlavik.msite.web.BASE_DM

class LLPostMoreView @JvmOverloads constructor( context : Context
                                              , attrs : AttributeSet? = null
                                              , defStyleAttr : Int = 0
                                              , defStyleRes : Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes){

    fun interface OnPostDeletedListener{
        fun onPostDeleted( pmd : PostMedianData )
    }

    private val binding : PostMoreLayoutBinding
    /**
     * Set only by show(); every button handler reads it, so tapping before show() throws.
     */
    lateinit var pmddata : PostMedianData
    /**
     * Delete, blacklist and complaint return without doing anything while this is null.
     */
    var fragment : LLNavFragment? = null
    /**
     * Shown together with the panel; a tap on it calls hide() only after the slide-in finishes,
     * and hide() clears that handler again.
     */
    var maskbg : LLMaskView? = null

    private val ppv = PromptPopupWindow(context)

    var delegate : OnPostDeletedListener? = null

    init{
        layoutParams = LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT )
        binding = PostMoreLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.post_more_layout, this, false)
        ).also { addView(it.root) }

        binding.pmlDelBtn.unShakeClick {
            val fragment = fragment ?: return@unShakeClick
            if( pmddata.pd.poster.isMe() ){
                ppv.setHintStr("确定删除帖子吗？")
                // The confirm button runs the delete request and dismisses the prompt at once,
                // without waiting for the reply.
                ppv.enterbtn.unShakeClick { delThePost().also { ppv.dismiss() } }
                ppv.showOnAnchor( fragment.requireView() , 0 , 0 )
            }
        }
        binding.pmlReportBtn.unShakeClick {
            // A user id of 0 is treated as not logged in.
            if(BASE_DM.myid == 0L){
                fragment?.showToast("请先登录")
                return@unShakeClick
            }
            if(!pmddata.pd.poster.isMe()) { complaintThePost() }
        }
        binding.pmlBlacklistBtn.unShakeClick {
            val fragment = fragment ?: return@unShakeClick
            fragment.doOnLaunch(
                connectmethod = {
                    addgag(context, pmddata.pd.poster)
                },
                block = {
                    fragment.checkResponseState(it){
                        fragment.showToast("拉黑成功")
                        // Set only after a successful reply; the poster's cached top data is then
                        // cleared in the background.
                        BASE_DM.followaltered = true
                        gLaunch { LLLocalDataHelper().cleanCacheTopData( pmddata.pd.poster ) }
                    }
                }
            )
            // The panel closes right away, before the blacklist reply arrives.
            hide()
        }
    }

    fun complaintThePost(){
        val fragment = fragment ?: return
        // If the fragment does not implement PostsAction, nothing happens and the panel stays
        // open.
        if( fragment is PMViewHolder.PostsAction) {
            LLComplaintFragment.navFrom(
                fragment
                , fragment.actionPostComplaint()
                , LLComplaintFragment.ComplaintData(pmddata.pd.poster, pmddata.pd.postername, pmddata.pd.postid, LLComplaintFragment.ComplaintTargetType.POST)
            )
            hide()
        }
    }

    fun delThePost(){
        val fragment = fragment ?: return
        // Touch stays off until finalblock turns it back on.
        disableAllTouch(true)
        fragment.doOnLaunch(connectmethod = {delPost(context,pmddata.pd.postid)}, block = {
            fragment.checkResponseState(it){
                fragment.showToast("删除成功")
                hide()
                // The listener gets the same data object, called just after the slide-out starts.
                delegate?.onPostDeleted(pmddata)
            }
        }, finalblock = {disableAllTouch(false)})
    }

    fun show(pmd: PostMedianData) {
        pmddata = pmd
        // The helper's no-location text is shown as a "no region selected" label instead.
        val areastr = CityCodeHelper().getCityNameFromADCode(pmd.pd.cityadcode).let { if( it == "暂无定位" ) "未选择地区" else it }
        binding.pmlCitytext.text = areastr
        // The post time comes from the snowflake post ID, not from a separate field.
        val time = snowflakeIdToTimestamp(pmd.pd.postid)
        binding.pmlTimetext.text = timestampToUIString(time)
        binding.pmlAreatext.text = "发布区: ${postTypeString(pmd.pd.posttype)}"
        binding.pmlPidtext.text = "ID ${pmd.pd.postid}"
        // Your own posts show only delete; other posts show only the report and blacklist group.
        if (pmd.pd.poster.isMe()) {
            binding.pmlOtherGroup.visibility = GONE
            binding.pmlDelBtn.visibility = VISIBLE
        } else {
            binding.pmlOtherGroup.visibility = VISIBLE
            binding.pmlDelBtn.visibility = GONE
        }
        disableAllTouch(true)
        maskbg?.show()
        // Slide the panel in once its height is known
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View
                , left: Int, top: Int, right: Int, bottom: Int
                , oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first so the slide-in runs on the first layout only, when height is no
                // longer 0.
                view.removeOnLayoutChangeListener(this)
                translation( this@LLPostMoreView , 0f , -height.toFloat(), 200L, {
                    disableAllTouch(false)
                    maskbg?.unShakeClick { hide() }
                } )
            }
        })
    }

    fun hide(){
        disableAllTouch(true)
        // Taps on the mask do nothing while the panel slides out.
        maskbg?.unShakeClick {  }
        translation( this , 0f , height.toFloat(),200,{
            disableAllTouch(false)
        })
        maskbg?.hide()
    }

    /**
     * Wraps a plain lambda in the fun interface and replaces any earlier delegate.
     */
    fun setPostDeletedListener (block : (PostMedianData)->Unit) { delegate = OnPostDeletedListener( block ) }

}
