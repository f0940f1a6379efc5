/*
 * Runs after a successful post: calls disableAllTouch(false), clears the draft, pops back to
 * mainFragment and shows a toast.
 */
package top.garlavik.msite

class ReleaseSuccessAction(private val fragment: ReleaseFragment) : () -> Unit {
    override fun invoke() {
        disableAllTouch(false)
        fragment.cleanDraft()
        fragment.popBack(R.id.mainFragment, false)
        fragment.showToast("发送成功")
    }
}
