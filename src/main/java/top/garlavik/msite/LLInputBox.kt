/*
 * A FrameLayout pairing an EditText with a Button, inflated from inputbox_layout. callOnEnter
 * hands non-empty input to a callback from the button and, in single-line mode, from the
 * keyboard's send action, clearing the field each time.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import top.garlavik.msite.databinding.InputboxLayoutBinding

class LLInputBox
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    val et: EditText
    val btn: Button
    
    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val root =
            LayoutInflater.from(context).inflate(R.layout.inputbox_layout, this, false)
        addView(root)
        InputboxLayoutBinding.bind(root).let {
            et = it.ipbEt
            btn = it.ipbBtn
        }
    }
    
    // Null for an empty field, so empty submits are skipped; whitespace such as " " is not empty
    // and is still returned.
    val boxString: String? get() = et.text.toString().let { if (it.isNotEmpty()) it else null }
    
    fun callOnEnter(
        single: Boolean,
        cleanfocus: Boolean = true,
        block: (String) -> Unit
    ) {
        if (single) {
            setSingleLine()
            // Only IME_ACTION_SEND is handled, matching the imeOptions set by setSingleLine;
            // returning false for empty input or other actions leaves the event unconsumed.
            et.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    boxString?.let {
                        // The text is already copied into it, so clearing the field first does not
                        // change what block receives.
                        et.text.clear()
                        if (cleanfocus) et.clearFocus()
                        block.invoke(it)
                    } ?: return@setOnEditorActionListener false
                    return@setOnEditorActionListener true
                }
                false
            }
        }
        unShakeClick(btn) {
            boxString?.let {
                et.text.clear()
                if (cleanfocus) et.clearFocus()
                block.invoke(it)
            } ?: return@unShakeClick
        }
    }
    
    fun setWidgetText(hintstr: String, btnstr: String) {
        et.hint = hintstr
        btn.text = btnstr
    }
    
    fun setSingleLine() {
        et.setSingleLine()
        et.imeOptions = EditorInfo.IME_ACTION_SEND
    }
}
