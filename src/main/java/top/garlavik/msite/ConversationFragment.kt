/*
 * Shows one chat thread and sends and receives its messages, in a reversed list where index 0 is
 * the newest message. navFrom stores preloaded messages in a companion field and navigates.
 * setupView then takes those messages, wires the input box and scrolls to a position, and
 * adjustView checks the newest ids against the server and reloads when they differ. Messages sent
 * here or through EnterActionListener, and incoming ones from MSGMANAGER between onStart and
 * onStop, are inserted at position 0, stored locally on the IO dispatcher and marked read.
 * loadMoreData pages older history from the oldest id in the list.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.daasuu.bl.ArrowDirection
import com.daasuu.bl.BubbleLayout

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.databinding.ConversationBinding
import top.garlavik.msite.databinding.ConversationCellBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.UserDataModel

/**
 * Acts as the adapter's load-more delegate and as a MSGMANAGER listener. targetudm must be set by
 * setupView before any cell binds or a message arrives, because both read it.
 */
class ConversationFragment : LLNavFragment(), RecyclerViewLoadMore,
    LLMessageManager.OnRecvMessage {
    private lateinit var rv: RecyclerView
    private lateinit var usernametext: TextView
    private lateinit var inputbox: LLInputBox
    private lateinit var kbhelper: KeyBoardLayoutHelper
    lateinit var targetudm: UserDataModel
    /**
     * The adapter gets a reference to this fragment so that each holder can cast it back to read
     * targetudm and navigate.
     */
    val adapter = LLAdapter(R.layout.conversation_cell, ::LLConversationHolder).apply {
        fragment = this@ConversationFragment
    }

    /**
     * Comes from rv.scroll0Observer() in setupView and is called by hand after each insert at
     * position 0.
     */
    lateinit var observer: RecyclerView.AdapterDataObserver


    companion object {
        /**
         * Hands the preloaded messages to the next instance outside the Bundle. setupView reads it
         * once and clears it, and starts with an empty list when it is null.
         */
        private var globalpredatas: List<SmsData>? = null
        fun navFrom(
            frag: LLNavFragment,
            actionid: Int,
            udm: UserDataModel,
            predatas: List<SmsData>? = null,
            locationid: Long = 0L
        ) {
            // Set before navTo because the new instance reads this field in setupView.
            globalpredatas = predatas
            frag.navTo(actionid, bundleOf("data" to udm, "location" to locationid))
        }
    }

    init {
        // Routes the adapter's load-more requests to loadMoreData below.
        adapter.delegate = this
    }

    class LLConversationHolder(itemview: View) :
        LLViewHolder(itemview) {
        val binding: ConversationCellBinding
        private val timetext: TextView
        private val avatar: ImageView
        private val bblayout: BubbleLayout
        private val content: EditText
        private val opt: RequestOptions
        private val mpw: MorePopupWindow
        /**
         * The window width minus 96dp, applied as the bubble text's maxWidth on every bind.
         */
        private val widthendpx: Int

        /**
         * Reset on each bind, so the avatar click opens the profile for whichever side the
         * recycled cell currently shows.
         */
        private var ismycell = false

        init {
            opt = RequestOptions().circleCrop()
            binding = ConversationCellBinding.bind(itemView)
            avatar = binding.smsAvatariv
            bblayout = binding.smsBblayout0
            content = binding.smsContentv0
            timetext = binding.timetv
            mpw = MorePopupWindow(itemview.context)
            // Requires the item view to be attached to an Activity context, or the !! throws.
            val sizew = itemview.getActivity()!!.getWindowSize()[0]
            printInfo("sizew -> $sizew")
            widthendpx = sizew - dip2px(96)
            mpw.setLinearOrientation(LinearLayout.HORIZONTAL)
            mpw.createButton("复制") {
                val clipdata = mpw.data
                if (clipdata is String) itemview.context.copyToClipBoard(clipdata)
            }
            // Restores the blue bubble colour that the long press turns yellow.
            mpw.setOnDismissListener {
                printInfo("call dismiss??")
                bblayout.setBubbleColor(itemview.context.getColor(R.color.blue0))
                bblayout.invalidate()
            }
            avatar.unShakeClick {
                val conv = fragment as ConversationFragment
                val id: Long = if (ismycell) BASE_DM.myid else conv.targetudm.userid
                val name: String =
                    if (ismycell) BASE_DM.myname else conv.targetudm.username
                // A user id of 1 opens no profile.
                if (id==1L){
                    return@unShakeClick
                }
                UserInfoFragment.navFrom(
                    conv,
                    R.id.action_conversationFragment_to_userInfoFragment,
                    id, name
                )
            }
            // With no key listener the EditText cannot be edited, but it still receives the long
            // press that opens the copy popup.
            content.keyListener = null
            content.setOnLongClickListener {
                // The popup's button reads this data when it is clicked, so the text is stored
                // before the popup is shown.
                mpw.data = content.text.toString()
                mpw.showAboveOrBelow(bblayout)
                bblayout.setBubbleColor(itemview.context.getColor(R.color.yellow0))
                bblayout.invalidate()
                true
            }
        }

        override fun binddata(vhdata: Any) {
            val cell = vhdata as SmsData
            val fragment = fragment as ConversationFragment
            // Received messages sit on the left with an arrow pointing left and the partner's
            // avatar. Sent messages are mirrored to the right with the user's own avatar.
            ismycell = !cell.receive
            if (cell.receive) {
                avatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 0.0f
                }
                bblayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = dip2px(60)
                    marginEnd = dip2px(12)
                    horizontalBias = 0.0f
                }
                bblayout.setArrowDirection(ArrowDirection.LEFT)
                avatar.load(fragment.targetudm.avatar, opt)

            } else {
                avatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    horizontalBias = 1.0f
                }
                bblayout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = dip2px(12)
                    marginEnd = dip2px(60)
                    horizontalBias = 1.0f
                }
                bblayout.setArrowDirection(ArrowDirection.RIGHT)
                avatar.load(BASE_DM.myavatar, opt)
            }
            // show the time label on the oldest message or after a gap of more than five minutes
            var showLabel = false
            // Because the list is reversed, lastIndex is the oldest message and position + 1 is
            // the one before it. Example: a message at 10:07 above one at 10:01 differs by 6
            // minutes, so the label shows. A gap of exactly 5 minutes fails the strict > check and
            // hides it.
            if (bindingAdapterPosition == adapter!!.datalist.lastIndex) {
                showLabel = true
            } else {
                val pre = adapter!!.datalist[bindingAdapterPosition + 1] as SmsData
                if (cell.smsid.snowflakeIdToTimestamp() - 5*60*1000 > pre.smsid.snowflakeIdToTimestamp()) {
                    showLabel = true
                }
            }
            if (showLabel) {
                timetext.text = cell.smsid.snowflakeIdToTimestamp().timestampToUIString()
                timetext.visibility = View.VISIBLE
            } else {
                timetext.visibility = View.GONE
            }
            // Content in conversation 210 goes through slice210String before keyword conversion;
            // every other conversation uses it unchanged.
            val cstr = if (cell.usertalkto == 210L) cell.content.slice210String() else cell.content
            content.setText(cstr.contentKeyWordchange())
            content.maxWidth = widthendpx
            // Replaced on every bind. The focused view is handed to MainActivity, and onDestroy
            // clears it through cleanFocusView.
            content.setOnFocusChangeListener { view, hasfocus ->
                val act = fragment.requireActivity() as MainActivity
                if (hasfocus) act.addFocusView(view)
            }

        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.conversation, container, false)
    }

    /**
     * Stays 0 until setupView copies the target's userid. Sending, loading more and the
     * newest-check all use it.
     */
    var usertalkto: Long = 0
    override fun setupView(view: View) {
        // Without preloaded data (none given to navFrom), the list starts empty and adjustView loads it.
        val preloadedsms = globalpredatas?.toMutableList() ?: mutableListOf()
        // Cleared so that a later instance without preloaded data does not reuse this list.
        globalpredatas = null
        val binding = ConversationBinding.bind(view).apply {
            rv = smsrv
            inputbox = csIb
            cvstBack.unShakeClick { onBackPressed() }

        }
        kbhelper = KeyBoardLayoutHelper(requireActivity(), KeyBoardLayoutHelper.Mode.BOTTOMOFFSET, inputbox)
        usernametext = binding.usernameText
        rv.adapter = adapter
        // A reversed vertical layout draws position 0 at the bottom, which matches the inserts at
        // index 0 for new messages.
        val manager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true).apply {
            stackFromEnd = true
        }
        rv.layoutManager = manager
        val ispace = dip2px(8)
        rv.setLinearItemDecoration(ispace, ispace, ispace, true)
        rv.enableOverScroll(0)
        observer = rv.scroll0Observer()
        //input box binding
        kbhelper.bindLLInputBox(inputbox)
        inputbox.setWidgetText("", "发送")
        inputbox.et.setOnEditorActionListener(EnterActionListener(inputbox, false, this))
        inputbox.btn.unShakeClick {
            // A null boxString means there is nothing to send. The box is cleared before the
            // request completes.
            val string = inputbox.boxString ?: return@unShakeClick
            inputbox.et.text.clear()
            val cleanfocus = false
            if (cleanfocus) inputbox.et.clearFocus()
            doOnLaunchLock(
                connectmethod = {
                    sendMsg(requireContext(), usertalkto, string)
                }, block = { resp ->
                    checkResponseState(resp) {
                        val jsonArray = resp?.jsonArray ?: return@checkResponseState
                        // The first element of the response array becomes the new message's id,
                        // which also supplies its timestamp for the time labels.
                        val newsmsid = jsonArray.get(0).asLong
                        val nsms = SmsData().apply {
                            receive = false
                            usertalkto = this@ConversationFragment.usertalkto
                            content = string
                            smsid = newsmsid
                        }
                        // The database write runs on IO while the UI insert below happens right
                        // away.
                        launch(Dispatchers.IO) {
                            with(LLLocalDataHelper()) {
                                addLocalSmsRecord(this@ConversationFragment.usertalkto, listOf(nsms))
                                setMSGReadTime(this@ConversationFragment.usertalkto, nsms.smsid)
                            }
                        }
                        adapter.llAddItemAt(0, nsms, true)
                        observer.onChanged()
                    }
                }
            )
        }
        // When the keyboard opens, the list jumps to the newest message once layout has settled.
        kbhelper.callOnChange { show, _ ->
            if (show) {
                rv.post {
                    rv.scrollToPosition(0)
                }
            }
        }
        // Without argument data, setup stops here: the title, the preloaded list, the scroll
        // position and the input box visibility are left unset.
        targetudm = getArgumentsData() as UserDataModel? ?: return
        this.usertalkto = targetudm.userid
        usernametext.text = targetudm.username
        // The animator is installed in a posted runnable, which runs after the range insert below.
        rv.post {
            rv.itemAnimator = SlideInUpAnimator()
        }
        rv.fadeVisibility(false)
        adapter.llRangeInsertItem(preloadedsms, 0, true)

        // scroll to the requested message, or to the newest one
        arguments?.getLong("location")?.let { id ->
            if (id == 0L) {
                rv.post {
                    rv.scrollToPosition(0)
                }
            } else {
                // Each message whose id matches posts its own scroll to index + 1, with an offset
                // equal to the list height.
                preloadedsms.forEachIndexed { index, cell ->
                    if (cell.smsid == id) {
                        printInfo("定位到 $index")
                        rv.post() {
                            manager.scrollToPositionWithOffset(index + 1, rv.height)
                        }
                    }
                }
            }
        }
        rv.fadeVisibility(true)
        inputbox.visibility =
            when (targetudm.userid) {
                // The conversation with user id 1 has no input box.
                1L -> View.GONE
                else -> View.VISIBLE
            }

        if (preloadedsms.any()) {
            gLaunch {
                val first = preloadedsms.first()
                printInfo("pre datas first ${first.smsid}")
                // The first preloaded entry is the newest one, so its id is stored as the read
                // time.
                LLLocalDataHelper().setMSGReadTime(targetudm.userid, first.smsid)
            }
        }
    }

    override fun adjustView(view: View) {
        // The adapter list must hold only SmsData. Any other item type throws here.
        val thislist = adapter.datalist.mapNotNull {
            if (it is SmsData) it else null
        }
        if (thislist.size != adapter.datalist.size) {
            printInfo("类型错误")
            throw IllegalStateException("类型错误")
        }
        doOnPostponeEnterLaunch(88L, connectmethod = suspend {
            // skip reloading when the newest 20 local records already match the server
            val isnewest = if (thislist.any()) {
                // The ids of the first (newest) 20 entries are joined with no separator, e.g. 102
                // and 101 give "102101". The MD5 of that string is compared with the server.
                val checkrecordexist = thislist.take(20).fold("", { acc, sd ->
                    acc + sd.smsid
                })
                MSGMANAGER.checkIsNewest(requireContext(), this@ConversationFragment.usertalkto, checkrecordexist.toByteArray().toMD5Hex())
            } else false
            // An empty result makes block skip the refresh.
            if (isnewest) listOf() else MSGMANAGER.loadFreshMsgRecord(
                requireContext(),
                this@ConversationFragment.usertalkto,
                0L
            )
        }, block = { checkdata ->
            if (!checkdata.isNullOrEmpty()) {
                // Replaces the list contents only when the server returned messages.
                rv.refreshData(checkdata, false)
            }

        })
    }

    override fun onRecvMessages(smd: SubMsgData) {
        // Messages from other senders are ignored, and only type 0 becomes a chat cell.
        if (targetudm.userid != smd.sender) {
            return
        }
        if (smd.type == 0) {
            val nsms = SmsData().apply {
                smsid = smd.snowflakeid
                usertalkto = targetudm.userid
                receive = true
                content = smd.content
            }
            adapter.llAddItemAt(0, nsms, true)
            observer.onChanged()
            // Only the read time is stored here; the received record is not added locally in this
            // method.
            launch(Dispatchers.IO) {
                with(LLLocalDataHelper()) {
                    setMSGReadTime(targetudm.userid, nsms.smsid)
                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so messages that arrive while the fragment is stopped are
        // not inserted by this method.
        MSGMANAGER.delegates.add(this)
    }

    override fun onStop() {
        MSGMANAGER.delegates.remove(this)
        super.onStop()
    }

    override fun onDestroy() {
        // The keyboard helper was registered in setupView. The focus view was handed to
        // MainActivity in binddata.
        kbhelper.unregister()
        val act = requireActivity() as MainActivity
        act.cleanFocusView()
        super.onDestroy()
    }

    override suspend fun loadMoreData(): List<Any>? {
        val count = adapter.datalist.size
        // The last entry is the oldest message. Its id is the paging key, or 0 when the list is
        // empty.
        val lastitem = adapter.datalist.lastOrNull() as SmsData?
        printInfo("load more ${lastitem?.smsid}")
        return MSGMANAGER.loadMoreMsgrecord(requireContext(), usertalkto, if (count > 0 && lastitem != null) lastitem.smsid else 0L)
    }

}
