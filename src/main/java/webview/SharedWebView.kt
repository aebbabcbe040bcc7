package webview

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView

/**
 * A WebView that outlives the activity showing it: activities find it again by [id] after being
 * recreated. Each holder retains it; the last release destroys it and drops it from the registry.
 */
class SharedWebView private constructor(context: Context, val id: Int) {

    private val contextWrapper = MutableContextWrapper(context)
    private val webView = WebView(contextWrapper)
    private var retainCount = 0

    /** The view, moved to [context] and detached from any previous parent. */
    fun getWebView(context: Context): WebView {
        contextWrapper.baseContext = context
        (webView.parent as? ViewGroup)?.removeView(webView)
        return webView
    }

    fun retain() {
        retainCount++
    }

    fun release() {
        retainCount--
        if (retainCount <= 0) {
            registry.remove(id)
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    companion object {
        private val registry = mutableMapOf<Int, SharedWebView>()
        private var nextId = 1

        @JvmStatic
        fun create(context: Context): SharedWebView =
            SharedWebView(context, nextId++).also { registry[it.id] = it }

        @JvmStatic
        fun findById(id: Int): SharedWebView? = registry[id]
    }
}
