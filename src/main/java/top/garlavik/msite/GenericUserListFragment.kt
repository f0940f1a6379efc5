/*
 * Shows a list of users for one of three relations (follow, fans, friends), chosen by the mode
 * passed in the navigation arguments. setupView wires the toolbar and the RecyclerView adapter.
 * adjustView then reads the arguments, sets the title and the empty text, and starts one of the
 * three suspend loaders. Each loader yields either a parsed list or null. navFrom builds the
 * argument bundle that adjustView later reads, and tapping a row opens that user's info page.
 */
package top.garlavik.msite

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.parcelize.Parcelize
import top.garlavik.msite.databinding.GenericUserlistLayoutBinding
import top.garlavik.msite.databinding.SearchResultCellUserBinding
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.resolveUserDataModel

class GenericUserListFragment : LLNavFragment() {
    private lateinit var binding: GenericUserlistLayoutBinding
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.generic_userlist_layout, container, false)
    }

    private lateinit var toolbar: Toolbar
    private lateinit var rv: RecyclerView
    private lateinit var adapter: LLAdapter

    override fun setupView(view: View) {
        binding = GenericUserlistLayoutBinding.bind(view)
        rv = binding.userlistRrv.rv
        toolbar = binding.userlistToolbar
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Each row is inflated from the user cell layout and bound by UserListViewHolder.
        adapter = LLAdapter(R.layout.search_result_cell_user, ::UserListViewHolder)
        binding.userlistRrv.bindLLAdapter(adapter, false)
        rv.layoutManager = LinearLayoutManager(requireContext())
        // Row clicks navigate only when the holder's fragment reference is non-null.
        adapter.fragment = this
    }

    /**
     * Stays 0 when no arguments arrive, because adjustView returns before any load.
     */
    private var userid = 0L

    override fun adjustView(view: View) {
        val data = getArgumentsData() as GenericUserListData?
        printInfo(data)
        data ?: return
        userid = data.target
        toolbar.title = when (data.mode) {
            Mode.FOLLOW -> "关注"
            Mode.FANS -> "粉丝"
            Mode.FRIENDS -> "好友"
        }
        // Built from the title just set, so each mode gets a matching empty message.
        binding.userlistRrv.emptyText.text = "尚无${toolbar.title}"
        // The first lambda fetches the list and the second shows it; a null result from a timeout
        // or a failed request leaves the list unchanged.
        doOnLaunchAfterNav({
            when (data.mode) {
                Mode.FOLLOW -> getFollowUsers()
                Mode.FANS -> getFansList()
                Mode.FRIENDS -> getFriends()
            }
        }) { list ->
            rv.refreshData(list ?: return@doOnLaunchAfterNav, false)
        }
    }

    companion object {
        /**
         * Wraps target and mode in a parcelable under the "data" key so the destination can
         * rebuild them.
         */
        fun navFrom(frag: LLNavFragment, actionid: Int, target: Long, mode: Mode) {
            frag.navTo(
                actionid,
                bundleOf("data" to GenericUserListData(target, mode))
            )
        }
    }

    private suspend fun getFansList(): List<UserDataModel>? {
        // Yields null when 5 seconds pass, when the relation call returns null, or when the
        // response has no JSON array.
        return withTimeoutOrNull(5000L) {
            // Passes 1 where getFollowUsers passes 0; neither call uses userid.
            val ret = requireContext().getMyRelation(1) ?: return@withTimeoutOrNull null
            resolveUserDataModel(ret.jsonArray ?: return@withTimeoutOrNull null)
        }
    }

    private suspend fun getFriends(): List<UserDataModel>? {
        return withTimeoutOrNull(5000L) {
            // Only this loader queries by the target user id.
            val ret = requireContext().getUserFriends(userid) ?: return@withTimeoutOrNull null
            resolveUserDataModel(ret.jsonArray ?: return@withTimeoutOrNull null)
        }
    }

    private suspend fun getFollowUsers(): List<UserDataModel>? {
        return withTimeoutOrNull(5000L) {
            val ret = requireContext().getMyRelation(0) ?: return@withTimeoutOrNull null
            resolveUserDataModel(ret.jsonArray ?: return@withTimeoutOrNull null)
        }
    }

    @Parcelize
    data class GenericUserListData(val target: Long, val mode: Mode) : Parcelable

    enum class Mode {
        FANS, FRIENDS, FOLLOW
    }

    class UserListViewHolder(itemview: View) : LLViewHolder(itemview) {
        private val binding = SearchResultCellUserBinding.bind(itemview)
        private val _usernametv = binding.srcuName
        private val _useraiv = binding.srcuAiv
        private val option = RequestOptions().circleCrop()
        /**
         * Null until binddata runs, so a tap before binding does nothing.
         */
        private var udata: UserDataModel? = null
        private var navid = R.id.action_genericUserListFragment_to_userInfoFragment
        init {
            itemview.unShakeClick {
                val f = fragment ?: return@unShakeClick
                val data = udata ?: return@unShakeClick
                UserInfoFragment.navFrom(f, navid, data.userid, data.username)
            }
        }
        override fun binddata(vhdata: Any) {
            // Throws ClassCastException if the adapter supplies anything other than a
            // UserDataModel.
            vhdata as UserDataModel
            udata = vhdata
            _usernametv.text = vhdata.username
            _useraiv.load(vhdata.avatar, option)
        }
    }

}
