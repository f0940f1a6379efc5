/*
 * A prompt popup with a title bar, hint text or custom content, and confirm and cancel buttons.
 * Callers configure it through the setters, then show it on an anchor. An optional mask view
 * appears with it and is hidden again on dismissal. Cancel dismisses even when no handler is set,
 * and both button setters dismiss after running the caller's block.
 */
package top.garlavik.msite

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import com.labo.kaji.relativepopupwindow.RelativePopupWindow

import android.view.View

import top.garlavik.msite.databinding.PromptLayoutBinding

class PromptPopupWindow(context: Context) : RelativePopupWindow(context) {
    private val titletext:TextView
    val enterbtn:Button
    private val hinttv: TextView
    val cancelbtn: Button
    private val mContext : Context
    private val flayout:FrameLayout

    var maskbg: LLMaskView? = null

    init {
        mContext=context
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        val inflate = LayoutInflater.from(context).inflate(R.layout.prompt_layout, null)
        contentView = inflate
        val binding=PromptLayoutBinding.bind(inflate)
        titletext = binding.ppwTitle
        enterbtn = binding.enterBtn
        hinttv = binding.hinttv
        cancelbtn = binding.cancelBtn
        flayout = binding.ppwFlayout
        this.setBackgroundDrawable(null)
        // Focusable so the popup takes input focus while it is shown.
        this.isFocusable = true
        cancelbtn.unShakeClick {
            this.dismiss()
        }
    }



    fun setOnEnter(block: (View) -> Unit){
        enterbtn.unShakeClick {
            block(it)
            dismiss()
        }
    }

    fun setOnCancel(block: (View) -> Unit){
        cancelbtn.unShakeClick {
            block(it)
            dismiss()
        }
    }


    fun setTitleStr(titlestr:String){
        titletext.text=titlestr
    }

    fun setHintStr(hint:String){
        hinttv.text=hint
    }

    /**
     * Hides the hint so the custom view takes its place inside the frame; each call adds another
     * view.
     */
    fun addCustomView(cv: View){
        hinttv.visibility=View.GONE
        flayout.addView(cv)
    }

    /**
     * c is a color resource id that is resolved through the context, not a color value.
     */
    fun setBarColor(c: Int){
        val color = mContext.getColor(c)
        this.titletext.setBackgroundColor(color)
    }

    fun setOKText(str: String){
        this.enterbtn.text = str
    }

    fun setCancelText(str: String){
        this.cancelbtn.text = str
    }


    override fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        maskbg?.show()
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen)
    }

    /**
     * Because dismiss is overridden here, every path through it also hides the mask, including the
     * button handlers above.
     */
    override fun dismiss() {
        this.maskbg?.hide()
        super.dismiss()
    }
}
