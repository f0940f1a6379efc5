/*
 * A horizontal RecyclerView that works as a one-page-at-a-time pager through a PagerSnapHelper. It
 * reports the current page and scroll progress to an OnPageChangeCallBack, which bindIndicator
 * wires to a MagicIndicator. onScrolled adds each dx to scrolledx and splits it into a page and a
 * fraction. At idle, onScrollStateChanged settles currentpage and resets scrolledx to an exact
 * page multiple. selectPage sets ischanging so the layout manager can still move when
 * setCanScroll(false) is in force. Touch handling claims the gesture on down and can release it to
 * the parent by swipe angle or at the first or last page.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import net.lucode.hackware.magicindicator.MagicIndicator
import kotlin.math.abs
import kotlin.math.hypot

/**
 * 需要处理其边界,
 *  左为0,右为n-1 否则需要不要让其拦截滑动事件
 * */

class LLViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    init {
        tag = "default"
    }

    private val llm = object : LinearLayoutManager(context, HORIZONTAL, false) {
        // Reserves extra layout space on both sides equal to the first value getWindowSize gives
        // for the activity; when getActivity finds none, the array is left as passed in.
        override fun calculateExtraLayoutSpace(state: State, extraLayoutSpace: IntArray) {
            getActivity(this@LLViewPager)?.let {
                extraLayoutSpace[0] = getWindowSize(it)[0]
                extraLayoutSpace[1] = extraLayoutSpace[0]
            }
        }

        override fun canScrollHorizontally(): Boolean {
            // Scrolling is off while canscroll is false, except during a selectPage change.
            return (canscroll || ischanging) && super.canScrollHorizontally()
        }

        override fun canScrollVertically(): Boolean {
            return (canscroll || ischanging) && super.canScrollVertically()
        }
    }
    private var ischanging = false
    private var currentpage = -1
    /**
     * Running horizontal offset in pixels from page 0, used for the page math in onScrolled.
     */
    private var scrolledx = 0
    private val snaphelper = PagerSnapHelper()
    private var canscroll = true
    /**
     * While true, near-axis swipes never go to the parent at the edges; only off-axis swipes
     * release it.
     */
    var interceptWhenOverbounds = true
    private var startpos = 0
    var listener: OnPageChangeCallBack? = null

    init {
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        llm.isItemPrefetchEnabled = true
        llm.initialPrefetchItemCount = 2
        layoutManager = llm
        overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attached here, so snapping applies only when the pager is inflated from XML.
        snaphelper.attachToRecyclerView(this)
        setItemViewCacheSize(2)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        fixScrollBug(this)
    }

    fun selectPage(position: Int, smooth: Boolean = false) {
        // Asking for the current page returns before ischanging is set.
        if (position == currentpage) return
        ischanging = true
        printInfo("select page $position $smooth")
        if (smooth) {
            smoothScrollToPosition(position)
        } else {
            llm.scrollToPositionWithOffset(position, 0)
            // The running offset is set directly to page times width. For example, page 3 at width
            // 1080 gives 3240. Before the first layout width is 0; the idle pass after it sets it.
            scrolledx = position * width
        }
    }

    fun setCanScroll(canscroll: Boolean) {
        this.canscroll = canscroll
    }

    fun getCurrentPageIndex(): Int {
        return currentpage
    }
    /**
     * The JVM name keeps this getter from clashing with getCurrentPageIndex().
     */
    @get:JvmName("currentPageIndex") val currentPageIndex: Int get() = currentpage

    override fun onScrollStateChanged(state: Int) {
        listener?.onPageStateChanged(state)
        when (state) {
            SCROLL_STATE_IDLE -> {
                ischanging = false
                // currentpage changes only when the first fully visible item equals the first
                // visible one, so exactly one page fills the view. If idle between pages, first is
                // -1 and srcfirst is 2, so nothing changes.
                val first = llm.findFirstCompletelyVisibleItemPosition()
                val srcfirst = llm.findFirstVisibleItemPosition()
                //选中的中间有时没有触发滑动,调试可以看到上次完全滑动到的页面,但是没有滑动到选中的页面
                if (currentpage != first) {
                    if (srcfirst == first) {
                        currentpage = if (srcfirst < 0) 0 else srcfirst
                        // Snapping to a page multiple drops any drift left by the summed dx
                        // values.
                        scrolledx = currentpage * width
                        listener?.onPageSelected(currentpage)
                    }
                }
            }
        }
    }

    override fun onScrolled(dx: Int, dy: Int) {
        scrolledx += dx
        listener?.let {
            // At width 1080 and scrolledx 1620, this gives page 1, offset 540 and fraction 0.5.
            val page = scrolledx / width
            val offset = scrolledx % width
            val offsetpercent = offset.toFloat() / width.toFloat()
            listener?.onPageChanging(page, offsetpercent, offset)
        }
        super.onScrolled(dx, dy)
    }

    var scrolldegrees = 15//偏离小于scrolldegree度时,允许外部view的垂直的滑动
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // During a programmatic change with scrolling disabled, every touch is dropped.
        if ((!canscroll) && ischanging)
            return false
        return super.dispatchTouchEvent(ev)
    }

    private var beforeX = 0f
    private var beforeY = 0f
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        controlInterceptTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        controlInterceptTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    private fun controlInterceptTouchEvent(ev: MotionEvent?) {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
                beforeX = ev.x
                beforeY = ev.y
                // The page fully visible at down; a move ignores the edge logic once this no
                // longer matches.
                startpos = llm.findFirstCompletelyVisibleItemPosition()
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - beforeX
                val dy = ev.y - beforeY
                if (dx != 0.0f || dy != 0f) {
                    val radian = Math.atan2(abs(dy).toDouble(), abs(dx).toDouble()).toFloat()
                    val degree = Math.toDegrees(radian.toDouble())
                    val distance = hypot(dx, dy)
                    var stopintercept = false
                    // A horizontal pager counts a swipe as near-axis under scrolldegrees from
                    // horizontal. For example, dx 50 with dy 5 is about 6 degrees.
                    stopintercept = if (llm.orientation == LinearLayoutManager.HORIZONTAL) {
                        degree < scrolldegrees
                    } else {//垂直
                        degree > (90 - scrolldegrees)
                    }
                    if (distance > 80) {
                        return
                    }
                    if (stopintercept) {
                        if (interceptWhenOverbounds)
                            return//仅当越界才会改变拦截
                        val pos = llm.findFirstCompletelyVisibleItemPosition()
                        if (pos != startpos)//开始已经移动下页了,当前滑动的元素现在找不到了
                            return
                        val itemcount = adapter!!.itemCount
                        //到达边界时交给外部view
                        if (llm.orientation != HORIZONTAL) {
                            // For example, dy below 0 on the last item or dy above 0 on the first
                            // lets the parent take over; the horizontal branch does the same with
                            // dx.
                            if (dy < 0 && pos == (itemcount - 1) || dy > 0 && pos == 0)
                                parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            if (dx < 0 && pos == (itemcount - 1) || dx > 0 && pos == 0)
                                parent.requestDisallowInterceptTouchEvent(false)
                        }
                    } else {
                        // An off-axis swipe frees the parent. If the grandparent is an
                        // LLVerticalRecyclerView, views above it are told again not to intercept,
                        // so that list takes the gesture.
                        parent.requestDisallowInterceptTouchEvent(false)
                        val parentview = parent.parent
                        if (parentview is LLVerticalRecyclerView) {
                            parentview.parent.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
    }

    fun bindIndicator(indicator: MagicIndicator) {
        // Replaces any earlier listener and forwards each callback unchanged to the indicator.
        this.listener = object : OnPageChangeCallBack {
            override fun onPageSelected(position: Int) {
                indicator.onPageSelected(position)
            }

            override fun onPageChanging(position: Int, offset: Float, offsetpixels: Int) {
                indicator.onPageScrolled(position, offset, offsetpixels)
            }

            override fun onPageStateChanged(state: Int) {
                indicator.onPageScrollStateChanged(state)
            }
        }
    }

    /**
     * Only onPageSelected must be implemented; the other two do nothing by default.
     */
    interface OnPageChangeCallBack {
        fun onPageSelected(position: Int)
        fun onPageChanging(position: Int, offset: Float, offsetpixels: Int) {}
        fun onPageStateChanged(state:Int){}
    }
}//end of class
