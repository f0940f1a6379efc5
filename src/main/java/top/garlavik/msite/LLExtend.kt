/*
 * Kotlin extension helpers for Android views, lists, images and ints, with no state of their own
 * beyond view tags and the animators they start. Several view animations drive properties frame by
 * frame from a ValueAnimator update listener, and their end blocks run from inside that listener.
 * fadeVisibility and alphaChange work as a pair: the fade animator is kept in the view's tag_alpha
 * slot so that a later fade can cancel it first. Glide loaders pick disk caching by URI scheme.
 * getLayoutScrollPosition and setLayoutScrollPosition save and restore a list position as an
 * (adapter position, top offset) pair.
 */
package top.garlavik.msite

import android.animation.AnimatorInflater
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.flexbox.FlexboxItemDecoration

import me.everything.android.ui.overscroll.IOverScrollDecor
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Formats with String.format and the default locale, so the decimal separator follows the device;
 * for example 3.14159f.format(2) gives "3.14".
 */
fun Float.format(i: Int)=String.format("%.${i}f",this)


/**
 * Inflates an animator resource, targets this view and starts it; the animator is not returned, so
 * callers cannot cancel it.
 */
fun View.runAnimator(resid:Int){
    val anim=AnimatorInflater.loadAnimator(context,resid)
    anim.setTarget(this)
    anim.start()
}


/**
 * Always fades from fully transparent or fully opaque rather than from the current alpha, over 300
 * ms.
 */
fun View.fadeVisibility(visible:Boolean){
    // Cancelling the previous fade first stops its update listener, so a half-done fade-out can no
    // longer set GONE after a fade-in has begun.
    val last=getTag(R.id.tag_alpha)
    if (last is ValueAnimator){
        last.cancel()
    }
    if (visible){
        visibility=View.VISIBLE
        alphaChange(0f,1f,300){
            isEnabled=true
        }
    }else{
        // The view is disabled at once on hide but only re-enabled when the fade-in reaches alpha
        // 1, so it takes no clicks while partly shown.
        isEnabled=false
        alphaChange(1f,0f,300){
            visibility=View.GONE
        }
    }
}



//平移动画
fun View.translation(dx:Float,dy:Float,duration:Long,endblock:()->Unit) {
    // The offsets are relative to the current translation: with translationX at 10 and dx 20, the
    // view moves from 10 to 30.
    val fromX=this.translationX
    val fromY=this.translationY
    val toX=dx+fromX
    val toY=dy+fromY
    val anim = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("x", fromX, toX),
            PropertyValuesHolder.ofFloat("y", fromY, toY))
    anim.addUpdateListener { animation ->
        val x = animation.getAnimatedValue("x") as Float
        val y = animation.getAnimatedValue("y") as Float
        this.translationX=x
        this.translationY=y
        // The end block runs once, on the final frame, even when the move is zero.
        if (animation.animatedFraction==1f){
            endblock()
        }
    }
    anim.duration=duration
    anim.start()
}
/**
 * Top-level wrappers like this one take the view as their first argument and use a distinct JVM
 * name, so Java code can call them as plain static methods.
 */
@JvmName("translationOf") fun translation(view: View, translationX: Float = 0f, translationY: Float = 0f, duration: Long, endblock: () -> Unit) = view.translation(translationX, translationY, duration, endblock)
//平移动画
fun View.translation(dx:Float,dy:Float,interpolator: EaseCubicInterpolator,duration:Long,endblock:()->Unit) {
    // Same relative move as the overload above, but with the given EaseCubicInterpolator shaping
    // the motion.
    val fromX=this.translationX
    val fromY=this.translationY
    val toX=dx+fromX
    val toY=dy+fromY
    val anim = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("x", fromX, toX),
            PropertyValuesHolder.ofFloat("y", fromY, toY))
    anim.interpolator = interpolator
    anim.addUpdateListener { animation ->
        val x = animation.getAnimatedValue("x") as Float
        val y = animation.getAnimatedValue("y") as Float
        this.translationX=x
        this.translationY=y
        // The end block fires from the update listener on the frame where the fraction reaches 1.
        if (animation.animatedFraction==1f){
            endblock()
        }
    }
    anim.duration=duration
    anim.start()
}



