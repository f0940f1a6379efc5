/*
 * Shows a list of found messages, one row per message, and opens the conversation screen when a
 * loaded row is tapped. navFrom puts the results in the navigation arguments under "data".
 * adjustView swaps them into the adapter, then clears the arguments. Each row loads the sender's
 * user data and preloads nearby local messages in the fragment's coroutines, and keeps those
 * results only while it still shows the same hit.
 */
package top.garlavik.msite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.databinding.SearchMsgResultBinding
import top.garlavik.msite.databinding.SearchMsgResultCellBinding
import top.garlavik.msite.web.LLFreshMessageData
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.announcementUser
import top.garlavik.msite.web.feedbackUser

class SearchMsgResultFragment : LLNavFragment() {

    private val adapter = LLAdapter(R.layout.search_msg_result_cell, ::SMRViewHolder)
    private lateinit var rv: RecyclerView

    class SMRViewHolder(itemview: View) : LLViewHolder(itemview) {

        /**
         * Results of the loads started in binddata for the current hit; all three are reset on
         * every bind.
         */
        private var targetudm: UserDataModel? = null
        private var fmd: LLFreshMessageData? = null
        private var conversationpredata: List<SmsData>? = null

        private val binding = SearchMsgResultCellBinding.bind(itemview)
        private val nametv = binding.searchMsgResultNt
        private val contenttv = binding.searchMsgResultContent
        private val timetv = binding.searchMsgResultTimetext
        private val aiv = binding.searchMsgResultUseraiv
        private val option = RequestOptions().circleCrop()

        init {
            itemview.unShakeClick {
                fragment?.let {
                    // A tap does nothing until the user load has finished and set fmd.
                    // conversationpredata is passed even if the preload has not finished and it is
                    // still null.
                    if (targetudm == null || fmd == null) return@let
                    ConversationFragment.navFrom(
                        it,
                        R.id.action_searchMsgResultFragment_to_conversationFragment,
                        targetudm!!,
                        conversationpredata,
                        fmd!!.smsid
                    )
                }
            }
        }

        override fun binddata(vhdata: Any) {
            val data = vhdata as LLFreshMessageData
            // A recycled row forgets the previous hit until this one's loads are in; loads of a hit
            // the row no longer shows are dropped.
            targetudm = null; fmd = null; conversationpredata = null
            // True only while the adapter's item at this row's index equals this bind's data. For
            // example, if the row is rebound from hit A to hit B before A's loads finish, A's
            // results see B and are dropped.
            fun shown() = adapter?.datalist?.getOrNull(index) == data
            fragment?.let { fmt ->
                fmt.doOnLaunch({
                    // ids 1 and 210 are the built-in announcement and feedback users
                    when (data.userid) {
                        1L -> announcementUser()
                        210L -> feedbackUser()
                        else -> loadBaseUserData(itemView.context, data.userid)
                    }
                }) { udm ->
                    if (!shown()) return@doOnLaunch
                    targetudm = udm
                    nametv.text = targetudm?.username
                    contenttv.text = data.messages
                    // The displayed time is taken from the message's smsid rather than from a
                    // separate field.
                    val timestamp = snowflakeIdToTimestamp(data.smsid)
                    timetv.text = timestampToUIString(timestamp)
                    aiv.load(targetudm?.avatar, option)
                    // Set last, so a tap can only navigate once the row shows this hit's user.
                    fmd = data
                }
                // preload the local messages around the found one for the conversation screen
                fmt.launch {
                    // For id 1 there is one read from 0L, and a null result stays null. For other
                    // users, two reads are joined: one from smsid - 1 with false and one from
                    // smsid with true, each null read as empty.
                    val predata = when (data.userid) {
                        1L -> LLLocalDataHelper().getLocalSmsRecord(data.userid, 0L)
                        else -> (LLLocalDataHelper().getLocalSmsRecord(
                            data.userid,
                            data.smsid - 1,
                            false
                        ) ?: emptyList()).plus(
                            LLLocalDataHelper().getLocalSmsRecord(
                                data.userid, data.smsid, true
                            ) ?: emptyList()
                        )
                    }
                    if (shown()) conversationpredata = predata
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.search_msg_result, container, false)
    }

    override fun setupView(view: View) {
        val binding = SearchMsgResultBinding.bind(view)
        rv = binding.searchMsgResultRvv.rv
        binding.searchMsgResultToolbar.setNavigationOnClickListener { onBackPressed() }
        adapter.fragment = this
        binding.searchMsgResultRvv.bindLLAdapter(adapter)
        rv.layoutManager = LinearLayoutManager(context)
    }

    override fun adjustView(view: View) {
        // The list that navFrom stored under "data"; it is null when the arguments are absent or
        // were already cleared.
        val data = arguments?.getParcelableArrayList<LLFreshMessageData>("data")
        if (data != null) {
            adapter.llClearItem()
            adapter.llAddAllItem(data)
        }
        // Clearing means a later adjustView finds no list and keeps the rows already in the
        // adapter instead of resetting them.
        arguments?.clear()
    }

    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int, fmds: List<LLFreshMessageData>) {
            // The list is copied into an ArrayList because putParcelableArrayList only accepts
            // that type.
            frag.navTo(actionid, Bundle().apply { putParcelableArrayList("data", ArrayList(fmds)) })
        }
    }
}
