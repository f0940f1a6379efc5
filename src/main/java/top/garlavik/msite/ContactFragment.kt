/*
 * Shows the friends of the id in BASE_DM.myid and opens a conversation when a friend is tapped.
 * setupView wires the RecyclerView to the adapter, layout manager and spacing. adjustView then
 * requests the friends, turns the JSON array into UserDataModel items and refreshes the list with
 * them. Each cell, when bound, starts loading that friend's local SMS records through the
 * fragment, so that a later tap can pass those records to ConversationFragment along with the
 * user.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.launch
import top.garlavik.msite.daodata.SmsData
import top.garlavik.msite.databinding.ContactBinding
import top.garlavik.msite.databinding.MyfriendsCellBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.resolveUserDataModel

class ContactFragment : LLNavFragment() {

    /**
     * Each myfriends_cell row gets a ContactFriendsViewHolder.
     */
    val adapter = LLAdapter(R.layout.myfriends_cell) { ContactFriendsViewHolder(it) }
    lateinit var recyclerwdg : RecyclerView

    class ContactFriendsViewHolder(itemview: View): LLViewHolder(itemview) {
        var data: UserDataModel? = null
        private val binding = MyfriendsCellBinding.bind(itemview)
        private val opt = RequestOptions().circleCrop()
        private val avatarwdg = binding.avatarview
        private val namewdg = binding.nametext
        /**
         * Records loaded for the bound friend; this stays null until the launch in binddata
         * finishes, so a tap before then passes null.
         */
        private var conversationpredata: List<SmsData>? = null
        init {
            itemview.unShakeClick {
                // A tap on a cell that was never bound does nothing.
                val udm = data?:return@unShakeClick
                fragment?.let {frag ->
                    ConversationFragment.navFrom(frag, R.id.action_contactFragment_to_conversationFragment, udm, conversationpredata)
                }
            }
        }

        override fun binddata(vhdata: Any) {
            // Only UserDataModel is expected here; any other type throws ClassCastException.
            vhdata as UserDataModel
            avatarwdg.load(vhdata.avatar, opt)
            namewdg.text = vhdata.username
            data = vhdata
            // A recycled cell keeps no records of the previous friend, nor takes a late load for them.
            conversationpredata = null
            (fragment?:return).launch{
                LLLocalDataHelper().getLocalSmsRecord(vhdata.userid, 0L).let { if (data === vhdata) conversationpredata = it }
            }
        }

    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.contact, container, false)
    }

    override fun setupView(view: View) {
        val binding = ContactBinding.bind(view)
        recyclerwdg = binding.contactRvv.rv

        // The holders' click and binddata both do nothing while their fragment is null.
        adapter.fragment = this
        binding.contactRvv.emptyText.text = "暂无好友"
        binding.contactRvv.bindLLAdapter(adapter, false)
        recyclerwdg.layoutManager = LinearLayoutManager(requireContext())
        // 8 dp converted to pixels, used for all three spacing arguments.
        val paddingpixel = dip2px(8)
        recyclerwdg.setLinearItemDecoration(paddingpixel, paddingpixel, paddingpixel)
        binding.contactToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun adjustView(view: View) {
        // The friends request for BASE_DM.myid goes through doOnPostponeEnterLaunch with 100L, and
        // its response reaches the lambda below.
        doOnPostponeEnterLaunch(100L, {
            getUserFriends(requireContext(), BASE_DM.myid)
        }){ rp->
            checkResponseState(rp) {
                // A response with no JSON array leaves the list as it is.
                val ja = rp?.jsonArray?: return@checkResponseState
                val userfriends = ja.resolveUserDataModel()
                recyclerwdg.refreshData(userfriends, false)
            }
        }
    }

    companion object {
        /**
         * Only forwards the action id to navTo; unlike ConversationFragment.navFrom, it passes no
         * user or records.
         */
        fun navFrom(frag: LLNavFragment, actionid: Int) {
            frag.navTo(actionid)
        }
    }
}