/**
 * The end block runs from the update listener when the animated alpha equals the target value.
 */
fun View.alphaChange(from:Float,to:Float,duration:Long,endblock:()->Unit){
    val anim = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("alpha",from,to))
    anim.addUpdateListener {  animation ->
        val a = animation.getAnimatedValue("alpha") as Float
        this.alpha=a
        if (a==to){
            endblock()
        }
    }
    anim.duration=duration
    anim.start()
    // The animator is stored under tag_alpha so that fadeVisibility can find it and cancel it later.
    setTag(R.id.tag_alpha,anim)
}
@JvmName("alphaChangeOf") fun alphaChange(view: View, from: Float, to: Float, duration: Long, endblock: () -> Unit) = view.alphaChange(from, to, duration, endblock)

fun View.transitionBackground(from:Int,to:Int,duration:Long){
    // The int animated here is the alpha channel (0 to 255) of a black background; from 0 to 128
    // fades from transparent to half-opaque black.
    val anim = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofInt("alpha",from,to))
    anim.addUpdateListener {  animation ->
        val a = animation.getAnimatedValue("alpha") as Int
        this.setBackgroundColor(Color.argb(a,0,0,0))
    }
    anim.duration=duration
    anim.start()
}

/**
 * Only checks the view's context directly; a context of any other type, including a wrapper,
 * yields null.
 */
fun View.getActivity(): Activity? {
    if (context is Activity) {
        return context as Activity
    }
    return null
}
@JvmName("getActivityOf") fun getActivity(view: View): Activity? = view.getActivity()


/**
 * 整型转数组
 */

fun Int.toByteArray():ByteArray{
    // Writes little-endian, lowest byte first: 0x01020304 becomes [0x04, 0x03, 0x02, 0x01].
    val len=4
    val b = ByteArray(len)
    var i=this
    for (a in 0 until len){
        b[a] = (i and 0xff).toByte()
        i=i shr 8
    }
    return b
}

/**
 * 类型转化，数组到int
 * @param b 要转化的字节数组
 */
fun intfromByteArray(b: ByteArray):Int {
    // Reverses toByteArray: byte a is shifted left by 8 times a, so [0x04, 0x03, 0x02, 0x01] gives
    // 0x01020304; an empty array gives 0.
    var res=0
    val len=b.size
    for (a in 0 until len) {
        res=res or((b[a].toInt() and 0xff) shl a * 8)
    }
    return res
}


/**
 * Clears the backgrounds of the SearchView's internal plate views; the safe calls make this a
 * no-op if either view is not found.
 */
fun SearchView.hideUnderLine(){
    val searchPlate = findViewById<View>(R.id.search_plate)
    val submitArea = findViewById<View>(R.id.submit_area)
    searchPlate?.background = null
    submitArea?.background = null
}

/**
 * Unlike hideUnderLine, this and setTextGravity expect the internal text field to exist.
 */
fun SearchView.setTextSize(size:Float){
    findViewById<TextView>(R.id.search_src_text).setTextSize(TypedValue.COMPLEX_UNIT_SP,size)
}

fun SearchView.setTextGravity(gravity:Int){
    findViewById<TextView>(R.id.search_src_text).gravity=gravity
}


fun TextView.setSourceHanSans(){
    // Loads the font from assets on every call.
    typeface= Typeface.createFromAsset(context.assets, "SourceHanSansCN-Normal.ttf")
}

fun Activity.goDesktopHome(){
    // Sends the user to the launcher through a HOME intent without finishing this activity.
    val intent = Intent(Intent.ACTION_MAIN)
    intent.addCategory(Intent.CATEGORY_HOME)
    startActivity(intent)
}

/**
 * Clears any pending Glide request and resource bound to this view.
 */
fun ImageView.clean()=Glide.with(this).clear(this)


