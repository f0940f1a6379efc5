/*
 * A navigation fragment that inflates the camera_confirm layout as its view. Other fragments reach
 * it through navFrom, which passes an image path as the navigation argument.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf

class CameraConfirmFragment : LLNavFragment() {

    private var           filename      : String = "notexist"
    private lateinit var  imageview     : ImageView
    private lateinit var  imagebytes    : ByteArray

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.camera_confirm, container, false)
    }

    override fun setupView(view: View) {

    }

    companion object {
        fun navFrom(frag : LLNavFragment, actionid : Int, path: String) {
            // An empty path cancels navigation without any signal to the caller; otherwise the
            // path travels under the key "data".
            if (path.isEmpty()) return
            val bundle = bundleOf("data" to path)
            frag.navTo(actionid,bundle)
        }
    }
}
