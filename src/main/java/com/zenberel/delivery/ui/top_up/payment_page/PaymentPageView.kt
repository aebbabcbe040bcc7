/*
 * Output contract the payment page presenter drives: WebView navigation, refresh controls and
 * result dialogs.
 */
package com.zenberel.delivery.ui.top_up.payment_page

interface PaymentPageView {
    fun loadPaymentUrl(url: String)

    fun showRefreshProgress()

    fun hideRefreshProgress()

    fun enableManualRefresh()

    fun disableManualRefresh()

    fun showPaymentError(errorMessage: String)

    fun showPaymentSuccess()
}