fun ImageView.loadBitmap(bmp: Bitmap,ro:RequestOptions?=null){
    var r=Glide.with(this)
            .load(bmp)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
    if (ro!=null){
        r=r.apply(ro)
    }
    r.into(this)
}
@JvmName("loadBitmapOf") fun loadBitmap(iv: ImageView, bmp: Bitmap, ro: RequestOptions? = null) = iv.loadBitmap(bmp, ro)


/**
 * A null url does nothing. A url starting with "default" or "system" is replaced by a bundled raw
 * avatar resource.
 */
fun ImageView.load(url:String?, ro:RequestOptions?=null, animation:Boolean=true, forceanimation:Boolean=false){
    if (url==null)return
    var uri = url
    if (uri.startsWith("default")) {
        uri = getUriFromRes(context, R.raw.defaultavatar2)
    }
    if (uri.startsWith("system")) {
        uri = getUriFromRes(context, R.raw.navatar)
    }
    // Only URIs starting with http, in any letter case, use Glide's disk cache; local and resource
    // URIs skip it.
    val cacheStrategy= when {
            uri.startsWith("http",true) -> DiskCacheStrategy.AUTOMATIC
            else -> DiskCacheStrategy.NONE
    }
    var r= Glide.with(this)
            .load(uri)
            .diskCacheStrategy(cacheStrategy)
    if (animation){
        // forceanimation swaps the standard cross-fade for DrawableAlwaysCrossFadeFactory.
        r=r.transition(if (forceanimation) DrawableTransitionOptions.with(DrawableAlwaysCrossFadeFactory()) else DrawableTransitionOptions.withCrossFade())
    }
    if (ro!=null){
        r=r.apply(ro)
    }
    r.into(this)
}
@JvmName("loadOf") fun load(iv: ImageView, url: String?, ro: RequestOptions? = null) = iv.load(url, ro)

/**
 * Unlike the overload above, only the "default" prefix is mapped to a bundled avatar here.
 */
fun ImageView.load(url:String?, ro:RequestOptions?=null, animation:Boolean=true, afterblock:()->Unit){
    if (url==null)return
    val uri = when {
        url.startsWith("default") -> getUriFromRes(context, R.raw.defaultavatar2)
        else -> url
    }
    val cacheStrategy= when {
            uri.startsWith("http",true) -> DiskCacheStrategy.AUTOMATIC
            else -> DiskCacheStrategy.NONE
    }
    var r= Glide.with(this)
            .load(uri)
            .diskCacheStrategy(cacheStrategy)
    if (animation){
        r=r.transition(DrawableTransitionOptions.withCrossFade())
    }
    if (ro!=null){
        r=r.apply(ro)
    }
    // afterblock runs on both success and failure; returning false lets Glide still set the result
    // or error drawable on the view.
    r.listener(object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            afterblock()
            return false
        }
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            afterblock()
            return false
        }
    }).into(this)
}


fun ImageView.setTintColor(c:Context,cid:Int)= setImageTintList(c.getColorStateList(cid))

fun View.setBGTintColor(c:Context,cid:Int)= setBackgroundTintList(c.getColorStateList(cid))

/**
 * Needs the adapter set first; with no adapter nothing is registered.
 */
fun RecyclerView.registerScroll0Observer(){
    val ad=adapter?:return
    ad.registerAdapterDataObserver(scroll0Observer(this))
}

/**
 * Only LLAdapter adapters are handled; incremental mode passes the new rows with index 0,
 * otherwise the whole list is replaced.
 */
fun RecyclerView.refreshData(datas:List<Any>,incrupdate:Boolean){
    val adapter=adapter?:return
    if (adapter is LLAdapter){
        if (incrupdate){
            // Read before inserting, since the insert changes datalist; a list that was empty
            // jumps to the top instead of smooth scrolling.
            val hadRows=!adapter.datalist.isEmpty()
            adapter.llRangeInsertItem(datas,0,true)
            if (hadRows){
                smoothScrollToPosition(0)
            }else{
                scrollToPosition(0)
            }
        }else{
            adapter.llNotifyAllItemChange(datas)
        }
        adapter.checkEmpty()
    }
}
@JvmName("refreshDataOf") fun <T> refreshData(rv: RecyclerView, datas: List<Any>, incrupdate: Boolean) = rv.refreshData(datas, incrupdate)

