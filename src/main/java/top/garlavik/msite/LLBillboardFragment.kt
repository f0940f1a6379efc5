/*
 * Shows an announcement dialog with clickable links in its text and three action buttons. Callers
 * set the content, links, title and callbacks before the view is created, because onCreateView
 * copies sp and titletext into the views only once. addSpan works only after setContent. Back
 * presses and outside taps never dismiss the dialog, so closing it is left to the callbacks or
 * other code.
 */
package top.garlavik.msite

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import top.garlavik.msite.databinding.AfficheLayoutBinding

//公告页面
class LLBillboardFragment:DialogFragment() {
    private lateinit var binding: AfficheLayoutBinding
    private var sp:SpannableString? = null
    private var blockagree:(()->Unit)? = null
    private var blockrefuse:(()->Unit)? = null
    private var blockguest:(()->Unit)? = null
    private var titletext = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.affiche_layout,container)
        binding = AfficheLayoutBinding.bind(v)

        binding.afficheCtv.text = sp
        // Without LinkMovementMethod, the ClickableSpans added by addSpan would not react to taps.
        binding.afficheCtv.movementMethod = LinkMovementMethod.getInstance()
        binding.afficheBtv0.unShakeClick{ blockagree?.invoke()}
        binding.afficheBtv1.unShakeClick{ blockrefuse?.invoke()}
        binding.afficheBtv2.unShakeClick{ blockguest?.invoke()}

        //设置标题
        binding.afficheTitletv.text = titletext

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(false)
        // Returning true for BACK consumes it; other keys pass through.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
        return v
    }

    override fun onStart() {
        super.onStart()
        //设置宽高
        setWH()
    }

    private fun setWH(){
        val width: Int
        val height: Int
        // When attached to an Activity, the dialog takes 78% of the window width and 65% of its
        // height, e.g. 1080x2340 gives 842x1521.
        if( context is Activity){
            printInfo("is activity")
            val wh = getWindowSize(requireActivity())
            width =(wh[0]*0.78).toInt()
            height =(wh[1]*0.65).toInt()
        }else{
            // Otherwise it uses a fixed 300x600 dp, converted to pixels.
            width = dip2px(300)
            height = dip2px(600)
        }
        // Done in onStart because the dialog window exists by then.
        dialog?.window?.setLayout(width,height)
    }

    fun setContent(str: String){
        // This replaces any spans added earlier, so call it before addSpan.
        sp = SpannableString(str)
    }

    fun setAgreeBlock(b:()->Unit){
        blockagree = b
    }

    fun setRefuseBlock(b:()->Unit){
        blockrefuse = b
    }

    fun setOtherBlock(b:()->Unit){
        blockguest = b
    }

    fun addSpan(str:String,b:()->Unit){
        val sp = this.sp?:return
        // Only the first occurrence of str is linked; e.g. "terms" found at index 10 gives the
        // range 10 to 15, with the end exclusive.
        val start = sp.indexOf(str)
        val end = start + str.length
        sp.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    b()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Link color is kept, without an underline.
                    ds.color = ds.linkColor
                    ds.isUnderlineText = false
                }

            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.sp = sp
    }

    fun setTitle(str:String){
        titletext = str
    }
}
