/*
 * Shows the about screen: app name and version, user agreement and privacy links opened in an
 * in-app web fragment, a feedback entry and an update section. setupView binds the views, creates
 * the LLDownloadHelper and registers this fragment as its delegate. The update group is visible
 * only when checkVersionUpdate returns true. The update button starts an APK download, and its
 * progress, completion and failure callbacks change the status text on the UI thread. On
 * completion the downloaded file name goes to apkInstall.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import top.garlavik.msite.databinding.AboutFragmentBinding

class AboutFragment:LLNavFragment(),LLDownloadHelper.OnDownloadListener {
    /**
     * These are assigned in setupView, which must run before onDestroy or any download callback
     * reads them.
     */
    private lateinit var dh: LLDownloadHelper
    private lateinit var updatevgroup: Group
    private lateinit var updatetext: TextView
    private val appname="百里卡册\n${CLIENT_VERSION}"
    private var apkurl="$SITEURL/apks/msite.apk"
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View = inflater.inflate(R.layout.about_fragment,container,false)
    override fun setupView(view:View) {
        AboutFragmentBinding.bind(view).run {
            aboutToolbar.setNavigationOnClickListener {onBackPressed()}
            aboutTv1.unShakeClick { LLWebFragment.navFrom(this@AboutFragment,R.id.action_aboutFragment_to_LLWebFragment2,"用户协议","https://www.cardapp.example/protocol/user-rule.html") }
            aboutTv2.unShakeClick { LLWebFragment.navFrom(this@AboutFragment,R.id.action_aboutFragment_to_LLWebFragment2,"隐私政策","https://www.cardapp.example/protocol/msite-privacy.html") }
            feedbackTv.unShakeClick { navTo(R.id.action_aboutFragment_to_feedBackFragment) }
            dh=LLDownloadHelper(requireContext())
            dh.delegate=this@AboutFragment
            updatevgroup=aboutUpGroup
            updatetext=aboutUpTv
            aboutTv0.text=appname
            aboutWvTv.text="新版本: $WEB_VERSION"
            aboutUpBtn.unShakeClick {
                updatetext.visibility= View.VISIBLE
                dh.apkdownload(requireContext(),apkurl)
            }
            // The status text stays hidden until a download starts, and INVISIBLE keeps its space
            // in the layout.
            updatetext.visibility=View.INVISIBLE
            if(checkVersionUpdate()) updatevgroup.visibility= View.VISIBLE else updatevgroup.visibility= View.GONE
        }
    }
    override fun onDestroy() {
        // Dropping the delegate stops the helper from calling back into a destroyed fragment.
        dh.delegate=null
        super.onDestroy()
    }
    override fun onDownloading(p: Int) {
        // Every callback posts its view changes through runOnUiThread, so the helper can report
        // from any thread.
        requireActivity().runOnUiThread { updatetext.text="$p%" }
    }
    override fun onDownloadComplete() {
        requireActivity().runOnUiThread {
            updatevgroup.visibility= View.GONE
            updatetext.visibility= View.GONE
            // For example, ".../apks/msite.apk" gives "msite.apk", the text after the last slash.
            val filename=apkurl.substring(apkurl.lastIndexOf("/").plus(1))
            requireContext().apkInstall(filename)
        }
    }
    override fun onDownloadFailed() {
        requireActivity().runOnUiThread {
            // The status text stays visible so the failure message remains on screen after the
            // toast.
            updatetext.text="更新失败"
            showToast("下载失败，请稍后重试")
        }
    }
}
