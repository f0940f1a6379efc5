/*
 * Reacts to the soft keyboard opening and closing through KeyboardVisibilityEvent, with one
 * listener registered at construction according to Mode. VIEWHEIGHT resizes the view to the
 * visible window height. BOTTOMOFFSET sets a bottom margin so that the focused view among
 * calculateviews sits above the keyboard. NOTHING only notifies. Every mode passes through
 * localCallOnChange, which reports the focused view to the callback. Events are ignored while
 * activate is false or, in the first two modes, when view is null. unregister removes the
 * listener.
 */
package top.garlavik.msite

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class KeyBoardLayoutHelper(act:Activity, mode: Mode, view: View?) {
    private val unregistrar:Unregistrar

    private var focusedview:View? = null
    /**
     * In VIEWHEIGHT this is the visible height with the keyboard open, measured once; in
     * BOTTOMOFFSET it is the margin, recomputed on each open.
     */
    private var offsetValue = 0
    /**
     * Visible height with the keyboard closed, measured on the first close and then reused.
     */
    private var originValue = 0

    private var changeUnit:((Boolean, View?)->Unit)? = null

    private val activity = act

    /**
     * Extra gap in dp between the focused view and the keyboard, converted with dip2px.
     */
    var kbpadding = 0

    /**
     * Candidate views, each searched together with its descendants for focus.
     */
    var calculateviews:MutableList<View> = arrayListOf()
    var activate = true

    init {
        unregistrar = when(mode){
            Mode.VIEWHEIGHT -> {
                KeyboardVisibilityEvent.registerEventListener(act){isOpen ->
                    if (activate && view != null) {
                        if (isOpen) {
                            // Zero means not yet measured, so later opens keep the first height
                            // even if the keyboard size changes.
                            if (offsetValue==0) {
                                val r = Rect()
                                val decorView = activity.window.decorView
                                decorView.getWindowVisibleDisplayFrame(r)
                                offsetValue = r.bottom - r.top
                            }
                            view.layoutParams.height = offsetValue
                        }else{
                            if (originValue==0) {
                                val r = Rect()
                                val decorView = activity.window.decorView
                                decorView.getWindowVisibleDisplayFrame(r)
                                originValue = r.bottom - r.top
                            }
                            view.layoutParams.height = originValue

                        }
                        view.requestLayout()
                        localCallOnChange(isOpen)
                    }
                }
            }
            Mode.BOTTOMOFFSET -> {
                KeyboardVisibilityEvent.registerEventListener(act){isOpen ->
                    if (activate && view != null) {
                        // The view's params are cast to ConstraintLayout.LayoutParams, so the view
                        // must sit in a ConstraintLayout.
                        if (isOpen) {
                            val r = Rect()
                            val decorView = activity.window.decorView
                            decorView.getWindowVisibleDisplayFrame(r)
                            var focusView:View? = null
                            // forEach keeps overwriting, so the last focused candidate wins here,
                            // while localCallOnChange picks the first.
                            calculateviews.forEach {
                                if (checkFocus(it)) focusView = it
                            }
                            if (focusView != null) {
                                val etBottomArray = intArrayOf(0, 0)
                                focusView?.getLocationInWindow(etBottomArray)
                                val etBottom = etBottomArray[1] + focusView!!.height
                                // Example: focused bottom 1500, visible bottom 1200 and kbpadding
                                // giving 20 px yields a 320 margin; a view already above the
                                // keyboard gives a negative value, clamped to 0.
                                val value = etBottom - r.bottom + dip2px(kbpadding)
                                offsetValue = if (value > 0) {
                                    value
                                }else{
                                    0
                                }
                            }else{
                                // With no focused candidate, the margin equals the window height
                                // hidden below the visible frame, e.g. 2000 − 1200 = 800.
                                offsetValue = decorView.height - r.bottom
                            }
                            (view.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = offsetValue
                        }else{
                            (view.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 0

                        }
                        view.requestLayout()
                        localCallOnChange(isOpen)
                    }
                }
            }
            Mode.NOTHING -> {
                KeyboardVisibilityEvent.registerEventListener(act){isOpen ->
                    if (activate) {
                        localCallOnChange(isOpen)
                    }
                }
            }
        }
    }

    /**
     * Only one callback is held, and a new call replaces the previous one.
     */
    fun callOnChange(block:(Boolean,View?)->Unit){
        changeUnit = block
    }

    /**
     * Does nothing unless the activity is a MainActivity.
     */
    fun bindLLInputBox(ib:LLInputBox){
        val ay = activity
        if (ay is MainActivity) ay.bindLLInputBox(ib)
    }

    /**
     * Also drops the callback, so no further changes are reported.
     */
    fun unregister(){
        unregistrar.unregister()
        changeUnit = null
        val ay = activity
        if (ay is MainActivity) ay.unbindLLInputBox()
    }

    /**
     * On close, the stored view loses focus and is still passed to the callback before it is
     * reset.
     */
    private fun localCallOnChange(isOpen:Boolean){
        if (isOpen){
            for (it in calculateviews) {
                if (checkFocus(it)){
                    focusedview = it
                    break
                }
            }
            changeUnit?.invoke(isOpen, focusedview)
        }else{
            focusedview?.clearFocus()
            changeUnit?.invoke(isOpen, focusedview)
            focusedview = null
        }
    }

    /**
     * Depth-first search that is true if v or any descendant has focus.
     */
    private fun checkFocus(v:View):Boolean{
        if (v.isFocused) return true
        if (v is ViewGroup){
            v.children.forEach {
                if (checkFocus(it)) return true
            }
        }
        return false
    }

    enum class Mode{
        VIEWHEIGHT,
        BOTTOMOFFSET,
        NOTHING
    }
}
