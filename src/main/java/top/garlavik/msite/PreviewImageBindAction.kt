/*
 * Once a bitmap is ready, loads it into a preview cell's ciSiv, records the item's url on that
 * view, and attaches a layout listener.
 */
package top.garlavik.msite

import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.ImageSource
import top.garlavik.msite.databinding.CardimageCellBinding

class PreviewImageBindAction(
    private val binding: CardimageCellBinding,
    private val data: ReleaseVM.ReleaseIVData
) : (Bitmap) -> Unit {
    override fun invoke(bmp: Bitmap) {
        binding.ciSiv.imagepath = data.url
        binding.ciSiv.setImage(ImageSource.bitmap(bmp))
        // The listener applies the saved scale and center on the next layout change, then removes
        // itself.
        binding.ciSiv.addOnLayoutChangeListener(PreviewImageLayoutListener(data, binding))
    }
}
