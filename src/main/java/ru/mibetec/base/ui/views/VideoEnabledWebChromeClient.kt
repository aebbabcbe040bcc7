package ru.mibetec.base.ui.views

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient

/**
 * Shows a page's fullscreen video in [videoLayout] in place of [nonVideoLayout], and brings the
 * page back when the video leaves fullscreen. [loadingView] is shown while a video loads.
 */
class VideoEnabledWebChromeClient(
    private val nonVideoLayout: View,
    private val videoLayout: ViewGroup,
    private val loadingView: View?,
    private val webView: VideoEnabledWebView
) : WebChromeClient() {

    var isVideoFullscreen = false
        private set

    private var videoViewCallback: CustomViewCallback? = null

    private var toggledFullscreenListener: ((Boolean) -> Unit)? = null

    /** The listener gets true when a video enters fullscreen and false when it leaves. */
    fun setToggledFullscreenListener(listener: (Boolean) -> Unit) {
        toggledFullscreenListener = listener
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        isVideoFullscreen = true
        videoViewCallback = callback
        nonVideoLayout.visibility = View.INVISIBLE
        videoLayout.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoLayout.visibility = View.VISIBLE
        toggledFullscreenListener?.invoke(true)
    }

    override fun onHideCustomView() {
        if (!isVideoFullscreen) return
        videoLayout.visibility = View.INVISIBLE
        videoLayout.removeAllViews()
        nonVideoLayout.visibility = View.VISIBLE
        videoViewCallback?.onCustomViewHidden()
        videoViewCallback = null
        isVideoFullscreen = false
        toggledFullscreenListener?.invoke(false)
    }

    override fun getVideoLoadingProgressView(): View? = loadingView?.apply { visibility = View.VISIBLE }

    /** Leaves fullscreen if a video is in it; returns whether the back press was used for that. */
    fun onBackPressed(): Boolean {
        if (!isVideoFullscreen) return false
        onHideCustomView()
        return true
    }
}
