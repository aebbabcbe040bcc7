/*
 * Shows a captcha page in a full-screen dialog whose WebView is built in code and added to
 * linearLayout. The presenter is attached in onStart and detached in onStop. While attached, it
 * drives the screen through CaptchaView: loadUrl, showError and the inherited dismiss. Each
 * finished page load goes back to presenter.onPageFinished. Only a real removal of the fragment,
 * not a recreation, reports onDismissed.
 */
package com.zenberel.delivery.ui.captcha

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.delivery.korea.R
import app.base.BaseApplication
import dialogs.BaseDialogFragment
import kotlinx.android.synthetic.main.captcha_fragment.*
import app.log.CrashReporter
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.screens.Screen

class CaptchaFragment : BaseDialogFragment(), CaptchaView {

    /**
     * Must be set before onViewCreated runs, since both the page callback and onStart read it;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: CaptchaPresenter

    private var webView: WebView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.captcha_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityBar.setTitle(R.string.captcha_title)
        // If building the WebView on the fragment's context throws Resources.NotFoundException,
        // the error is recorded and the WebView is built on the application context instead.
        val newWebView = try {
            WebView(requireContext())
        } catch (e: Resources.NotFoundException) {
            CrashReporter.recordException(e)
            WebView(BaseApplication.context)
        }
        newWebView.apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    presenter.onPageFinished(url)
                }
            }
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
        }
        linearLayout.addView(
            newWebView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Kept only between onViewCreated and onDestroyView, which brackets the onStart–onStop
        // window in which the presenter can call loadUrl.
        webView = newWebView
    }

    override fun onDestroy() {
        super.onDestroy()
        // isRemoving is false when the fragment is destroyed only to be recreated, so a rotation
        // does not count as dismissing the captcha.
        if (isRemoving) {
            presenter.onDismissed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView = null
    }

    override fun onResume() {
        super.onResume()
        Analytics.setScreen(Screen.CAPTCHA)
    }

    override fun onStart() {
        super.onStart()
        stretchDialog()
        presenter.attachView(this)
    }

    override fun onStop() {
        super.onStop()
        presenter.detachView()
    }

    override fun loadUrl(url: String) {
        // Throws NullPointerException if called after onDestroyView has cleared the field.
        webView!!.loadUrl(url)
    }

    override fun showError(errorTitle: String, errorMessage: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitle(errorTitle)
                setMessage(errorMessage)
            }.create()
        ).show()
    }

    private fun stretchDialog() {
        // Runs in onStart, when the dialog window exists; with no dialog or window it does
        // nothing.
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CaptchaFragment()
    }
}
