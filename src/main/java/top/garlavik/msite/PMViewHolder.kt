/*
 * Binds the data of one post to a card in a RecyclerView, or hands the other view type to a
 * subclass. Subclasses supply setupType0/setupType1 to assign the lateinit views, then call
 * bindButton to attach the click handlers. binddata stores the PostMedianData in `data`, fills the
 * text and icons, and builds a nested adapter of image pages plus the reused tag adapter. The like
 * handler and the page callback both change that shared `data`. Every click action goes to the
 * hosting fragment only when it implements PostsAction.
 */
package top.garlavik.msite

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.rd.PageIndicatorView
import top.garlavik.msite.databinding.TagcardLayoutBinding
import top.garlavik.msite.web.BASE_DM
import top.garlavik.msite.web.LLPostData
import top.garlavik.msite.web.UserDataModel
import top.garlavik.msite.web.cacheLikeRecord

/**
 * View type 0 shows a post; any other type goes to bindADData. isfadein is kept per holder and is
 * shared with the image pages.
 */
abstract class PMViewHolder:LLViewHolder {
    constructor(itemview:View):super(itemview)

    /**
     * Holder for one page of the image pager. anyobject must be the owning PMViewHolder (set in
     * binddata), because both the click handler and binddata cast to it.
     */
    class LLImageViewHolder:LLViewHolder {
        companion object {
            /**
             * Builds the page view in code instead of inflating a layout, so binddata can cast
             * itemView straight to ImageView.
             */
            fun makeSingleImageView(parent:ViewGroup):View {
                return ImageView(parent.context).also {
                    it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
                    it.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            }
        }
        init {
            itemView.unShakeClick {
                (anyobject as PMViewHolder).gotoPost()
            }
        }
        constructor(itemview:View):super(itemview)

        override fun binddata(vhdata:Any) {
            val urlorfile = vhdata as String
            val imgv = itemView as ImageView
            val holder = anyobject as PMViewHolder

            // isfadein belongs to the parent holder, so only the first page loaded after a bind or
            // recycle fades in. The other pages, and any reloads, show without animation.
            if (!holder.isfadein) {
                /** 本次渲染使用过渡动画，之后无需  */
                holder.isfadein = true
                imgv.load(urlorfile,animation = true)
            } else {
                imgv.load(urlorfile,animation = false)
            }
        }
    }
    abstract fun setupType0()

    abstract fun setupType1()

    /**
     * super runs before the dispatch, and every type other than 0 goes to setupType1, so
     * setupType1 must handle all non-post types.
     */
    override fun setupViewType(type:Int) {
        super.setupViewType(type)
        if (type==0) {
            setupType0()
        } else {
            setupType1()
        }
    }

