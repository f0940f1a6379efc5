package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import top.garlavik.msite.databinding.LeavewordboxCellBinding
import top.garlavik.msite.databinding.LeavewordboxLayoutBinding
import top.garlavik.msite.web.SubMsgData
import top.garlavik.msite.web.UserDataModel

/**
 * The leave-word box: one row per (sender, post) with the newest line left on that post, newest
 * first. Pull-to-refresh asks for entries newer than the first item and load-more for entries
 * older than the last.
 */
class LLLeaveWordBoxFragment : LLNavFragment(), RecyclerViewLoadMore, LLMessageManager.OnRecvMessage {
    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int) {
            frag.navTo(actionid)
        }
    }

    private val adapter = LLAdapter(R.layout.leavewordbox_cell, ::BoxCellHolder)
    private lateinit var rv: RecyclerView
    private lateinit var srlayout: SmartRefreshLayout

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.leavewordbox_layout, container, false)
    }

    override fun setupView(view: View) {
        LeavewordboxLayoutBinding.bind(view).run {
            rv = lwbRvv.rv
            srlayout = lwbSrlayout
            // Holders read the fragment from the adapter to launch work and navigate.
            adapter.fragment = this@LLLeaveWordBoxFragment
            adapter.delegate = this@LLLeaveWordBoxFragment
            lwbRvv.bindLLAdapter(adapter, false)
            rv.layoutManager = LinearLayoutManager(requireContext())
            lwbBack.unShakeClick { onBackPressed() }
            srlayout.setOnRefreshListener {
                doOnLaunch({
                    // first() is the newest entry. The result is the whole stored box with the new
                    // entries merged in.
                    val first = adapter.datalist.firstOrNull() as LeaveWordBoxData?
                    MSGMANAGER.loadFreshLeaveWordBoxData(requireContext(), first?.idrecord ?: 0L)
                }, finalblock = {
                    srlayout.finishRefresh()
                }) {
                    it?.let { list -> rv.refreshData(list, false) }
                }
            }
        }
    }

    class BoxCellHolder(itemview: View) : LLViewHolder(itemview) {
        private val binding = LeavewordboxCellBinding.bind(itemview)
        private val opt = RequestOptions().circleCrop()
        private val roundcornerOpt = RequestOptions().transform(MultiTransformation(CenterCrop(), RoundedCorners(dip2px(8))))
        private var lwbdata: LeaveWordBoxData? = null
        private var udm: UserDataModel? = null

        init {
            itemview.unShakeClick {
                // Taps are ignored until binddata has loaded the sender.
                val data = lwbdata ?: return@unShakeClick
                val model = udm ?: return@unShakeClick
                fragment?.let { frag ->
                    LLLeaveWordLineFragment.navFrom(frag, R.id.action_LLLeaveWordBoxFragment_to_LLLeaveWordLineFragment, data.postimgurl, model, data.postid)
                }
            }
            binding.lwbcellPostimg.unShakeClick {
                val data = lwbdata ?: return@unShakeClick
                fragment?.let { frag ->
                    SinglePostFragment.navFrom(frag, R.id.action_LLLeaveWordBoxFragment_to_singlePostFragment, data.postid)
                }
            }
            binding.lwbcellAvatar.unShakeClick {
                fragment?.let { frag ->
                    udm?.let { model ->
                        UserInfoFragment.navFrom(frag, R.id.action_LLLeaveWordBoxFragment_to_userInfoFragment, model.userid, model.username)
                    }
                }
            }
        }

        /**
         * The row is marked unread while its idrecord is above the read time that
         * LLLeaveWordLineFragment records for this post and sender.
         */
        override fun binddata(vhdata: Any) {
            val ctx = itemView.context
            val data = vhdata as LeaveWordBoxData
            lwbdata = data
            var isunread = false
            fragment?.doOnLaunch({
                udm = loadBaseUserData(ctx, data.sender)
                isunread = data.idrecord > (LLLocalDataHelper().getBOXReadTime(data.postid, data.sender) ?: 0L)
            }) {
                binding.lwbcellAvatar.load(udm?.avatar, opt)
                binding.lwbcellSender.text = udm?.username
                binding.lwbcellText.text = data.content
                binding.lwbcellTime.text = timestampToUIString(data.timestamp)
                binding.lwbcellPostimg.load(data.postimgurl, roundcornerOpt)
                binding.lwbcellRd.visibility = if (isunread) View.VISIBLE else View.GONE
            }
        }
    }

    override suspend fun loadMoreData(): List<Any>? {
        // last() is the oldest loaded entry and serves as the paging cursor.
        val lastitem = adapter.datalist.lastOrNull() as LeaveWordBoxData? ?: return null
        return MSGMANAGER.loadMoreLeaveWordBoxData(requireContext(), lastitem.idrecord)
    }

    override fun adjustView(view: View) {
        // The cached box is shown when it is not empty; otherwise it is fetched.
        doOnPostponeEnterLaunch(100L, {
            MSGMANAGER.loadFreshLeaveWordBoxData(requireContext())
        }) {
            rv.refreshData(it ?: emptyList(), false)
        }
    }

    override fun onRecvMessages(smd: SubMsgData) {
        // Only leave-word entries (type 1) change this list. LLWSHandler has already stored the
        // entry, so the stored box is read back.
        if (smd.type == 1) {
            doOnLaunch({
                LLLocalDataHelper().loadLocalLeaveWordBox(0)
            }) {
                rv.refreshData(it ?: emptyList(), false)
            }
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
}