fun RecyclerView.enableOverScroll(orientation: Int): IOverScrollDecor = OverScrollDecoratorHelper.setUpOverScroll(this, orientation)

/**
 * Each item gets half the spacing on both sides, so neighbours are a full spacing apart; the first
 * item uses start and the last uses end instead. With spacing 8, neighbours sit 4 + 4 apart.
 * fromend swaps the sides for layouts that run from the far end.
 */
fun RecyclerView.setLinearItemDecoration(spacing:Int, start:Int, end:Int, fromend:Boolean=false){
    addItemDecoration(object :RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val c=parent.adapter?.itemCount?:return
            // Managers that are not a LinearLayoutManager or a subclass get no offsets.
            if (parent.layoutManager !is LinearLayoutManager){
                return
            }
            val position = parent.getChildAdapterPosition(view)
            val manager=(parent.layoutManager as LinearLayoutManager)
            val v=spacing.dip2px()/2
            if (manager.orientation==LinearLayoutManager.VERTICAL){
                if (!fromend){
                    outRect.top= if (position==0) start.dip2px() else v
                    outRect.bottom= if (position==c-1) end.dip2px() else v
                }else{
                    outRect.bottom= if (position==0) start.dip2px() else v
                    outRect.top= if (position==c-1) end.dip2px() else v
                }
            }else if (!fromend){
                outRect.left= if (position==0) start.dip2px() else v
                outRect.right= if (position==c-1) end.dip2px() else v
            }else{
                outRect.right= if (position==0) start.dip2px() else v
                outRect.left= if (position==c-1) end.dip2px() else v
            }
        }
    })
}


fun RecyclerView.setFlexItemDecoration(dpw:Int,dph:Int){
    val decoration = FlexboxItemDecoration(context)
    // Only the drawable's size matters here: no color or shape is set on it, and it sets the
    // horizontal and vertical gaps in the flex layout.
    val drawable= GradientDrawable()
    drawable.setSize(dpw.dip2px(),dph.dip2px())
    decoration.setDrawable(drawable)/* 水平和垂直都要显示分割线 */
    decoration.setOrientation(FlexboxItemDecoration.BOTH)
    addItemDecoration(decoration)
}


fun RecyclerView.fixScrollBug(){
    // Calls RecyclerView's own scroll-state hook directly with the idle state.
    onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE)
}
@JvmName("fixScrollBugOf") fun fixScrollBug(rv: RecyclerView) = rv.fixScrollBug()

/**
 * Truncates by display width rather than by char count. A maxlength of 0 or less returns the
 * string unchanged. With "abc" and maxlength 2, the count reaches 3 at 'c', pos is 3, and the
 * result is "ab...".
 */
fun String.subUIString(maxlength:Int):String{
    if (maxlength<=0)return this
    var curlength=0
    val totallength=length
    var pos=0
    while (pos<totallength){
        val c=get(pos++)
        // CJK ideographs count as two, line breaks count as nothing
        var w=if (c in '\u4e00' until '\ua000') 2 else 1
        if (c=='\n'){
            w=0
        }
        curlength+=w
        if (curlength>maxlength){
            return substring(0,pos-1)+"..."
        }
    }
    return this
}


/**
 * Returns the first visible adapter position and that item's top in pixels; when no view is found
 * for it, the offset is 0.
 */
fun LinearLayoutManager.getScrollPosition(): Pair<Int, Int> {
    val firstVisibleItemPosition = findFirstVisibleItemPosition()
    val v = findViewByPosition(firstVisibleItemPosition)
    return firstVisibleItemPosition to (v?.top ?: 0)
}


