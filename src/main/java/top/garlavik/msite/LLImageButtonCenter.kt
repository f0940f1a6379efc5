/*
 * A FrameLayout that inflates image_button_center_layout into itself and offers setters for its
 * text, its icon and the inner layout's width.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import top.garlavik.msite.databinding.ImageButtonCenterLayoutBinding

class LLImageButtonCenter
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private val binding: ImageButtonCenterLayoutBinding
    
    init {
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated with attachToRoot false and then added explicitly, so the binding's root is the
        // inflated view itself.
        binding = ImageButtonCenterLayoutBinding.bind(
            LayoutInflater.from(context)
                .inflate(R.layout.image_button_center_layout, this, false)
        )
        addView(binding.root)
    }
    
    fun setText(string: String) {
        binding.ibclTv.text = string
    }
    
    fun setIcon(idres: Int) {
        binding.ibclIv.setImageResource(idres)
    }
    
    fun setSize(s: Int) {
        // Only the width changes, in pixels; assigning layoutParams back, not just mutating them,
        // makes the view lay out again.
        binding.ibclLayout.layoutParams = binding.ibclLayout.layoutParams.apply {
            width = s
        }
    }
}
