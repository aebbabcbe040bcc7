/*
 * Hosts a web checkout page for a balance top-up and shows its outcome. The fragment forwards
 * WebView load events (start, finish, error) and refresh taps to the presenter. The presenter
 * answers through the view methods: loading a URL, toggling the refresh spinner and button, and
 * showing success or error dialogs. Both dialogs finish the hosting activity when confirmed. The
 * amount travels in the arguments bundle, which `newInstance` fills and the presenter factory
 * later reads through `amount`.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.delivery.korea.R
import java.math.BigDecimal
import kotlinx.android.synthetic.main.payment_page_fragment.*
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.base.BaseMvpScreenFragment
import ru.mibetec.model.analytics.screens.AnalyticsScreens
import ru.mibetec.model.analytics.screens.Screen

class PaymentPageFragment : BaseMvpScreenFragment<PaymentPageView, PaymentPagePresenter>(), PaymentPageView {
    /**
     * Null when the arguments are missing or the stored value is not a BigDecimal, including when
     * `newInstance` was given null.
     */
    val amount: BigDecimal? by lazy { arguments?.getSerializable(AMOUNT) as? BigDecimal }

    override fun getScreen(): Screen = AnalyticsScreens.TopUpPaymentPage

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.payment_page_fragment, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity_bar.setTitle(R.string.top_up_title)
        activity_bar.setRefreshButtonVisibility(true)
        // Refresh starts disabled; the presenter enables it once the page has finished loading or
        // has failed.
        activity_bar.setManualRefreshEnabled(false)
        activity_bar.setOnRefreshClickedListener(this::onRefreshClicked)

        // Every WebView callback only reports the URL to the presenter, which decides on success,
        // failure and the toolbar state from it.
        web_view_payment.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                presenter.onPageFinished(url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                presenter.onPageStarted(url)
            }

            // Pre-Marshmallow error callback, which reports only the failing URL.
            @Suppress("OverridingDeprecatedMember")
            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String?,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                presenter.onPageLoadFailed(failingUrl)
            }

            // Error callback on API 23 and above; the URL is taken from the request and sent to
            // the same presenter handler as the older overload.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                presenter.onPageLoadFailed(request.url.toString())
            }
        }

        web_view_payment.webChromeClient = WebChromeClient()
        // The payment page is expected to need JavaScript, so it is switched on for this WebView.
        @Suppress("DEPRECATION") web_view_payment.settings.javaScriptEnabled = true
    }

    /**
     * Resets the presenter's page state before the view is torn down. On the next attach the
     * presenter then loads the cached payment URL into the new WebView instead of assuming it is
     * still shown.
     */
    override fun onDestroyView() {
        presenter.resetWebViewState()
        super.onDestroyView()
    }

    private fun onRefreshClicked(button: View) {
        presenter.reloadPaymentPage()
    }

    /**
     * Modal error dialog; its only button closes the whole activity, so an error ends the top-up
     * flow.
     */
    override fun showPaymentError(errorMessage: String) {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setTitleRes(R.string.error)
                setMessage(errorMessage)
                setPrimaryButtonRes(R.string.ok, this@PaymentPageFragment::onErrorDialogDismissed)
            }.create()
        ).show()
    }

    private fun onErrorDialogDismissed(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        requireActivity().finish()
    }

    /**
     * Confirming the success dialog also finishes the activity.
     */
    override fun showPaymentSuccess() {
        DAlertDialog(
            requireContext(),
            AlertDialogBuilder().apply {
                setMessageRes(R.string.top_up_success)
                setPrimaryButtonRes(R.string.ok, this@PaymentPageFragment::onSuccessDialogDismissed)
            }.create()
        ).show()
    }

    private fun onSuccessDialogDismissed(
        dialogInterface: DialogInterface,
        i: Int
    ) {
        requireActivity().finish()
    }

    override fun showRefreshProgress() {
        activity_bar.setRefreshInProgress(true)
    }

    override fun hideRefreshProgress() {
        activity_bar.setRefreshInProgress(false)
    }

    override fun enableManualRefresh() {
        activity_bar.setManualRefreshEnabled(true)
    }

    override fun disableManualRefresh() {
        activity_bar.setManualRefreshEnabled(false)
    }

    override fun loadPaymentUrl(url: String) {
        web_view_payment.loadUrl(url)
    }

    companion object {
        private const val AMOUNT = "amount"

        /**
         * The amount may be null; it is stored as Serializable and read back lazily through
         * `amount`.
         */
        fun newInstance(amount: BigDecimal?): PaymentPageFragment {
            val fragment = PaymentPageFragment()
            val args = Bundle()
            args.putSerializable(AMOUNT, amount)
            fragment.arguments = args
            return fragment
        }
    }
}
