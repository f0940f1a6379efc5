/*
 * Lists the users on the current account's blacklist as avatar-and-name cells and lets each one be
 * removed. The fragment owns a single adapter and registers itself with it at construction, before
 * any view exists. setupView binds the layout and attaches the adapter. adjustView then fetches
 * the list through getgags, parses the JSON array into UserDataModel items and refreshes the list.
 * A cell's button calls ungag for its user and, on a successful response, removes that cell and
 * sets BASE_DM.followaltered.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.RequestOptions
import top.garlavik.msite.databinding.BlacklistCellBinding
import top.garlavik.msite.databinding.BlacklistLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.resolveUserDataModel

class MyBlackListFragment : LLNavFragment() {
    lateinit var binding: BlacklistLayoutBinding
    val bladapter = LLAdapter(R.layout.blacklist_cell, ::BlackUserCell)

    init {
        // Set during construction so the fragment is registered before any cell can be clicked;
        // the cell handler reads fragment and casts it back to this class.
        bladapter.fragment = this
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.blacklist_layout, container, false)

    override fun setupView(view: View) {
        binding = BlacklistLayoutBinding.bind(view)
        with(binding) {
            blistRv.bindLLAdapter(bladapter, false)
            blistRv.rv.layoutManager = LinearLayoutManager(requireContext())
            blistRv.emptyText.setText("暂无拉黑用户")
            blistBackbtn.unShakeClick {
                onBackPressed()
            }
        }
    }

    override fun adjustView(view: View) {
        // The request runs through doOnPostponeEnterLaunch with 100L, and the parsing runs in the
        // callback after it.
        doOnPostponeEnterLaunch(100L, {
            getgags(requireContext())
        }) {
            it.checkResponseState {
                // A response without a JSON array returns early and leaves the list as it was.
                val jsonarr = it.jsonArray ?: return@checkResponseState
                val res = jsonarr.resolveUserDataModel()
                binding.blistRv.rv.refreshData(res, false)
            }
        }
    }

    class BlackUserCell(itemview: View) : LLViewHolder(itemview) {
        lateinit var data: UserDataModel
        private val opt = RequestOptions().circleCrop()
        private val binding = BlacklistCellBinding.bind(itemview)

        init {
            // Removes the user from the blacklist on the server, then from the list
            binding.blistCellFree.unShakeClick {
                // If fragment is null or not a MyBlackListFragment, the click does nothing.
                val frag = fragment as MyBlackListFragment? ?: return@unShakeClick
                frag.doOnLaunch({
                    ungag(itemview.context, data.userid)
                }) {
                    frag.run {
                        it.checkResponseState {
                            // The item is removed only after the server reports success, so a
                            // failed request keeps the user in the list.
                            frag.bladapter.llRemoveItem(data)
                            BASE_DM.followaltered = true
                            frag.showToast("解除成功")
                        }
                    }
                }
            }
        }

        override fun binddata(vhdata: Any) {
            // Items of any other type are skipped, and the cell keeps its earlier data and views.
            if (vhdata !is UserDataModel)
                return
            data = vhdata
            binding.blistCellAvatar.load(data.avatar, opt)
            binding.blistCellName.text = data.username
        }
    }
}
