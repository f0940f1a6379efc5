/*
 * Provides a slide-in panel for adding, replacing or deleting a text impression on a post. show()
 * takes a view holder, reads its post data, fills in the existing word, opens the keyboard and
 * slides the panel in behind a mask. The confirm button compares the input with the post's stored
 * impression to decide whether to delete, send or just close. Requests run through the fragment,
 * and on success the post data is updated and the holder rebound. fragment must be assigned before
 * show() or any click, since it is lateinit.
 */
package top.garlavik.msite

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import top.garlavik.msite.databinding.PostAddimpressLayoutBinding
import top.garlavik.msite.web.LLPostData

@SuppressLint("ViewConstructor")
class LLPostAddImpressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0,
        defStyleRes: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttrs, defStyleRes) {
    private val binding: PostAddimpressLayoutBinding
    private var pddata: LLPostData? = null
    lateinit var fragment: LLNavFragment
    var maskbg: LLMaskView? = null

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.post_addimpress_layout, this, false).run {
            binding = PostAddimpressLayoutBinding.bind(this)
            addView(this)
        }
        binding.pailBtn0.unShakeClick {
            val input=binding.pailEt.text.toString()
            // Blank input with a stored id deletes, and changed non-blank input sends; otherwise
            // it only closes, e.g. stored word "a" with input "a". With pddata null, blank input
            // still reaches delIt(), which returns without hiding.
            if ((input.isBlank() && pddata?.iimpressid != 0L) || (input.isNotBlank() && pddata?.iimpressword != input)) {
                if (input.isBlank()) {
                    delIt()
                } else {
                    sendIt(input)
                }
            } else {
                hide()
            }
        }
        // Returning true consumes every editor action, so the keyboard action key does nothing
        // here.
        binding.pailEt.setOnEditorActionListener { _, _, _ ->
            true
        }
        binding.pailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(texteditor: Editable?) {
                // The label shows 删除 only when the field is blank and an impression already
                // exists.
                if (texteditor.isNullOrBlank() && pddata?.iimpressid == 0L) {
                    // empty input and no existing impression: leave the label unchanged
                } else if (texteditor.isNullOrBlank()) {
                    binding.pailBtn0.text = "删除"
                } else {
                    binding.pailBtn0.text = "添加"
                }
            }
        })
    }

    private fun sendIt(word: String) {
        printInfo("发表标记请求:$word")
        val pdhere=pddata?:return
        fragment.doOnLaunch({addImpress(context,pdhere.postid,word)}) {
                    fragment.checkResponseState(it){
                        if(it?.jsonArray==null) return@checkResponseState
                        // The first element of the returned JSON array becomes the new impression
                        // id; a null array leaves the post data unchanged.
                        val id=it.jsonArray!![0].asLong
                        pdhere.iimpressid=id
                        pdhere.iimpressword=word
                        pmvholder?.bindPostData(pdhere)
                        fragment.showToast("标记成功")
                    }
                    // hide() runs after the response check whatever its outcome, so the panel
                    // closes on failure too.
                    hide()
                }
    }
    private fun delIt(){
        val pdhere=pddata?:return
        fragment.doOnLaunch({delImpress(context,pdhere.postid,pdhere.iimpressid)}) {
                    fragment.checkResponseState(it){
                        pdhere.iimpressid=0
                        pdhere.iimpressword=""
                        pmvholder?.bindPostData(pdhere)
                        fragment.showToast("删除标记成功")
                    }
                    hide()
                }
    }
    internal var pmvholder: PMViewHolder? = null
    fun show(holder: PMViewHolder) {
        binding.pailBtn0.text="添加"
        pmvholder = holder
        // With no post data on the holder, this returns after storing the holder, so no keyboard,
        // mask or animation appears.
        pddata = holder.data?.pd ?: return
        fragment.openKeyBoard(binding.pailEt)
        if (pddata!!.iimpressword.isNotBlank()) {
            binding.pailEt.setText(pddata!!.iimpressword)
        }
        disableAllTouch(true)
        maskbg?.show()
        // Moves the panel up by its own height plus half the window height over 200 ms. Touch is
        // blocked until the move ends, and only then does a mask tap close the panel.
        translation(0f, (-this.height - getWindowSize(getActivity(this)!!)[1] / 2).toFloat(), 200) {
            disableAllTouch(false)
            maskbg?.unShakeClick {
                hide()
            }
        }
    }

    internal fun hide() {
        fragment.closeKeyBoard()
        clearFocus()
        // The state is cleared before the slide-out, so taps during the animation see null data.
        pddata = null
        pmvholder = null
        binding.pailEt.setText("")
        disableAllTouch(true)
        // replace the mask's click handler with a no-op while hidden
        maskbg?.unShakeClick {

        }
        // Mirrors the distance used in show(), returning the panel to its starting offset.
        translation(0f, (this.height + getWindowSize(getActivity(this)!!)[1] / 2).toFloat(), 200) {
            disableAllTouch(false)
        }
        maskbg?.hide()
    }
}
