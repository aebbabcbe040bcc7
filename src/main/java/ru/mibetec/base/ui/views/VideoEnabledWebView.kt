package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * A web view whose videos can play fullscreen through a [VideoEnabledWebChromeClient].
 */
class VideoEnabledWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var videoEnabledWebChromeClient: VideoEnabledWebChromeClient? = null

    /** True while a video of this page is shown fullscreen. */
    val isVideoFullscreen: Boolean
        get() = videoEnabledWebChromeClient?.isVideoFullscreen == true

    /** Leaves fullscreen video mode; does nothing when no video is fullscreen. */
    fun exitFullscreen() {
        videoEnabledWebChromeClient?.onBackPressed()
    }

    override fun setWebChromeClient(client: WebChromeClient?) {
        videoEnabledWebChromeClient = client as? VideoEnabledWebChromeClient
        super.setWebChromeClient(client)
    }
}
