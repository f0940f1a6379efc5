package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import top.garlavik.msite.databinding.SmsBinding
import top.garlavik.msite.databinding.SmsMiniCellBinding
import top.garlavik.msite.web.LLFreshMessageData
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.announcementUser
import top.garlavik.msite.web.feedbackUser

/**
 * Private-message inbox: one row per conversation partner, newest first, read from the local
 * store. A row is marked unread while its newest id is above the partner's read time.
 */
class MessageFragment : LLNavFragment(), LLMessageManager.OnRecvMessage {

    private val adapter = LLAdapter(R.layout.sms_mini_cell, ::SmsMiniViewHolder)
    private lateinit var rv: RecyclerView

    /**
     * Row for one conversation. Tapping it opens the conversation at its newest message.
     */
    class SmsMiniViewHolder(itemview: View) : LLViewHolder(itemview) {

        private var targetudm: UserDataModel? = null

        private val binding = SmsMiniCellBinding.bind(itemview)
        private val option = RequestOptions().circleCrop()

        init {
            itemview.unShakeClick {
                // Taps are ignored until binddata has loaded the user.
                val udm = targetudm ?: return@unShakeClick
                fragment?.let { frag ->
                    frag.doOnLaunch({
                        // No local records are passed on as an empty list rather than null.
                        LLLocalDataHelper().getLocalSmsRecord(udm.userid, 0L) ?: emptyList()
                    }) { predatas ->
                        ConversationFragment.navFrom(
                            frag,
                            R.id.action_messageFragment_to_conversationFragment,
                            udm,
                            predatas
                        )
                    }
                }
            }
        }

        override fun binddata(vhdata: Any) {
            val data = vhdata as LLFreshMessageData
            var isunread = false
            fragment?.doOnLaunch({
                // ids 1 and 210 are the built-in announcement and feedback users
                targetudm = when (data.userid) {
                    1L -> announcementUser()
                    210L -> feedbackUser()
                    else -> loadBaseUserData(itemView.context, data.userid)
                }
                isunread = data.smsid > (LLLocalDataHelper().getMSGReadTime(data.userid) ?: 0L)
            }) {
                binding.nametv.text = targetudm?.username
                binding.contenttv.text = if (data.userid == 210L) slice210String(data.messages) else data.messages
                binding.timetv.text = timestampToUIString(snowflakeIdToTimestamp(data.smsid))
                binding.avatarview.load(targetudm?.avatar, option)
                binding.smsMiniCellRp.visibility = if (isunread) View.VISIBLE else View.GONE
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.sms, container, false)
    }

    override fun setupView(view: View) {
        val binding = SmsBinding.bind(view)
        rv = binding.smsRvv.rv
        binding.smsBack.unShakeClick { onBackPressed() }
        // Holders read the fragment from the adapter to launch work and navigate.
        adapter.fragment = this
        binding.smsRvv.bindLLAdapter(adapter, false)
        rv.layoutManager = LinearLayoutManager(requireContext())
        binding.ibtn2.unShakeClick {
            ContactFragment.navFrom(this, R.id.action_messageFragment_to_contactFragment)
        }
        // The search action looks the word up in the local message records and shows the hits.
        binding.smsSearchSearchview.setOnEditorActionListener { v, actionId, _ ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return@setOnEditorActionListener false
            val word = v.text.toString()
            if (word.isEmpty()) return@setOnEditorActionListener false
            closeKeyBoard()
            doOnLaunch({
                LLLocalDataHelper().searchLocalMsgRecord(word).map {
                    LLFreshMessageData(it.smsid, it.usertalkto, it.content)
                }
            }) { list ->
                SearchMsgResultFragment.navFrom(this, R.id.action_messageFragment_to_searchMsgResultFragment, list)
            }
            true
        }
    }

    override fun adjustView(view: View) {
        doOnPostponeEnterLaunch(100L, {
            LLLocalDataHelper().loadLocalFreshMsgBox()
        }) {
            rv.refreshData(it, false)
        }
    }

    override fun onRecvMessages(smd: SubMsgData) {
        // Only private messages (type 0) change this list. LLWSHandler has already stored them.
        if (smd.type == 0) {
            adjustView(requireView())
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop, so messages are delivered only while the screen is started.
        MSGMANAGER.delegates.add(this)
    }

    override fun onStop() {
        MSGMANAGER.delegates.remove(this)
        super.onStop()
    }

    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int) {
            frag.navTo(actionid)
        }
    }
}
