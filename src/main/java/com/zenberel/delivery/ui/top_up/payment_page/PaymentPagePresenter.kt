/*
 * Drives the top-up payment page. On first attach it asks the provider for a payment page for the
 * amount and caches it. It then loads the page's form URL into the view and tracks the WebView
 * through a small state machine that controls the refresh spinner and button. When a started page
 * URL exactly equals the page's callback, success or fail URL, the matching dialog is shown. If no
 * view is attached at that moment, the dialog action is queued and replayed on the next attach.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.delivery.korea.R
import com.zenberel.delivery.model.top_up.PaymentPageProvider
import com.zenberel.delivery.model.top_up.local.TopUpError
import com.zenberel.delivery.model.top_up.local.TopUpException
import java.math.BigDecimal
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.base.ui.base.BasePresenter
import app.base.Schedulers
import payment.TopUpBalancePaymentPage

class PaymentPagePresenter(
    private val topUpBalanceProvider: PaymentPageProvider,
    private val paymentAmount: BigDecimal?,
    private val strings: StringResources
) : BasePresenter<PaymentPageView>() {

    /**
     * Cached across view re-creation, so the page is generated only once per presenter unless the
     * first request never completes.
     */
    private var paymentPage: TopUpBalancePaymentPage? = null

    private var webViewState = WebViewState.UNINITIALIZED

    /**
     * View actions deferred while detached; they are replayed in order and cleared in
     * `onViewAttached`.
     */
    private val pendingViewActions: ArrayList<PaymentPageView.() -> Unit> = arrayListOf()

    /**
     * The first attach requests a page. Later attaches reload the URL only when the WebView is new
     * or failed (UNINITIALIZED or ERROR), not while it is LOADING or LOADED.
     */
    override fun onViewAttached(view: PaymentPageView) {
        if (paymentPage == null) {
            loadPaymentPage()
        } else if (webViewState == WebViewState.UNINITIALIZED || webViewState == WebViewState.ERROR)
            showPaymentPage(paymentPage!!)

        updateViewState()

        for (pendingAction in pendingViewActions)
            pendingAction.invoke(view)

        pendingViewActions.clear()
    }

    private fun loadPaymentPage() {
        val disposable = topUpBalanceProvider.generatePaymentPage(paymentAmount)
            .observeOn(Schedulers.mainScheduler())
            .doOnSubscribe {
                view?.showRefreshProgress()
                view?.disableManualRefresh()
            }
            .subscribe({
                paymentPage = it
                showPaymentPage(it)
            }, {
                // Anything other than a TopUpException falls back to UNKNOWN_ERROR, so each
                // failure gets a message.
                val error = (it as? TopUpException)?.error ?: TopUpError.UNKNOWN_ERROR

                val message = when (error) {
                    TopUpError.NO_DEBT_TO_PAY -> strings.getString(R.string.top_up_error_no_debt)
                    TopUpError.UNKNOWN_ERROR -> strings.getString(R.string.top_up_error_unkown)
                }

                view?.showPaymentError(message)
            })

        // Disposal is tied to detach. If the view detaches before the result arrives,
        // `paymentPage` stays null and the next attach requests it again.
        disposable.disposeAfterDetach()
    }

    private fun showPaymentPage(paymentPage: TopUpBalancePaymentPage) {
        view!!.loadPaymentUrl(paymentPage.paymentFormUrl)
    }

    /**
     * Uses the cached page; both assertions throw if no page has been loaded yet or no view is
     * attached.
     */
    fun reloadPaymentPage() {
        view!!.loadPaymentUrl(paymentPage!!.paymentFormUrl)
    }

    fun onPageLoadFailed(url: String) {
        webViewState = WebViewState.ERROR
        updateViewState()
    }

    fun onPageFinished(url: String) {
        webViewState = WebViewState.LOADED
        updateViewState()
    }

    /**
     * Matching is exact string equality. The callback and success URLs both count as success, and
     * any other URL only updates the loading state.
     */
    fun onPageStarted(url: String) {
        webViewState = WebViewState.LOADING
        updateViewState()

        when (url) {
            paymentPage!!.callbackUrl -> onRedirectedToSuccessPage()
            paymentPage!!.successUrl -> onRedirectedToSuccessPage()
            paymentPage!!.failUrl -> onRedirectedToErrorPage()
        }
    }

    private fun onRedirectedToSuccessPage() {
        runWhenViewAvailable {
            showPaymentSuccess()
        }
    }

    private fun onRedirectedToErrorPage() {
        runWhenViewAvailable {
            showPaymentError(strings.getString(R.string.top_up_error_unkown))
        }
    }

    fun resetWebViewState() {
        webViewState = WebViewState.UNINITIALIZED
        updateViewState()
    }

    /**
     * Example: a redirect to the success URL arrives while detached, so `showPaymentSuccess` is
     * queued and runs when the view is attached again.
     */
    private fun runWhenViewAvailable(action: PaymentPageView.() -> Unit) {
        if (view != null)
            action.invoke(view!!)
        else
            pendingViewActions.add(action)
    }

    /**
     * UNINITIALIZED and LOADING show the spinner and block refresh; LOADED and ERROR hide it and
     * allow refresh. Without a view this does nothing.
     */
    private fun updateViewState() {
        val view = this.view ?: return

        when (webViewState) {
            WebViewState.UNINITIALIZED,
            WebViewState.LOADING -> {
                view.showRefreshProgress()
                view.disableManualRefresh()
            }
            WebViewState.LOADED,
            WebViewState.ERROR -> {
                view.hideRefreshProgress()
                view.enableManualRefresh()
            }
        }
    }

    private enum class WebViewState {
        UNINITIALIZED,
        LOADING,
        LOADED,
        ERROR
    }
}
