/*
 * Saves every image's state, stores the chosen ratio as clamped by limitRatio, then rebinds all
 * preview items.
 */
package top.garlavik.msite

class SetRatioAction(
    private val index: Int,
    private val fragment: ReleaseFragment
) : () -> Unit {
    override fun invoke() {
        // Indexes 1 to 5 pick fixed values; any other index, such as 0, uses originalRatio.
        val ratio = when (index) {
            1 -> 0.75f
            2 -> 0.5625f
            3 -> 1f
            4 -> 1.3333334f
            5 -> 1.7777778f
            else -> fragment.originalRatio
        }
        fragment.saveAllImgState()
        fragment.currentRatio = fragment.limitRatio(ratio)
        fragment.previewAdapter.llNotifyAllItemChange(fragment._vm.datas)
    }
}
