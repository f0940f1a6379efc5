/*
 * Shows one page of a user's profile as a nested grid: the holder's own item view is a
 * RecyclerView, and its inner adapter is chosen by view type. Type 0 shows square post thumbnails
 * and every other type shows impression cells with a name, a count and a cover image.
 * setupViewType must run before binddata, because it creates adapter2, which binddata then links
 * to the fragment and to this holder as the load-more delegate before fetching data. Post pages
 * pick the user's own or liked posts by page index and page onward using the last post id, while
 * impression pages load once from a JSON array. Tapping a cell opens the post fragment with a
 * bundle built from the owning UserInfoFragment.
 */
package top.garlavik.msite

import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.JsonArray

import top.garlavik.msite.databinding.SingleSquareImageviewBinding
import top.garlavik.msite.databinding.UserinfoImpressedPostCellBinding
import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.ResponseData
import top.garlavik.msite.web.urlChangeTest
import top.garlavik.msite.web.urlToX50

class UserInfoFragmentPostPageHolder(itemview: View) : LLViewHolder(itemview), RecyclerViewLoadMore {


    /**
     * Inner adapter for the nested list; it is lateinit, so reading it before setupViewType has
     * run throws.
     */
    lateinit var adapter2: LLAdapter
    override fun setupViewType(type: Int) {
        super.setupViewType(type)
        val rv = itemView as RecyclerView
        // Type 0 gets square thumbnails and any other type gets impression cells; the same test
        // picks the grid setup below.
        adapter2 = if (currenttype == 0) {
            LLAdapter(R.layout.single_square_imageview, ::SSImageViewHolder)
        } else {
            LLAdapter(R.layout.userinfo_impressed_post_cell, ::UserInfoImpressPostViewHolder)
        }
        rv.adapter = adapter2
        if (currenttype == 0) {
            bindSquareImageUI()
        } else {
            bindImpressImageUI()
        }
    }

    override fun binddata(vhdata: Any) {
        adapter2.fragment = fragment
        // Registers this holder as the delegate so the adapter can ask loadMoreData for further
        // pages.
        adapter2.delegate = this
        val rv =
            itemView as RecyclerView
        printInfo("itemviewtype $currenttype")
        (vhdata as DoubleRecyclerData).bindDoubleRecyclerData(rv)
        if (itemViewType == 0) {
            refreshPostData()
        } else {
            refreshImpressData()
        }
    }


    private fun bindSquareImageUI() {
        val rv = itemView as RecyclerView
        val ctx = rv.context
        // Keeps up to 300 off-screen thumbnail views ready for reuse; the impression grid keeps
        // 100.
        rv.setItemViewCacheSize(300)
        val lm = object : GridLayoutManager(
            ctx, 3
        ) {
            // lay out a third of the window height beyond both edges
            override fun calculateExtraLayoutSpace(
                state: RecyclerView.State,
                extraLayoutSpace: IntArray
            ) {
                val act = getActivity(rv)!!
                val width = getWindowSize(act)[1] / 3
                extraLayoutSpace[0] = width
                extraLayoutSpace[1] = width
            }
        }

        rv.layoutManager = lm
        val spanCount = 3
        // Three columns with a spacing argument of 3; the impression grid passes 8.
        rv.addItemDecoration(GeneralGridItemDecoration(spanCount, 3))
    }

    private fun bindImpressImageUI() {
        val rv = itemView as RecyclerView
        val ctx = rv.context
        rv.setItemViewCacheSize(100)
        val lm = object : GridLayoutManager(
            ctx, 3
        ) {
            // lay out a third of the window height beyond both edges
            override fun calculateExtraLayoutSpace(
                state: RecyclerView.State,
                extraLayoutSpace: IntArray
            ) {
                val act = getActivity(rv)!!
                val width = getWindowSize(act)[1] / 3
                extraLayoutSpace[0] = width
                extraLayoutSpace[1] = width
            }
        }

        rv.layoutManager = lm
        val spanCount = 3
        rv.addItemDecoration(GeneralGridItemDecoration(spanCount, 8))
    }

    private fun refreshPostData() {
        // Returns without loading when the holder's fragment is not a UserInfoFragment.
        val frag = fragment as UserInfoFragment? ?: return
        val ctx = (itemView as RecyclerView).context
        frag.doOnPostponeEnterLaunch(10, {
            // Page index 0 loads the user's own photos and 1 loads liked photos, both with
            // first-page arguments (0, 0, true); any other index yields null.
            when (index) {
                0 -> loadUserPhoto(ctx, frag.infouserid, 0, 0, true)
                1 -> loadUserLikedPhoto(ctx, frag.infouserid, 0, 0, true)
                else -> null
            }
        }, block = {
            adapter2.llNotifyAllItemChange(it as List<Any>)
        })

    }

    private fun refreshImpressData() {
        val frag = fragment as UserInfoFragment? ?: return
        val ctx = (itemView as RecyclerView).context
        frag.doOnLaunch({
            loadUserImpressed(ctx, frag.infouserid)
        }, block = { rp ->
            frag.checkResponseState(rp) {
                val ja = rp?.jsonArray ?: return@checkResponseState
                val res = resolveUserInfoImpressData(ja)
                adapter2.llNotifyAllItemChange(res)
            }
        })
    }

