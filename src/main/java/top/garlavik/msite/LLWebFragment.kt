/*
 * Shows a web page with a title bar: navFrom puts a non-empty url and a title into the arguments
 * and navigates, and setupView reads them back under the same "url" and "title" keys. It loads the
 * url into the bound web view and sets the title text.
 */
package top.garlavik.msite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import top.garlavik.msite.databinding.WebviewFragmentBinding

class LLWebFragment : LLNavFragment() {

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.webview_fragment, container, false)

    override fun setupView(view: View) {
        // If either argument is missing, setup stops early, so no page loads and no click handler
        // is set.
        val url = this.arguments?.getString("url") ?: return
        val title = this.arguments?.getString("title") ?: return

        val binding = WebviewFragmentBinding.bind(view)

        binding.webvView.apply {
            setInitialScale(80 * dip2px(1))
            webViewClient = ExternalLinkWebViewClient()
            loadUrl(url)
        }

        binding.webvBack.unShakeClick { onBackPressed() }

        binding.webvTitle.text = title

    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the status bar text style is set again whenever this
        // screen returns.
        darkStatusBarText(requireActivity())
    }

    companion object {
        fun navFrom(frag: LLNavFragment, actionid: Int, title: String, url: String) {
            // An empty url makes this a no-op, so no navigation happens.
            if (url.isEmpty()) return
            frag.navTo(actionid, bundleOf("url" to url, "title" to title))
        }
    }
}
