/*
 * Shows one help instruction page in a WebView under a refreshable activity bar and acts as
 * HelpInstructionView for HelpInstructionPresenter. Link overrides, page start, page finish and
 * the bar buttons go to the presenter, which answers through the view methods to load URLs, toggle
 * the spinner, set the title or hand links to other apps. Back presses are always consumed, and
 * the presenter picks the back action. The view getters look views up on each access, so they work
 * only while the fragment's view exists.
 */
package com.zenberel.delivery.ui.help.article

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.delivery.korea.R
import com.zenberel.delivery.ui.ActivityBar
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showFragmentSnackbar
import ru.mibetec.base.ui.views.VideoEnabledWebChromeClient
import ru.mibetec.base.ui.views.VideoEnabledWebView
import ru.mibetec.model.analytics.screens.Screen

class HelpInstructionFragment : BaseMvpScreenFragment<HelpInstructionView, HelpInstructionPresenter>(), HelpInstructionView {
	/**
	 * Both are set by newInstance; requireArguments and !! throw if the bundle or key is missing,
	 * and lazy keeps the first value read.
	 */
	val instructionName: String by lazy { requireArguments().getString(ARG_INSTRUCTION_NAME)!! }
	val instructionUrl: String by lazy { requireArguments().getString(ARG_INSTRUCTION_URL)!! }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.help_instruction_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		activityBar.setManualRefreshEnabled(true)
		activityBar.setRefreshButtonVisibility(true)

		// Refresh reloads the original instruction URL through the presenter, not the page
		// currently shown.
		activityBar.setOnRefreshClickedListener(this::onRefreshClicked)
		activityBar.setCustomOnBackButtonClickListener(this::onBackButtonClicked)

		// Включаем JavaScript в веб-вью
		webView.settings.javaScriptEnabled = true

		webView.settings.domStorageEnabled = true
		webView.webViewClient = object : WebViewClient() {
			@Deprecated(message = "Deprecated in Java")
			override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
				return if (url != null) {
					presenter.handleUrlOverride(url)
				} else {
					super.shouldOverrideUrlLoading(view, url as String?)
				}
			}

			// Same handling for newer API levels; a null request or URL falls back to default
			// loading.
			override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
				return request?.url?.toString()?.let {
					presenter.handleUrlOverride(it)
				} ?: super.shouldOverrideUrlLoading(view, request)
			}

			override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
				if (!url.isNullOrBlank()) {
					presenter.onPageStarted(url)
				}
			}

			override fun onPageFinished(view: WebView, url: String) {
				// The title may be null; the presenter also records this URL, which stops a reload
				// when the view reattaches.
				presenter.onPageLoaded(url, view.title)
			}

		}

		// Обработка полноэкранного видео
		val enabledWebChromeClient = VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, progressView, webView)
		// Fullscreen toggles reported by the chrome client switch the window flags through
		// onFullscreenChanged.
		enabledWebChromeClient.setToggledFullscreenListener{ onFullscreenChanged(it) }
		webView.webChromeClient = enabledWebChromeClient
	}

	private fun onRefreshClicked(view: View) {
		presenter.loadInstructionUrl()
	}

	private fun onBackButtonClicked() {
		presenter.onBackToContent()
	}

	/**
	 * Adds both flags on entry and clears just those two bits on exit with and-inv, leaving other
	 * window flags as they were; the attributes are reassigned so the change takes effect.
	 */
	private fun onFullscreenChanged(isFullscreen: Boolean) {
		val activity = requireActivity()

		// Убираем статус бар и не даём экрану погаснуть
		val window = activity.window
		if (isFullscreen) {
			val attributes = window.attributes
			attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
			window.attributes = attributes
		} else {
			val attributes = window.attributes
			attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON.inv()
			window.attributes = attributes
		}
	}

	override fun getScreen(): Screen? {
		// No fixed screen here; the presenter reports a HelpArticleScreen for each page that has a
		// title.
		return null
	}

	override fun showContent() {
		// Pops the router to its root, leaving this instruction screen.
		router.popToRoot()
	}

	override fun openExternalLink(uri: Uri) {
		// If no installed app can view the link, the presenter shows an error snackbar through
		// showError.
		try {
			startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
		} catch (e: ActivityNotFoundException) {
			presenter.showActivityNotFoundError()
		}
	}

	override fun showError(message: String) {
		showFragmentSnackbar(this, message, SnackbarPlus.Style.ERROR)
	}

	override fun hideRefreshing() {
		activityBar.setRefreshInProgress(false)
	}

	override fun loadUrl(url: String) {
		webView.loadUrl(url)
	}

	override fun setTitle(title: String) {
		activityBar.title = title
	}

	override fun showRefreshing() {
		activityBar.setRefreshInProgress(true)
	}

	override fun exitFullscreenVideo() {
		webView.exitFullscreen()
	}

	override fun goBackInWebView() {
		webView.goBack()
	}

	override fun onBackPressed(): Boolean {
		val isFullscreenMode = webView.isVideoFullscreen
		// The presenter decides from the fullscreen state and WebView history what back does.
		presenter.handleBackPressed(isFullscreenMode, webView.canGoBack())
		// В любом случае поглощаем нажатие, чтобы предотвратить закрытие окна
		return true
	}

	/**
	 * Each getter throws if called while view is null, for example before onCreateView returns or
	 * after the view is destroyed.
	 */
	private val activityBar: ActivityBar
		get() = view?.findViewById<ActivityBar>(R.id.helpInstructionActivityBar) as ActivityBar

	private val webView: VideoEnabledWebView
		get() = view?.findViewById<VideoEnabledWebView>(R.id.helpInstructionWebView) as VideoEnabledWebView

	private val progressView: ProgressBar
		get() = view?.findViewById<ProgressBar>(R.id.progressBar) as ProgressBar

	private val videoLayout: FrameLayout
		get() = view?.findViewById<FrameLayout>(R.id.videoView) as FrameLayout

	private val nonVideoLayout: LinearLayout
		get() = view?.findViewById<LinearLayout>(R.id.nonVideoLayout) as LinearLayout

	companion object {
		private const val ARG_INSTRUCTION_NAME = "article_name"
		private const val ARG_INSTRUCTION_URL = "article_url"

		/**
		 * The name becomes the fallback title and the URL the first page loaded.
		 */
		fun newInstance(name: String, url: String): HelpInstructionFragment {
			val fragment = HelpInstructionFragment()
			val args = Bundle()
			args.putString(ARG_INSTRUCTION_NAME, name)
			args.putString(ARG_INSTRUCTION_URL, url)
			fragment.arguments = args
			return fragment
		}
	}
}
