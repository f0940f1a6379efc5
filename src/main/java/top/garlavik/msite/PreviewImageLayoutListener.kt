/*
 * One-shot layout listener that restores a preview image's zoom. On the first layout change it
 * detaches itself. It then applies the item's saved orientation, scale and center, or, when state
 * is null, sets orientation 0 and resets scale and center.
 */
package top.garlavik.msite

import android.view.View
import top.garlavik.msite.databinding.CardimageCellBinding

class PreviewImageLayoutListener(val data: ReleaseVM.ReleaseIVData, val binding: CardimageCellBinding):
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed right away so that later layout passes do not apply the stored state over the
        // user's zoom again.
        view.removeOnLayoutChangeListener(this)
        data.state?.let {
            val scale = it.scale
            val orientation = it.orientation
            val center = it.center
            printInfo("set scale ${scale} ${center}")
            binding.ciSiv.orientation = orientation
            binding.ciSiv.setScaleFill()
            binding.ciSiv.setScaleAndCenter(scale, center)
        } ?: run {
            printInfo("set default scale")
            binding.ciSiv.orientation = 0
            binding.ciSiv.setScaleFill()
            binding.ciSiv.resetScaleAndCenter()
        }
    }
}
