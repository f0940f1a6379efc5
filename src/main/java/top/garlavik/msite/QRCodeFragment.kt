/*
 * Shows a user's QR code with their name and a circular avatar, using the UserDataModel that
 * navFrom passes under the "data" argument key. setupView binds the views into the lateinit fields
 * that adjustView reads, so adjustView must not run before setupView. The code text is encoded on
 * Dispatchers.Default at the image view's pixel width. This happens at once if the view is already
 * laid out, or after its first layout change otherwise.
 */
package top.garlavik.msite

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat

import com.bumptech.glide.request.RequestOptions

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import top.garlavik.msite.databinding.QrcodeLayoutBinding
import top.garlavik.msite.web.UserDataModel

class QRCodeFragment : LLNavFragment() {
    private lateinit var iv: ImageView
    private lateinit var nametv: TextView
    private lateinit var avatariv: ImageView
    /**
     * One shared set of request options, so every avatar load here is cropped to a circle.
     */
    private val option = RequestOptions().circleCrop()

    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int, udm: UserDataModel){
            frag.navTo(actionid, bundleOf("data" to udm))
        }
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.qrcode_layout, container, false)
    }

    override fun setupView(view: View) {
        val binding = QrcodeLayoutBinding.bind(view)
        iv = binding.qriv
        nametv = binding.qrNametv
        avatariv = binding.qrAvatariv
        binding.qrtoolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun adjustView(view: View) {
        // Returns early and leaves the views empty when no argument was passed or the argument is
        // null.
        val udm = getArgumentsData() as UserDataModel? ?: return
        // The payload carries the id and the name, e.g. userid 42 and username amy give
        // sitephoto:uid:42:amy.
        val textstr = "sitephoto:uid:${udm.userid}:${udm.username}"
        nametv.text = udm.username
        avatariv.load(udm.avatar, option)
        // The QR code is sized to the image view, so wait for layout if needed
        if (ViewCompat.isLaidOut(iv) && !iv.isLayoutRequested){
            // The width is read on the main thread before the coroutine switches dispatchers. The
            // first lambda writes bmp and block shows it.
            val width = iv.width
            var bmp : Bitmap? = null
            doOnLaunch({
                bmp = withContext(Dispatchers.Default){
                     QRCodeEncoder.syncEncodeQRCode(textstr, width)
                }
            }, block = {
                iv.setImageBitmap(bmp)
            })
        } else {
            iv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed first so the code is encoded once, not again on each
                    // later layout pass.
                    iv.removeOnLayoutChangeListener(this)
                    val width = iv.width
                    var bmp : Bitmap? = null
                    doOnLaunch({
                        bmp = withContext(Dispatchers.Default){
                              QRCodeEncoder.syncEncodeQRCode(textstr, width)
                        }
                    }, block = {
                        iv.setImageBitmap(bmp)
                    })
                }
            })
        }
    }

}
