package webform

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient

/** The support chat as a web form: loads [chatUrl] in place. */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WebFormView(context: Context, chatUrl: String) : WebView(context) {

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
        loadUrl(chatUrl)
    }
}
