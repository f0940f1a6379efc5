/*
 * Click handler for the prompt popup that calls the fragment's restoreDraft and then dismisses the
 * window.
 */
package top.garlavik.msite

import android.view.View

class EnterClickListener(
    private val window: PromptPopupWindow,
    private val fragment: ReleaseFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.restoreDraft()
        window.dismiss()
    }
}