    /** 为true时，之后加载这个imgv不需要动画  */
    var isfadein:Boolean = false
    /** 头像加载配置  */
    protected val option: RequestOptions = RequestOptions().circleCrop()
    /** 帖子图片翻页  */
    protected lateinit var ivvp: LLViewPager
    /** 内容布局  */
    protected lateinit var contentwdg:TextView
    /** 发帖时间布局  */
    protected lateinit var timewdg:TextView
    /** 所在城市布局  */
    protected lateinit var citywdg:TextView
    /** 点赞文字  */
    protected lateinit var likecounttext:TextView
    /** 点赞按钮  */
    protected lateinit var likebtn:ImageView
    /** 初次点赞效果  */
    protected  lateinit var easypv:LLEasyParticleView
    /** 图片翻页控制器  */
    protected lateinit var indicator:PageIndicatorView
    /** 印象按钮  */
    protected lateinit var impressbtn:ImageView
    /** 更多功能按钮  */
    protected lateinit var morebtn:ImageButton
    /** 那些标签  */
    protected lateinit var tagsrv: RecyclerView
    protected lateinit var leavewordbtn:ImageView
    /** 自己的帖子时显示  */
    protected lateinit var editbtn:ImageButton
    /** 使用的帖子数据，眼熟吗  */
    var data: PostMedianData? =null
    /** 标签显示  */
    private var tagadapter: LLAdapter = LLAdapter(R.layout.tagcard_layout,::TagsViewHolder)
    /**
     * Must run after the subclass has assigned every lateinit view it uses; touching an unassigned
     * one throws UninitializedPropertyAccessException.
     */
    protected fun bindButton() {
        ivvp.tag = "invp"
        tagsrv.adapter = tagadapter
        /** 更多  */
        morebtn.unShakeClick {
            // Does nothing when there is no fragment or no bound data.
            val fg = this.fragment ?: return@unShakeClick
            val pd = data ?: return@unShakeClick
            if (fg is PostsAction) {
                morebtn.yoyoPulse()
                fg.actionPostMore(pd)
            }
        }
        /** 设置监听  */
        ivvp.listener = object :LLViewPager.OnPageChangeCallBack {
            override fun onPageSelected(position: Int) {
                printInfo("on page selected $position")
                // Saves the current page in data.showindex, so the next binddata of the same item
                // (index at the `val index` line) reopens that page.
                data?.showindex = position
                indicator.setSelected(position)
            }
        }
        /** 点赞按钮  */
        likebtn.unShakeClick {
            // myid of 0 is treated as logged out.
            val pd = data?.pd ?: return@unShakeClick
            if (BASE_DM.myid ==0L) {
                fragment?.showToast("请先登录")
                return@unShakeClick
            }
            if (pd.poster.isMe()) {
                fragment?.showToast("暂不支持给自己点赞")
                return@unShakeClick
            }
            // The state is captured before the request, so the response applies the opposite of
            // what was true at click time, even if the list rebinds while it is running.
            val hadadded = pd.ilikedid != 0L
            val ltype = 1
            fragment?.doOnLaunch( {
                if (hadadded) {
                    itemView.context.delLike(pd.postid,ltype,pd.ilikedid)
                } else {
                    itemView.context.addLike(pd.postid,ltype)
                }
            },block = {
                fragment?.checkResponseState(it) {
                    // Updates the local post object only after checkResponseState accepts the
                    // response. The icon, count text and cache then match the server's answer.
                    val previouslikec = pd.likeC
                    if (hadadded) {
                        pd.ilikedid = 0
                        pd.ilikedtype = 0
                        // Clamped so the count never drops below 0. For example, likeC 0 stays 0.
                        pd.likeC = if (previouslikec>0) previouslikec-1 else 0
                        likebtn.setImageResource(R.drawable.ic_heart_b)
                        likebtn.yoyoShake()
                    } else {
                        // The new like id is read from the first element of the response
                        // jsonArray. If it is missing, the handler returns before changing the
                        // count, the icon or the cache.
                        pd.ilikedid = it?.jsonArray?.get(0)?.asLong ?: return@checkResponseState
                        pd.ilikedtype = 1
                        pd.likeC ++
                        likebtn.setImageResource(R.drawable.ic_heart)
                        likebtn.yoyoRubberBand()
                        /** 生成粒子  */
                        val viewx = likebtn.left.toFloat()+likebtn.width/2
                        val viewy = likebtn.top.toFloat()+likebtn.height/2
                        easypv.generateParticle(5,viewx,viewy, dip2px(4),dip2px(15))
                        /** 花式展示  */
                        easypv.runParticle(1000)
                    }
                    val like = pd.likeC.reduceNumber().toString()
                    likecounttext.text = like
                    // Keyed by postid, this stores the latest liked id and count, so other lists
                    // can pick up the change.
                    BASE_DM.cachelikerecords[pd.postid] = cacheLikeRecord(pd.ilikedid,pd.likeC)
                }
            })
        }
        /** 留言按钮  */
        leavewordbtn.unShakeClick {
            val fg = this.fragment ?: return@unShakeClick
            val pd = data?.pd ?: return@unShakeClick
            // Builds a UserDataModel for the poster to pass as the target of the word line.
            val targetuser = UserDataModel().also {
                it.userid = pd.poster
                it.avatar = pd.avatar
                it.username = pd.postername
            }
            if (fg is PostsAction) {
                val actionid = fg.actionToLeaveWordLineid()
                // Passes the post's first image along with the poster and the postid.
                LLLeaveWordLineFragment.navFrom(fg,actionid,pd.images[0],targetuser,pd.postid)
            }
        }
        /** 印象  */
        impressbtn.unShakeClick {
            // Impressions also require a login. The holder itself is passed so the fragment can
            // read `data` and update impressbtn.
            val fg = this.fragment ?: return@unShakeClick
            if (BASE_DM.myid ==0L) {
                fg.showToast("请先登录")
                return@unShakeClick
            }
            if (fg is PostsAction) {
                impressbtn.yoyoPulse()
                fg.actionToImpressRecordid(this)
            }
        }
        /** 编辑按钮  */
        editbtn.unShakeClick {
            // Offered only on the user's own posts, since bindPostData hides editbtn otherwise.
            val fg = this.fragment ?: return@unShakeClick
            val pd = data?.pd ?: return@unShakeClick
            if (fg is PostsAction) {
                val actionid = fg.actionPostEdit()
                LLEditPostFragment.navFrom(fg,actionid,pd)
            }
        }
    }

