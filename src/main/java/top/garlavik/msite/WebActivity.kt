/*
 * Shows a web page whose title and url come from the launching intent's extras, with a back button
 * and light status bar styling. onCreate reads the extras and makes a first load. onResume sets
 * the title, installs ExternalLinkWebViewClient and loads the url again on every resume. finish
 * adds an exit animation.
 */
package top.garlavik.msite

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import top.garlavik.msite.databinding.WebviewFragmentBinding

class WebActivity : AppCompatActivity() {
    private lateinit var binding: WebviewFragmentBinding
    private var title = ""
    private var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewFragmentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without extras, onCreate returns here and never binds the back button below, though
        // onResume still binds it.
        intent.extras?.let {
            title = it.getString("title", "")
            url = it.getString("url", "")
            printInfo("asidioasujdjasio")
            printInfo("$title $url")
            if (url.isNotEmpty()) binding.webvView.loadUrl(url)
        } ?: return
        binding.webvBack.unShakeClick {
            onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        binding.webvTitle.text = title
        if (url.isNotEmpty()) {
            // The client is set here, so links tapped after this load go to ExternalLinkWebViewClient.
            binding.webvView.apply {
                // The scale scales with density; if dip2px(1) gives 3, the scale is 240.
                setInitialScale(80 * dip2px(1))
                webViewClient = ExternalLinkWebViewClient()
                loadUrl(url)
            }

        }
        binding.webvBack.unShakeClick {
            onBackPressed()
        }
        setStatusBarColor(this, R.color.bright0)
        darkStatusBarText(this)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the animation applies to this closing.
        overridePendingTransition(R.anim.leftin, R.anim.rightout)
    }
}
