/*
 * Shows a full-screen pager of zoomable photos, entered and left through a shared-element move
 * transition keyed by photo URL. adjustView loads the URL list and start index from the arguments
 * and postpones the enter transition. Each page holder loads its bitmap in the background and then
 * starts the transition. On back, a zoomed photo is first animated out to minimum scale, then the
 * screen is locked to portrait and the fragment leaves. ImageDetailAdapter serves the calling
 * screen: it lays a placeholder ImageView over the tapped photo as the shared element, swaps in
 * the photo for the recorded index on return, and clean undoes this.
 */
package top.garlavik.msite

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.SharedElementCallback
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize
import top.garlavik.msite.databinding.ImagedetailLayoutBinding

class ImageDetailFragment : LLNavFragment() {

    /**
     * Each page view comes from makeSinglePhotoView and is bound to one URL string by
     * ImageViewHolder.
     */
    private val vpadapter = LLAdapter(Companion::makeSinglePhotoView, ::ImageViewHolder)


    private var bd: ImageDetailBundleData? = null
    private var vp: LLViewPager? = null
    private var ispostpone = false

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.imagedetail_layout, container, false)
    }


    override fun setupView(view: View) {
        vp = ImagedetailLayoutBinding.bind(view).imageDetailVp.apply {
            this.adapter = vpadapter
        }
        setEnterSharedElementCallback(object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                // Maps the first shared-element name to the page view at bd.index, so the move
                // animates from or to the photo shown. Nothing is mapped when bd is unset or that
                // page is not laid out.
                val index = bd?.index ?: return
                val vvh = (vp?.layoutManager as LinearLayoutManager).findViewByPosition(index) ?: return
                val name = names!![0]
                sharedElements?.put(name, vvh)
            }
        })
        // shared element move transitions
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        sharedElementReturnTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)

    }

    override fun adjustView(view: View) {
        printInfo("on adjust")
        // Held until a page has its bitmap; see startPostponedEnterTransition in binddata.
        postponeEnterTransition()
        ispostpone = true

        bd = getArgumentsData() as ImageDetailBundleData?
        vpadapter.llClearItem(false)
        vpadapter.llAddAllItem(bd!!.photourls)
        vpadapter.fragment = this

        vp?.selectPage(bd!!.index)

        // Rotation is unlocked to the sensor only after 400 ms. onBackPressed locks it back to
        // portrait before leaving.
        doOnLaunch({ delay(400) }) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Asks the adapter to rebind pages, so their images are loaded and refitted for the new
        // size.
        vpadapter.notifyDataSetChanged()
    }

    override fun onStart() {
        // The status bar stays hidden only while the fragment is started and is shown again in
        // onStop.
        hideStatusBar(requireActivity())
        super.onStart()
    }

    override fun onStop() {
        showStatusBar(requireActivity())
        super.onStop()
    }

    override fun onBackPressed() {
        // Runs only after preScaleOnBack has brought the current photo back to minimum scale.
        preScaleOnBack {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // If the screen is still landscape, touch is blocked for 400 ms so the rotation to
            // portrait can finish before the return transition runs.
            if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
                disableAllTouch(true)
                doOnLaunch({ delay(400) }) {
                    disableAllTouch(false)
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Writes the current page into bd.index before leaving. A zoomed photo is animated over 300 ms
     * to minScale, centred on its source image, with touch disabled, and backblock runs in
     * onComplete. An unzoomed photo runs backblock at once. With no pager, backblock never runs.
     */
    private fun preScaleOnBack(backblock:()->Unit){
        val i = vp?.currentPageIndex ?: return
        bd?.index = i
        printInfo("return index $i")
        val siv = vp?.layoutManager?.findViewByPosition(i) as LLScaleImageView
        if(siv.scale!=siv.minScale){
            // The centre is taken in source-image pixels, so a 4000x3000 image centres on (2000,
            // 1500).
            val cx = siv.sWidth.toFloat()
            val cy = siv.sHeight.toFloat()
            disableAllTouch(true)
            siv.animateScaleAndCenter(siv.minScale, PointF(cx/2,cy/2))
                ?.withDuration(300)
                ?.withOnAnimationEventListener(object :SubsamplingScaleImageView.OnAnimationEventListener{
                    override fun onComplete() {
                        disableAllTouch(false)
                        backblock()
                    }
                    override fun onInterruptedByNewAnim() {}
                    override fun onInterruptedByUser() {}
                })?.start()
        }else{
            backblock()
        }
    }

    class ImageViewHolder(itemview: View ) : LLViewHolder(itemview) {

        override fun binddata(vhdata: Any) {
            printInfo("image view holder bind $index")
            val imgurl  = vhdata as String
            val frag = fragment as ImageDetailFragment
            val iv = itemView as LLScaleImageView
            // The transition name is the URL, the same name navFrom passes for the start photo. It
            // is also checked again after loading.
            iv.transitionName = imgurl
            frag.doOnLaunch({
                // remote images use the disk cache, local ones do not
                val strategy = if (imgurl.startsWith("http", true)) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE
                // This blocking Glide get() runs in doOnLaunch's first block, and its result
                // reaches the block below as bmp.
                Bitmap.createBitmap(Glide.with(iv.context).asBitmap().load(imgurl).diskCacheStrategy(strategy).submit().get())
            }, {}) { bmp ->
                // A holder rebound to another URL meanwhile keeps the image of its new page.
                if (iv.transitionName != imgurl) return@doOnLaunch
                iv.imagepath = imgurl
                iv.setImage(ImageSource.bitmap(bmp))
                // The fit is applied once, after the next layout, so it uses the view's real size.
                // The listener then removes itself so later layouts keep the user's zoom.
                iv.addOnLayoutChangeListener(object: View.OnLayoutChangeListener{
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        iv.setScaleFit()
                        iv.resetScaleAndCenter()
                    }
                })
                // Whichever page finishes first releases the enter transition held in adjustView.
                frag.startPostponedEnterTransition()
            }
            // A tap on the photo goes back, through the same scale-down path as the back key.
            iv.unShakeClick { fragment?.onBackPressed() }
        }

        override fun onRecycleView(vhdata: Any) {
            printInfo("on recycler")
            super.onRecycleView(vhdata)

        }

    }

    /**
     * Travels in the navigation bundle under the key "data"; adjustView reads it back through
     * getArgumentsData.
     */
    @Parcelize
    data class ImageDetailBundleData(
        var photourls: List<String>,
        var index: Int
    ) : Parcelable

    companion object {
        fun navFrom(frag:LLNavFragment,actionid:Int, bd: ImageDetailBundleData, iv:View){
            printInfo("detailimg nav? ${bd.photourls.size} ${bd.index}")
            // An index past the list is ignored: with 3 URLs, index 3 does not navigate.
            if(bd.photourls.size<=bd.index)return
            frag.navTo(actionid,iv, bd.photourls[bd.index], bundleOf("data" to bd))
        }


        fun makeSinglePhotoView(parent:ViewGroup): View = LLScaleImageView(parent.context).apply {
            this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Works on the calling screen, alongside the pager of photos the detail screen is opened from.
     */
    class ImageDetailAdapter(val context: Context,rootview:ViewGroup){
        private var mRootview = rootview
        private var holderimg:ImageView? = null
        private var imagedetailivvp :LLViewPager? = null
        private var imagedetailbd:ImageDetailBundleData? = null

        fun gotoImageDetail(fragment:LLNavFragment, ivvp:LLViewPager ,urls: List<String>, actionid:Int){
            // A second open is ignored until clean removes the current placeholder.
            if(holderimg !=null) return
            val index = ivvp.currentPageIndex
            val iv =  ivvp.layoutManager!!.findViewByPosition(index)!!
            val loc = IntArray(2)
            iv.getLocationInWindow(loc)
            val ivy = loc[1].toFloat()
            val w = iv.width
            val h = iv.height
            holderimg = ImageView(context).apply {
                this.layoutParams = ViewGroup.LayoutParams(w,h)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            mRootview.addView(holderimg)
            val loc2 = IntArray(2)
            mRootview.getLocationInWindow(loc2)
            // Turns the window position into a position inside the root view: photo at window y
            // 400 and root at window y 100 give y 300.
            holderimg?.y = ivy - loc2[1]
            val bd = ImageDetailBundleData(urls,ivvp.currentPageIndex)
            imagedetailivvp = ivvp
            imagedetailbd = bd
            ImageDetailFragment.navFrom(fragment,actionid,bd,holderimg!!)
        }

        /**
         * Does nothing unless gotoImageDetail ran since the last clean.
         */
        fun ivvpReturnSelect(frag:LLNavFragment){
            if(imagedetailivvp==null || imagedetailbd==null) return
            // The return transition is held until the placeholder has loaded the photo at the
            // recorded index.
            frag.postponeEnterTransition()
            val bd = imagedetailbd!!
            val index = bd.index
            val url = bd.photourls[bd.index]
            holderimg?.load(url,animation = false, afterblock = {
                val dt = if(isAndroid10Q()) 50L else 300L
                frag.doOnLaunch({ delay(dt) }) {
                    frag.startPostponedEnterTransition()
                }
            })
            // The real pager is hidden while it jumps to the returned page, so only the
            // placeholder is seen animating. clean makes it visible again.
            imagedetailivvp?.visibility = View.INVISIBLE
            imagedetailivvp?.selectPage(index)

        }

        /**
         * Removes the placeholder and shows the pager again, after which gotoImageDetail can run
         * once more.
         */
        fun clean(){
            holderimg?.let { mRootview.removeView(it) }
            imagedetailivvp?.visibility = View.VISIBLE
            imagedetailivvp = null
            imagedetailbd = null
            holderimg = null
        }

    }

}
