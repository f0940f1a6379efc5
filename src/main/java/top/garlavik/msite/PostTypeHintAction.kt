/*
 * Takes a post type number and shows the text from postTypeHintString for it in releasePthintTv.
 */
package top.garlavik.msite

import top.garlavik.msite.databinding.ReleaseBinding

class PostTypeHintAction(private val binding: ReleaseBinding) : (Int) -> Unit {
    override fun invoke(pt: Int) {
        binding.releasePthintTv.text = postTypeHintString(pt)
    }
}
