package top.garlavik.msite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import top.garlavik.msite.databinding.TypechooserBinding

class LLTypeChooser @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = TypechooserBinding.inflate(LayoutInflater.from(context), this, true)
    private var selectblock: (Int) -> Unit = {}
    // A negative type means no post type has been chosen yet.
    var currenttype = -1

    init {
        binding.typechooserIndicator.navigator = discoverPageNavigator(context) { selectType(it) }
    }

    fun setSelectblock(block: (Int) -> Unit) {
        selectblock = block
    }

    /**
     * Moves the indicator to type and runs the select block. A negative type leaves the choice as it is.
     */
    fun selectType(type: Int) {
        if (type < 0) return
        binding.typechooserIndicator.bindPagelikeAnimator(maxOf(currenttype, 0), type).start()
        binding.typechooserIndicator.onPageSelected(type)
        currenttype = type
        selectblock(type)
    }
}
