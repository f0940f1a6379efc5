package top.garlavik.msite

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat

class ExternalLinkWebViewClient : WebViewClient() {
    // Every link is handed to an external app instead of loading in the WebView
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        view?.let {
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            ContextCompat.startActivity(it.context, intent, null)
            return true
        }
        // With no view nothing is opened, but returning true still stops the WebView loading it.
        return true
    }

}
