/*
 * Shows and sends the short lines exchanged between the signed-in user and one target user about
 * one post. setupView reads the post id, image URL and target user from the arguments, then wires
 * the list, input box, keyboard helper and more-view. adjustView runs refreshblock to load lines
 * newer than the first list item, while loadMoreData pages older ones using the last item's id.
 * New lines come from sendLeaveWord and onRecvMessages, are inserted at index 0, and are also
 * written to LLLocalDataHelper together with a read time. Incoming messages reach this screen only
 * between onStart and onStop.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import top.garlavik.msite.databinding.LeavewordlineCellBinding
import top.garlavik.msite.databinding.LeavewordlineLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.TopData
import top.garlavik.msite.web.UserDataModel

class LLLeaveWordLineFragment() : LLNavFragment(), RecyclerViewLoadMore, LLMessageManager.OnRecvMessage{
    companion object{
        fun navFrom(frag:LLNavFragment , actionid:Int, postimg:String, targetuser:UserDataModel, targetpost:Long){
            // A myid of 0 stops navigation here and shows a toast instead.
            if (BASE_DM.myid == 0L){
                frag.showToast("请先登录")
                return
            }
            // These keys must match the ones setupView reads with non-null assertions, so entering
            // through this method keeps those reads from throwing.
            frag.navTo(actionid, bundleOf("post" to targetpost, "postimg" to postimg, "targetuser" to targetuser))
        }
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.leavewordline_layout,container,false)
    }

    private lateinit var rvv: LLRViewVetical; lateinit var rv: RecyclerView
    lateinit var targetudm:UserDataModel
    var postid:Long=0
    /**
     * Index 0 of datalist holds the newest line, because every new line is inserted there, so its
     * idrecord is the cursor for newer lines. An empty list passes 0L.
     */
    private val refreshblock:()->Unit = {
        doOnPostponeEnterLaunch(50,{
            val ll = adapterlinecell.datalist.filterIsInstance<LeaveWordLineData>()
            // Every item must be LeaveWordLineData; otherwise the mismatch is logged and error()
            // throws IllegalStateException.
            if (ll.size != adapterlinecell.datalist.size) {
                printInfo("类型错误")
                error("类型错误")
            }
             val lastid = if (ll.isNotEmpty()){
                ll.first().idrecord
            } else{0L}
            MSGMANAGER.loadFreshLeaveWordLine(requireContext(),targetudm.userid,postid,lastid)
        }, block = {
            if (it.isNullOrEmpty()){
                adapterlinecell.checkEmpty()
            }else{
                it.let {list->
                    rv.refreshData(list, true)
                    gLaunch{
                        // Stores the idrecord of the result's first element as the read time for
                        // this post and user.
                        LLLocalDataHelper().setBOXReadTime(postid,targetudm.userid,list.first().idrecord)
                    }
                }
            }

        })
    }
    /**
     * The fragment is handed to the adapter so holders can launch work and navigate through it.
     */
    val adapterlinecell = LLAdapter(R.layout.leavewordline_cell, ::LineCellHolder).apply { fragment = this@LLLeaveWordLineFragment }
    private lateinit var postiv:ImageView
    private lateinit var posturl:String
    private val roundcornerOpt = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(dip2px(8))))
    override fun setupView(view: View) {
        // A missing argument makes these reads throw NullPointerException.
        posturl = arguments?.getString("postimg")!!
        postid = arguments?.getLong("post")!!
        targetudm = arguments?.getParcelable<UserDataModel>("targetuser")!!
        val ctx = requireContext()
        LeavewordlineLayoutBinding.bind(view).run{
            ipb = lwlIpb
            postiv = lwlPostimg
            rvv = lwlRvv
            rv = rvv.rv
            rvv.emptyText.text = "注: 不可连续发送"
            rvv.bindLLAdapter(adapterlinecell,false)
            // With reverseLayout true, position 0 is drawn at the bottom. Lines added at index 0
            // therefore appear at the bottom, and scrolling to position 0 shows the newest line.
            rv.layoutManager = LinearLayoutManager(ctx,RecyclerView.VERTICAL,true).apply {
                stackFromEnd=true
            }
            rv.registerScroll0Observer()
            rv.enableOverScroll(0)
            ipb.setWidgetText("写下你贴文简讯...", "发布")
            // The Enter-key path uses the same send rule as the button below.
            ipb.et.setOnEditorActionListener(EnterSendListener(ipb, true, this@LLLeaveWordLineFragment))
            ipb.btn.unShakeClick {
                // A null boxString ends the click with focus and text left unchanged.
                val txt = ipb.boxString ?: return@unShakeClick
                ipb.et.clearFocus()
                val ll = adapterlinecell.datalist.filterIsInstance<LeaveWordLineData>()
                if (ll.size != adapterlinecell.datalist.size) {
                    printInfo("类型错误")
                    error("类型错误")
                }
                // A line cannot be sent while the newest line is the user's own. A toast is shown
                // instead, and the text stays in the box.
                if (ll.isNotEmpty() && ll.first().sender == BASE_DM.myid) showToast("对方尚未回复，无法发言")
                else { ipb.et.text.clear(); sendLeaveWord(txt) }
                // The keyboard is closed whether the line was sent or refused.
                closeKeyBoard()
            }
            kbhelper = KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.BOTTOMOFFSET, lwlIpb)
            kbhelper.bindLLInputBox(ipb)
            // When the keyboard opens, the scroll is posted so it runs after layout and brings the
            // newest line into view.
            kbhelper.callOnChange { show, _ ->
                if (show) rv.post { rv.smoothScrollToPosition(0) }
            }
            lwlBack.unShakeClick { onBackPressed() }
            lwlMoreview.run {
                fragment = this@LLLeaveWordLineFragment
                maskbg = lwlMaskv
                complaintaction = R.id.action_LLLeaveWordLineFragment_to_LLComplaintFragment
                complainttype = LLComplaintFragment.ComplaintTargetType.LEAVEWORD
                // Complaints from the more-view target this post id with the LEAVEWORD type.
                complainttargetid = postid
                setData(TopData(targetudm, false,false,0,0,0,0,0,0,0,false))
            }
            lwlMorebtn.unShakeClick {
                lwlMoreview.show()
            }
            postiv.load(posturl,roundcornerOpt)
        }
    }
    /**
     * Both are assigned in setupView; onDestroy calls kbhelper.unregister(), so setupView must
     * have run by then.
     */
    private lateinit var ipb:LLInputBox
    private lateinit var kbhelper:KeyBoardLayoutHelper

    /**
     * Holders are recycled, so udm acts as a per-holder cache of the last sender's user data.
     */
    class LineCellHolder(itemview : View) : LLViewHolder(itemview){
        private val binding = LeavewordlineCellBinding.bind(itemView)
        private lateinit var lwldata : LeaveWordLineData
        private val opt = RequestOptions().circleCrop()
        /**
         * The cache is reloaded only when it is null or belongs to a different sender than the row
         * being bound.
         */
        private var udm : UserDataModel? = null
        /**
         * The dismiss listener restores the bubble tint with the same own-or-other rule that
         * binddata uses, reading whichever lwldata is bound at that moment.
         */
        private val mpw = MorePopupWindow(itemview.context).apply {
            setLinearOrientation(LinearLayout.HORIZONTAL)
            createButton("复制") {
                val st = data
                if (st is String){
                    copyToClipBoard(itemview.context,st)
                }
            }
            setOnDismissListener {
                binding.lwlcellText.setBGTintColor(itemview.context,if (isMe(lwldata.sender)) R.color.blue5 else R.color.bright1)
            }
        }
        init {
            // A long press tints the bubble, stores its text as the popup's data for the copy
            // button, and returns true so no click fires.
            itemview.setOnLongClickListener {
                binding.lwlcellText.setBGTintColor(itemview.context,R.color.yellow0)
                mpw.data=binding.lwlcellText.text.toString()
                mpw.showAboveOrBelow(binding.lwlcellSp0)
                return@setOnLongClickListener true
            }
            binding.lwlcellAvatar.unShakeClick {
                fragment?.let { frag->
                    udm?.let {model ->
                        UserInfoFragment.navFrom(frag, R.id.action_LLLeaveWordLineFragment_to_userInfoFragment, model.userid,model.username)
                    }
                }
            }
        }
        /**
         * connectmethod fetches sender data only when needed. block then fills the text, tint,
         * avatar, name and time, and a null udm leaves the avatar and name empty.
         */
        override fun binddata(vhdata: Any){
            val ctx = itemView.context
            lwldata = vhdata as LeaveWordLineData
            fragment?.doOnLaunch(connectmethod = {
                udm?.let {
                    if (it.userid != lwldata.sender){
                        udm = loadBaseUserData(ctx,lwldata.sender)
                    }
                }?:run{
                    udm = loadBaseUserData(ctx,lwldata.sender)
                }
                return@doOnLaunch
            }, block = {
                binding.lwlcellText.setBGTintColor(ctx,if (isMe(lwldata.sender)) R.color.blue5 else R.color.bright1)
                binding.lwlcellText.text = lwldata.content
                binding.lwlcellAvatar.load(udm?.avatar,opt)
                binding.lwlcellName.text = udm?.username
                binding.lwlcellTime.text = lwldata.timestr
            })
        }
    }
    /**
     * The last item is the oldest line, so its idrecord is the paging cursor. An empty list passes
     * 0L.
     */
    override suspend fun loadMoreData(): List<Any>? {
        val lastid = if (adapterlinecell.datalist.size>0){
            val ll = adapterlinecell.datalist.filterIsInstance<LeaveWordLineData>()
            if (ll.size != adapterlinecell.datalist.size) {
                printInfo("类型错误")
                error("类型错误")
            }
            ll.last().idrecord
        }else 0L
        return MSGMANAGER.loadMoreLeaveWordLine(requireContext(), targetudm, postid, lastid)
    }

    override fun adjustView(view: View) {
        refreshblock()
    }
    /**
     * Only state 200 adds the line. The first element of jsonArray is read as its snowflake id,
     * and the id is converted to a timestamp for display.
     */
    fun sendLeaveWord(content:String){
        val ctx = requireContext()
        doOnLaunch(connectmethod = {
            return@doOnLaunch addLeaveWord(ctx, targetudm.userid, postid, content)
        }, block = {
            if (it?.state==200){
                val helper = LLLocalDataHelper()
                showToast("发布成功")
                val snowid = it.jsonArray!![0].asLong
                val timestamp = timestampToUIString(snowflakeIdToTimestamp(snowid))
                val lineitem = LeaveWordLineData(BASE_DM.myid,content,snowid,timestamp)
                // Inserting at 0 places the line at the bottom as the newest. The local copy and
                // read time are then written on Dispatchers.IO.
                adapterlinecell.llAddItemAt(0, lineitem,true)
                launch(Dispatchers.IO) {
                    helper.addLocalLeaveWord(postid,targetudm.userid, listOf(lineitem))
                    helper.setBOXReadTime(postid,targetudm.userid,snowid)
                }
                adapterlinecell.checkEmpty()
            }else showToast(it?.model?.description ?: "")
        })

    }

    override fun onRecvMessages(smd: SubMsgData) {
        // Only messages of type 1 from the target user are handled.
        if (targetudm.userid == smd.sender){
            if (smd.type == 1){
                gLaunch {
                    // The read time is updated for any post from this sender, but the line is
                    // shown only when the message's postid matches this screen's post.
                    LLLocalDataHelper().setBOXReadTime(postid, targetudm.userid, smd.snowflakeid)

                }
                if (smd.postid == postid){
                    requireContext().playNotification()
                    adapterlinecell.llAddItemAt(0,LeaveWordLineData(targetudm.userid,smd.content,smd.snowflakeid,timestampToUIString(snowflakeIdToTimestamp(smd.snowflakeid))),true)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is limited to the started period, so messages are not added while the
        // fragment is stopped.
        MSGMANAGER.delegates.add(this)
    }

    override fun onStop() {
        MSGMANAGER.delegates.remove(this)
        super.onStop()
    }
    override fun onDestroy() {
        kbhelper.unregister()
        super.onDestroy()
    }
}
