/*
 * Camera scanning screen. navFrom asks for the camera permission and navigates only if it is
 * granted, otherwise it shows a toast. The status bar is hidden while the fragment is resumed. It
 * is shown again on pause and before the scanned user's info page opens.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import top.garlavik.msite.databinding.QrcodeScanLayoutBinding

class QRCodeScanFragment : LLNavFragment() {
    private lateinit var zxv: LLZxingView

    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int){
            frag.getPermissions(arrayOf(android.Manifest.permission.CAMERA)) { isSuccess ->
                if (!isSuccess){
                    frag.showToast("需要获取相机权限")
                } else {
                    frag.navTo(actionid)
                }
            }
        }
    }
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.qrcode_scan_layout, container, false)
    }

    override fun setupView(view: View) {
        val binding = QrcodeScanLayoutBinding.bind(view)
        zxv = binding.qrsZxv
        // Gives the scanner view a reference back to this fragment.
        zxv.fragment = this
        binding.qrsBackbtn.unShakeClick {
            onBackPressed()
        }
    }

    /**
     * The pair's Long first and String second are passed on unchanged to UserInfoFragment.
     */
    fun scanUser(pair: Pair<Long, String>){
        val act = requireActivity()
        showStatusBar(act)
        UserInfoFragment.navFrom(this, R.id.action_QRCodeScanFragment_to_userInfoFragment,
            pair.first, pair.second)
    }

    override fun onResume() {
        super.onResume()
        val act = requireActivity()
        hideStatusBar(act)
    }

    override fun onPause() {
        val act = requireActivity()
        showStatusBar(act)
        super.onPause()
    }

}