    fun bindPostData(pd: LLPostData) {
        val vismypost = pd.poster.isMe()
        /** 是我自己的就不能选择点留言按钮了  */
        val leavewordcondition = if (vismypost) View.GONE else View.VISIBLE
        val showeditcondition = if (vismypost) View.VISIBLE else View.GONE
        leavewordbtn.visibility = leavewordcondition
        editbtn.visibility = showeditcondition
        contentwdg.visibility = if (pd.content.isEmpty()) View.GONE else View.VISIBLE
        contentwdg.text = pd.content
        timewdg.text = pd.time
        // The displayed count goes through reduceNumber; the raw likeC stays in pd for the like
        // handler's arithmetic.
        likecounttext.text = pd.likeC.reduceNumber().toString()
        // A non-zero ilikedid means the current user has liked the post, matching how the like
        // handler sets and clears it.
        if (pd.ilikedid != 0L) {
            likebtn.setImageResource(R.drawable.ic_heart)
        } else {
            likebtn.setImageResource(R.drawable.ic_heart_b)
        }
        if (pd.iimpressid != 0L) {
            impressbtn.setImageResource(R.drawable.ic_impress)
        } else {
            impressbtn.setImageResource(R.drawable.ic_impress_b)
        }
        // A new CityCodeHelper resolves cityadcode to a name on every bind.
        citywdg.text = CityCodeHelper().getCityNameFromADCode(pd.cityadcode)
        // The indicator shows only for two or more images, with one dot per image.
        if (pd.images.size>1) {
            indicator.visibility = View.VISIBLE
            indicator.count = pd.images.size
        } else {
            indicator.visibility = View.GONE
        }
    }
    /** 查看帖子详情  */
    fun gotoPost() {
        val pd = data ?: return
        val imgs = pd.pd.images
        val fg = this.fragment ?: return
        if (fg is PostsAction) {
            fg.actionClickPost(ivvp,imgs)
        }
    }
    override fun binddata(vhdata: Any) {
        when (currenttype) {
            0 -> {
                val pmd = vhdata as PostMedianData
                val pd = pmd.pd
                data = pmd
                bindPostData(pd)
                /** 图片，一般图片，造个适配器  */
                val metas = pd.images
                // A new adapter is created on every bind. Setting anyobject to this is required by
                // LLImageViewHolder's casts.
                LLAdapter(LLImageViewHolder::makeSingleImageView,::LLImageViewHolder).let {
                    it.anyobject = this
                    it.llAddAllItem(metas,true)
                    it.fragment = this.fragment
                    ivvp.adapter = it
                    ivvp.interceptWhenOverbounds = false
                }
                // Falls back to page 0 when no data is bound.
                val index = data?.showindex ?: 0
                /** 设置尺寸比例，布局完成后再翻到记录的页  */
                ivvp.apply {
                    val temp = this.layoutParams as ConstraintLayout.LayoutParams
                    temp.dimensionRatio = pd.ratio
                    // This one-shot listener removes itself on the first layout, so selectPage
                    // runs once, after the new dimensionRatio has sized the pager. Selecting
                    // earlier would scroll using the old size.
                    addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            view.removeOnLayoutChangeListener(this)
                            ivvp.selectPage(index)
                        }
                    })
                    // Reassigning layoutParams requests the layout that fires the listener above.
                    this.layoutParams = temp
                }
                // The indicator is set right away; it does not wait for the pager's layout.
                indicator.setSelected(index)

