package top.garlavik.msite

import android.view.View
import top.garlavik.msite.databinding.ReleaseBinding

class FocusChangeAction(private val binding: ReleaseBinding) : (Boolean, View?) -> Unit {
    override fun invoke(show: Boolean, view: View?) {
        // Only the keyboard closing does anything. Opening it is ignored.
        if (!show) binding.releaseEt.clearFocus()
    }
}
