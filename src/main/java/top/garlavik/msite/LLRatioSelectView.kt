/*
 * Slides a panel of six aspect-ratio buttons in and out by its own height over an optional mask
 * view. Callers attach actions per button index with setButtonFunc, set maskbg, then call show;
 * each button runs its block and then hides the panel, and while the panel is shown a tap on the
 * mask hides it too.
 */
package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import top.garlavik.msite.databinding.RatioSelectLayoutBinding

class LLRatioSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: RatioSelectLayoutBinding

    init {
        this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val root = LayoutInflater.from(context).inflate(R.layout.ratio_select_layout, this, false)
        binding = RatioSelectLayoutBinding.bind(root)
        addView(root)
        setButtons(
            listOf(
                R.drawable.ic_r_0 to "默认",
                R.drawable.ic_r_3_4 to "3:4",
                R.drawable.ic_r_9_16 to "9:16",
                R.drawable.ic_r_1_1 to "1:1",
                R.drawable.ic_r_4_3 to "4:3",
                R.drawable.ic_r_16_9 to "16:9"
            )
        )
    }

    private fun setButtons(data:List<Pair<Int,String>>) {
        // Any list that is not exactly six entries is ignored, leaving the buttons as inflated.
        if(data.size!=6){return}
        for (i in 0..5) {
            val v = data[i]
            val btn = when (i) {
                1 -> binding.ratiosl34btn
                2 -> binding.ratiosl916btn
                3 -> binding.ratiosl1btn
                4 -> binding.ratiosl43btn
                5 -> binding.ratiosl169btn
                else -> binding.ratiosl0btn
            }
            btn.setIcon(v.first)
            btn.setText(v.second)
        }
    }

    fun setButtonFunc(index: Int, block: () -> Unit) {
        // Index 0, and any value outside 1 to 5 such as -1 or 6, falls to the default button.
        val btn = when (index) {
            1 -> binding.ratiosl34btn
            2 -> binding.ratiosl916btn
            3 -> binding.ratiosl1btn
            4 -> binding.ratiosl43btn
            5 -> binding.ratiosl169btn
            else -> binding.ratiosl0btn
        }
        btn.unShakeClick {
            block()
            // Hiding after the block closes the panel on every selection without the caller doing
            // so.
            this.hide()
        }
    }

    fun show() {
        disableAllTouch(true)
        // If the view has not been laid out yet, height is 0, so the target offset is 0.
        translation(this, translationY = -(this.height.toFloat()), duration = 400) {
            disableAllTouch(false)
            // The mask's close handler is registered only after the slide ends, so a tap during
            // the animation does not reach hide.
            maskbg?.unShakeClick {
                this.hide()
            }
        }
        maskbg?.show()
    }

    fun hide() {
        disableAllTouch(true)
        // An empty handler stops further mask taps from calling hide again.
        maskbg?.unShakeClick { }
        translation(this, translationY = (this.height.toFloat()), duration = 400) {
            disableAllTouch(false)
        }
        maskbg?.hide()
    }

    var maskbg: LLMaskView? = null
}