                /** 标签  */
                showTags(pd.tags)
            }
            1 -> {
                /** 广告布局让子类显示  */
                bindADData()
            }
        }
    }

    abstract fun bindADData()

    /**
     * Type 1 returns early. For posts, clearing isfadein makes the next bind animate its first
     * image again.
     */
    override fun onRecycleView(vhdata: Any) {
        if (currenttype == 1) return
        isfadein = false
        ivvp.fixScrollBug()
    }
    /** 显示标签  */
    private fun showTags(tags:List<String>) {
        // The tag adapter is reused across binds, so its items are cleared before adding the new
        // ones. posttype goes in anyobject for TagsViewHolder to read.
        tagadapter.apply {
            this.fragment = this@PMViewHolder.fragment
            this.anyobject = data?.pd?.posttype
            this.llClearItem()
            this.llAddAllItem(tags,true)
        }
        tagsrv.visibility = if (tags.isEmpty()) View.GONE else View.VISIBLE
        /** 标签横向流式排列  */
        val linear = FlexboxLayoutManager(itemView.context)
        linear.flexDirection = FlexDirection.ROW
        tagsrv.layoutManager = linear
    }

    /**
     * Implemented by the hosting fragment. The Int-returning members supply the action ids passed
     * to the navFrom calls.
     */
    interface PostsAction {
        /** 点击条目的时候，需要去看详情界面，需要切换动画  */
        fun actionClickPost(ivvp:LLViewPager,urls:List<String>)
        /** 留言列表ID  */
        fun actionToLeaveWordLineid():Int
        /** 点击头像的时候，需要去别人的主页了  */
        fun actionToUserHomeid():Int
        /** 搜索结果页ID  */
        fun actionToSResult():Int
        /** 印象被点击  */
        fun actionToImpressRecordid(holder: PMViewHolder)
        /** 更多按钮被点击  */
        fun actionPostMore(pmd: PostMedianData)
        /** 举报  */
        fun actionPostComplaint():Int
        /** 编辑  */
        fun actionPostEdit():Int
    }
    /**
     * Each tag chip opens a search for its word when tapped.
     */
    class TagsViewHolder:LLViewHolder {
        private var data: String? = null
        private val binding = TagcardLayoutBinding.bind(itemView)
        private val textview: TextView = binding.tagText
        init {
            textview.unShakeClick {
                val fm = fragment ?: return@unShakeClick
                val word = data ?: return@unShakeClick
                // Reads posttype from the adapter's anyobject, set in showTags, and uses 0 when it
                // is null.
                val posttype = anyobject as Int? ?: 0
                when (fm) {
                    is PostsAction ->{
                        val actionid = fm.actionToSResult()
                        // Searches with the tag word, the current city code from BASE_DM and the
                        // post type.
                        LLSResultFragment.navFrom(fm, actionid,word,BASE_DM.currentcityadcode,1, posttype)
                    }
                }
            }
        }
        constructor(itemview: View):super(itemview)

        override fun binddata(vhdata: Any) {
            val label = vhdata as String
            textview.text = label
            data = label
        }
    }
}
