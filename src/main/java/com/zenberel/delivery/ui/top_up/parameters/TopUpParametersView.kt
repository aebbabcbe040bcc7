/*
 * Contract for the top-up parameters screen: amount limits, currency, title and hint, a loading
 * indicator, error messages, the payment options to pick from, and closing.
 */
package com.zenberel.delivery.ui.top_up.parameters

import java.math.BigDecimal

interface TopUpParametersView {
  fun showCurrency(currency: String)

  fun showMinAmount(amount: BigDecimal)

  fun showMaxAmount(amount: BigDecimal)

  fun showTitle(title: String)

  fun showHint(hint: String)

  fun showLoadingIndicator()

  fun hideLoadingIndicator()

  fun clearInput()

  fun showErrorMessage(message: String)

  fun showPaymentMethods(paymentMethods: List<TopUpOption>)

  fun finishScreen()
}
