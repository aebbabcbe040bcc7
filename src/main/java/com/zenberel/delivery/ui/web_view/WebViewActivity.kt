/*
 * Callers open the page through start, or through launch, which does the same thing. Both put the
 * URL, title and error text into the intent extras. onCreate builds the layout in code: the web
 * view fills the screen, and a centered spinner and a hidden centered error text sit on top of it.
 * It then enables JavaScript and installs a client that switches these views as loading ends or
 * fails. Back goes through the page history before it closes the activity.
 */
package com.zenberel.delivery.ui.web_view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zenberel.delivery.ui.BaseActivity
import ru.mibetec.base.ui.views.SupportWebView

/**
 * Shows one web page under the given title. While the page loads a spinner is shown; if the page
 * itself fails to load, the page is replaced by the given error text.
 */
class WebViewActivity : BaseActivity() {

    private lateinit var webView: SupportWebView
    private lateinit var progress: ProgressBar
    private lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL extra becomes an empty string instead of null.
        val url = intent.getStringExtra(EXTRA_URL).orEmpty()
        // The title is null if the extra is absent.
        title = intent.getStringExtra(EXTRA_TITLE)

        webView = SupportWebView(this)
        progress = ProgressBar(this)
        errorView = TextView(this).apply {
            gravity = Gravity.CENTER
            // Without the extra, the error view stays empty when it is revealed.
            text = intent.getStringExtra(EXTRA_ERROR_TEXT)
            visibility = View.GONE
        }
        val root = FrameLayout(this)
        // FrameLayout draws later children on top, so this order puts the spinner and error text
        // above the web view.
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        root.addView(errorView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Also runs after a failed load. The spinner is only ever hidden, so later navigations
            // within the page show no spinner.
            override fun onPageFinished(view: WebView, url: String?) {
                progress.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Failed sub-resources (images, scripts) leave the page as it is.
                if (!request.isForMainFrame) return
                progress.visibility = View.GONE
                // The web view is hidden so the error text is not drawn over a partly loaded page.
                // Nothing here shows the web view again.
                webView.visibility = View.GONE
                errorView.visibility = View.VISIBLE
            }
        }
        webView.loadUrl(url)
    }

    override fun onBackPressed() {
        // Walks back through the page history first. The activity only closes when there is no
        // earlier page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ERROR_TEXT = "error_text"

        fun start(context: Context, url: String, title: String, errorText: String) {
            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ERROR_TEXT, errorText)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK, for example from an application context.
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Another name for start, with identical behavior.
         */
        fun launch(context: Context, url: String, title: String, errorText: String) = start(context, url, title, errorText)
    }
}
