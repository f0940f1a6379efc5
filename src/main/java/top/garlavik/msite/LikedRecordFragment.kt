/*
 * Lists the like records of one user, where each row shows who liked, the liked post's image and
 * when. The target id arrives in the fragment arguments under "userid", which navFrom puts there.
 * setupView reads it and wires the list, toolbar and adapter, and adjustView then starts the
 * fetch. getLikedUsers turns the JSON array from getUserLikers into LikedRecordData rows.
 * LikedRecordHolder binds those rows to avatar, post image, name and time, and a tap on a row
 * opens that liker's UserInfoFragment.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.withTimeoutOrNull
import top.garlavik.msite.databinding.GenericUserlistLayoutBinding
import top.garlavik.msite.databinding.LikerecordCellBinding
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.easyResolveUserDataModelMini
import top.garlavik.msite.web.urlChangeTest

class LikedRecordFragment : LLNavFragment() {
    private val adapter: LLAdapter = LLAdapter(R.layout.likerecord_cell) { itemview -> LikedRecordHolder(itemview) }
    private lateinit var rv: RecyclerView
    private lateinit var toolbar: Toolbar
    private var userid:Long=0

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.generic_userlist_layout, container, false)
    }

    override fun setupView(view: View) {
        // With no arguments at all, setup stops here; if the bundle lacks the "userid" key,
        // getLong yields 0.
        userid = arguments?.getLong("userid") ?: return
        val binding = GenericUserlistLayoutBinding.bind(view)
        binding.userlistRrv.emptyText.text = "尚未获赞"
        rv = binding.userlistRrv.rv
        // The adapter keeps this fragment so holders can reach it when a row is tapped.
        adapter.fragment = this
        binding.userlistRrv.bindLLAdapter(adapter)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.enableOverScroll(0)
        toolbar = binding.userlistToolbar
        toolbar.setTitle("获赞")
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun adjustView(view: View) {
        // The loaded list goes to rv.refreshData; a null result, from timeout or a failed fetch,
        // returns early and leaves the list as it was.
        doOnPostponeEnterLaunch(60, { getLikedUsers() },
            block = {rv.refreshData(it ?: return@doOnPostponeEnterLaunch,false)  })
    }

    /**
     * Gives null after 5000 ms or when the response or its array is missing; otherwise gives a
     * list, which may be empty.
     */
    private suspend fun getLikedUsers() = withTimeoutOrNull(5000) {
        val data = getUserLikers(requireContext(), userid) ?: return@withTimeoutOrNull null
        val likedlist = data.jsonArray ?: return@withTimeoutOrNull null
        val list = ArrayList<LikedRecordData>()
        // The try wraps the whole loop, so one malformed item ends parsing: if the third item
        // lacks "idpost", the first two are kept and the rest are dropped.
        try {
            for (item in likedlist) {
                val job = item.asJsonObject
                val udm = job.easyResolveUserDataModelMini()
                val idpost= job.get("idpost").asLong
                val postimg = urlChangeTest(job.get("postimg").asString)
                val idrecord=job.get("idrecord").asLong
                list.add(LikedRecordData(udm, idpost,postimg,idrecord))
            }
        } catch (e: Exception) {
            e.printInfo()
        }
        list
    }




    /**
     * The data field is set on each binddata call and read by the click handler.
     */
    class LikedRecordHolder(itemview: View) : LLViewHolder(itemview) {
        lateinit var data: LikedRecordData
        private val binding: LikerecordCellBinding = LikerecordCellBinding.bind(itemview)
        private val circleopt=RequestOptions().circleCrop()
        /**
         * Center-crops first, then rounds the corners by 8 dp converted to pixels.
         */
        private val roundcornerOpt = RequestOptions().run {
            transform(MultiTransformation(CenterCrop(), RoundedCorners(8.dip2px())))
        }
        init {
            unShakeClick(itemview) {
                // Navigation needs the fragment set on the holder; without one the tap does
                // nothing.
                this.fragment?.let { fragment ->
                    data.udm.run {
                        UserInfoFragment.navFrom(fragment, R.id.action_likedRecordFragment_to_userInfoFragment, userid, username)
                    }
                }
            }
        }
        override fun binddata(vhdata: Any) {
            data= vhdata as LikedRecordData
            binding.lrcAvatar.load(data.udm.avatar,circleopt)
            binding.lrcPostimg.load(data.postimg,roundcornerOpt)
            binding.lrcNametv.text=data.udm.username
            // The record id is read as a snowflake id, so the like time comes from it without a
            // separate time field.
            binding.lrcTimetv.text=timestampToUIString(data.idrecord.snowflakeIdToTimestamp())
        }
    }


    data class LikedRecordData(
        val udm: UserDataModel,
        val idpost: Long,
        val postimg: String,
        val idrecord:Long
    )

    companion object {
        /**
         * Stores target under "userid", the key setupView reads.
         */
        fun navFrom(frag: LLNavFragment, actionid: Int, target:Long) {
            frag.navTo(actionid, bundleOf("userid" to target))
        }
    }
}
