/*
 * Shows a mandatory update dialog that the user can't dismiss, downloads the APK at apkurl through
 * LLDownloadHelper, and installs it once the download finishes. The fragment acts as the helper's
 * download listener: onDownloading writes the percentage into fcDlpc, onDownloadComplete hides it
 * and installs the file, and onDownloadFailed shows a failure message. onStart sizes the dialog
 * window, and onDestroy detaches the listener from the helper.
 */
package top.garlavik.msite

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import top.garlavik.msite.databinding.ForceupdateBinding

class LLForceUpdateFragment : DialogFragment(),LLDownloadHelper.OnDownloadListener {

    private lateinit var binding: ForceupdateBinding
    private lateinit var dh:LLDownloadHelper
    private var apkurl:String = "$SITEURL/apks/msite.apk"



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.forceupdate, container)
        binding = ForceupdateBinding.bind(v)

        // dh is assigned further down in this method, and the click can only fire after
        // onCreateView returns, so it is ready when the handler runs.
        binding.fuBtn0.unShakeClick {
            binding.fcDlpc.visibility = View.VISIBLE
            dh.apkdownload(requireContext(),apkurl)
        }


        dialog?.let {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it, so back can't close the dialog; other
            // keys pass through.
            it.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }

        dh = LLDownloadHelper(requireContext())
        dh.delegate = this

        return v
    }

    override fun onStart() {
        super.onStart()
        var w:Int
        var h:Int
        // Inside an activity the dialog takes 78% of the width and 65% of the height from
        // getWindowSize: on a 1000 by 2000 window that is 780 by 1300.
        if (context is Activity) {
            val size = (requireActivity().getWindowSize())
            w = (size[0] * 0.78).toInt()
            h = (size[1] * 0.65).toInt()
        } else {
             w = dip2px(300)
             h = dip2px(600)
        }

        dialog?.let {
            it.window?.setLayout(w,h)
        }
    }

    override fun onDestroy() {
        // Clearing the delegate keeps a download that is still running from calling back into this
        // destroyed fragment.
        dh.delegate = null
        super.onDestroy()
    }

    override fun onDownloading(p: Int) {
        // Each callback posts its UI work to the main thread, so the helper may call it from any
        // thread.
        requireActivity().runOnUiThread {
            binding.fcDlpc.text = "$p%"
        }
    }

    override fun onDownloadComplete() {
        requireActivity().runOnUiThread {
            binding.fcDlpc.visibility = View.GONE
            binding.fcDlpc.text = ""

            // The file name is the text after the last slash: ".../apks/msite.apk" gives
            // "msite.apk".
            val name = apkurl.substring(apkurl.lastIndexOf("/") + 1)
            requireContext().apkInstall(name)
        }
    }

    override fun onDownloadFailed() {
        requireActivity().runOnUiThread {
            binding.fcDlpc.text = "更新失败"
        }
    }


}
