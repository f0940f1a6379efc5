package top.garlavik.msite

import android.view.View
import top.garlavik.msite.databinding.ReleaseBinding

class FocusChangeAction(private val binding: ReleaseBinding) : (Boolean, View?) -> Unit {
    override fun invoke(hf: Boolean, av: View?) {
        // Only losing focus does anything. Gaining focus is ignored.
        if (!hf) binding.releaseEt.clearFocus()
    }
}