    /**
     * Returns the next page of posts for the adapter, or null when no request can be made.
     */
    override suspend fun loadMoreData(): List<Any>? {
        // Impression pages have no further pages, so they report an empty list.
        if (currenttype == 1) return emptyList()
        val frag = fragment as UserInfoFragment? ?: return null
        val ctx = (itemView as RecyclerView).context
        // With no items there is no last post id to continue from.
        if (adapter2.datalist.size < 1) return null

        // The cursor is the id of the last loaded post; for example, if the last item has postid
        // 120, the loader is called with 120 and false instead of 0 and true.
        val lastpostid = if (adapter2.datalist.size >= 1) {
            (adapter2.datalist.last() as LLPostData).postid
        } else {
            0L
        }

        return when (index) {
            0 -> {
                loadUserPhoto(ctx, frag.infouserid, lastpostid, 0, false)
            }
            1 -> {
                loadUserLikedPhoto(ctx, frag.infouserid, lastpostid, 0, false)
            }
            else -> {
                null
            }
        }
    }

    override fun onRecycleView(vhdata: Any) {
        val rv = itemView as RecyclerView
        (vhdata as DoubleRecyclerData).recycleData(rv)
    }


    /**
     * Each element must be a three-item array of name, count and image; for example, ["cats", 12,
     * "u"] becomes UserInfoImpressData("cats", 12, urlChangeTest("u")).
     */
    fun resolveUserInfoImpressData(ja: JsonArray): List<UserInfoImpressData> {
        val list = mutableListOf<UserInfoImpressData>()
        try {
            ja.forEach {
                val ia = it.asJsonArray
                val name = ia[0].asString
                val count = ia[1].asInt
                val image = ia[2].asString
                val chgimageurl = urlChangeTest(image)
                list.add(UserInfoImpressData(name, count, chgimageurl))
            }
        } catch (e: java.lang.Exception) {
            printInfo(e)
        }
        return list
    }


    class UserInfoImpressPostViewHolder(itemview: View) : LLViewHolder(itemview) {
        private lateinit var data: UserInfoImpressData
        private val binding = UserinfoImpressedPostCellBinding.bind(itemview)
        /**
         * Center-crops the image first and then rounds its corners by 8 dp.
         */
        private val roundcornerOpt: RequestOptions = RequestOptions().transform(
            MultiTransformation(CenterCrop(), RoundedCorners(dip2px(8)))
        )

        init {
            unShakeClick(binding.uiipImpressiv) {
                val frag = fragment as UserInfoFragment? ?: return@unShakeClick
                // Opens the post page with no preloaded posts at start index 0, labelled by this
                // impression's name.
                val fbb = UserInfoPostFragmentBundleData(
                    emptyList(),
                    frag.mTopdata.udm, 0, frag.showphototype, data.impressname
                )
                UserInfoPostFragment.navFrom(frag, R.id.action_userInfoFragment_to_userInfoPostFragment, fbb)
            }
        }

        override fun binddata(vhdata: Any) {
            data = vhdata as UserInfoImpressData
            binding.uiipImpresstv.text = data.impressname
            binding.uiipImpresscount.text = data.impresscount.toString()
            val imgurl = urlToX50(data.impressimage)
            val iv = binding.uiipImpressiv
            iv.load(imgurl, roundcornerOpt)
        }
    }

    class SSImageViewHolder(itemview: View) : LLViewHolder(itemview) {
        private val binding: SingleSquareImageviewBinding =
            SingleSquareImageviewBinding.bind(itemview)
        private var iv: ImageButton? = binding.ssivIv
        private var ct: TextView? = binding.ssivCount
        private var ctb: CardView? = binding.ssivCountBg
        private var data: LLPostData? = null

        init {
            unShakeClick(iv!!) {
                val adp = adapter!!
                // Every adapter item must be an LLPostData; a single item of another type makes
                // the sizes differ and throws.
                val datalist = adp.datalist.filterIsInstance<LLPostData>()
                if (datalist.size != adp.datalist.size) {
                    printInfo("类型错误")
                    throw IllegalStateException("类型错误")
                }
                val frag = fragment as UserInfoFragment? ?: return@unShakeClick
                val fbb = UserInfoPostFragmentBundleData(
                    datalist,
                    frag.mTopdata.udm, index, frag.showphototype,
                    if (frag.showphototype == 1) "赞过" else "发布"
                )
                UserInfoPostFragment.navFrom(frag, R.id.action_userInfoFragment_to_userInfoPostFragment, fbb)
            }
        }

        override fun binddata(vhdata: Any) {
            val data = vhdata as LLPostData
            this.data = data
            val img = data.images
            val iv = iv ?: return
            // The count badge appears only for posts with more than one image, e.g. 3 images shows
            // "3"; INVISIBLE keeps its layout space.
            if (img.size > 1) {
                ct?.text = img.size.toString()
                ct?.visibility = View.VISIBLE
                ctb?.visibility = View.VISIBLE
            } else {
                ct?.visibility = View.INVISIBLE
                ctb?.visibility = View.INVISIBLE
            }
            // Only the first image is shown, so images must hold at least one entry.
            val imgurl = urlToX50(img[0])
            iv.load(imgurl, animation = true)
        }
    }

    data class UserInfoImpressData(
        val impressname: String, val impresscount: Int, val impressimage: String
    )

    companion object {
        fun createDRDatas(): List<DoubleRecyclerData> {
            // Creates three fresh DoubleRecyclerData objects, each handed to a nested list in
            // binddata and onRecycleView.
            return MutableList(3) {
                DoubleRecyclerData()
            }
        }
    }
}