fun RecyclerView.getLayoutScrollPosition():Pair<Int,Int>{
    when(layoutManager){
        is LinearLayoutManager->{
            return (layoutManager as LinearLayoutManager).getScrollPosition()
        }
        is StaggeredGridLayoutManager ->{
            // Only the first span's first visible item is used; a negative position, as in an
            // empty list, falls through to (0, 0).
            val manager=(layoutManager as StaggeredGridLayoutManager)
            val spanCount=manager.spanCount
            val firstPositions=manager.findFirstVisibleItemPositions(IntArray(spanCount))
            if (firstPositions[0]>=0){
                val v=manager.findViewByPosition(firstPositions[0])!!
                return firstPositions[0] to v.top
            }
        }
    }
    return 0 to 0
}

/**
 * Restores a pair from getLayoutScrollPosition; other layout managers are left unchanged.
 */
fun RecyclerView.setLayoutScrollPosition(pair:Pair<Int,Int>){
    when(layoutManager){
        is LinearLayoutManager->{
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(pair.first,pair.second)
        }
        is StaggeredGridLayoutManager ->{
            (layoutManager as StaggeredGridLayoutManager).scrollToPositionWithOffset(pair.first,pair.second)
        }
    }
}


/**
 * Animates a fractional page value and feeds it to onPageScrolled, so the indicator slides as if
 * pages were dragged. The caller must start the returned 350 ms animator. From page 1 to 3, v runs
 * 0 to 2 from index 1: at v 1.25 it reports page 2 with offset 0.25, and at the end page 3 with
 * offset 0. Moving backwards runs v from the distance down to 0.
 */
fun MagicIndicator.bindPagelikeAnimator(oldSelect:Int,select:Int):ValueAnimator{
    val v1=if (select>oldSelect) 0f else (oldSelect-select).toFloat()
    val v2=if (select>oldSelect) (select-oldSelect).toFloat() else 0f
    val index=if (select>oldSelect) oldSelect else select
    val animator=ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("scrolled",v1,v2))
    animator.addUpdateListener{ animation->
        val v = animation.getAnimatedValue("scrolled") as Float
        // v*1000 % 1000 * 0.001 keeps the fractional part of v: 1.25 gives 1250 % 1000 = 250, then
        // 0.25.
        val offset=v*1000%1000*0.001f
        val page=index+Math.floor(v.toDouble()).toInt()
        // at the end value, settle on the selected page
        val pageOffset=if (v==v2) 0f else offset
        val position=if (v==v2) select else page
        onPageScrolled(position,pageOffset,0)
    }
    animator.setDuration(350)
    return animator
}


/**
 * Clicks are dropped whenever UnShakeClickHelper.isLock() returns true.
 */
fun View.unShakeClick(block:(View)->Unit){
    setOnClickListener {
        if (UnShakeClickHelper.isLock()){
            return@setOnClickListener
        }
        block(it)
    }
}
@JvmName("unShakeClickOf") fun unShakeClick(view: View, block: (View) -> Unit) = view.unShakeClick(block)

/**
 * rep is passed to YoYo as the repeat count, as in the two helpers below.
 */
fun View.yoyoShake(time:Long=500L,rep:Int=0){
    YoYo.with(Techniques.Swing).duration(time).repeat(rep).playOn(this)
}

fun View.yoyoRubberBand(time:Long=500L,rep:Int=0){
    YoYo.with(Techniques.RubberBand).duration(time).repeat(rep).playOn(this)
}

fun View.yoyoPulse(time:Long=500L,rep:Int=0){
    YoYo.with(Techniques.Pulse).duration(time).repeat(rep).playOn(this)
}

/**
 * Sets bit n when x is true and clears it otherwise: 0b0101.changeBitAt(1, true) is 0b0111, and
 * 0b0101.changeBitAt(0, false) is 0b0100.
 */
fun Int.changeBitAt(n:Int,x:Boolean)= if(x) this or (1 shl n) else this and (1 shl n).inv()
/**
 * Infix and binds tighter than ==, so this tests ((this shr n) and 1) == 1; 0b0100.getBitAt(2) is
 * true.
 */
fun Int.getBitAt(n:Int)=(this shr n)and 1 == 1
