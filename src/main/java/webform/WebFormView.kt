package webform

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebViewClient
import android.widget.FrameLayout
import ru.mibetec.base.ui.views.SupportWebView

/**
 * Chat page of the WEB_FORM chat type: a web view that opens [chatUrl] and keeps its links inside.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class WebFormView(context: Context, chatUrl: String) : FrameLayout(context) {

    private val webView = SupportWebView(context).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = WebViewClient()
    }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.loadUrl(chatUrl)
    }
}
