/*
 * Click handler for the prompt popup that calls the fragment's cleanDraft and then dismisses the
 * window.
 */
package top.garlavik.msite

import android.view.View

class CancelClickListener(
    private val window: PromptPopupWindow,
    private val fragment: ReleaseFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.cleanDraft()
        window.dismiss()
    }
}
