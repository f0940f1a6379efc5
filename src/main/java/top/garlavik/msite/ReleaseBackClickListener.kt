/*
 * Release back-click handler: it drops focus from the text field if the field holds it, then calls
 * the fragment's back handling.
 */
package top.garlavik.msite

import android.view.View
import top.garlavik.msite.databinding.ReleaseBinding

class ReleaseBackClickListener(
    private val binding: ReleaseBinding,
    private val fragment: ReleaseFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (binding.releaseEt.isFocused) {
            binding.releaseEt.clearFocus()
        }
        fragment.onBackPressed()
    }
}
