/*
 * Produces a balance top-up payment page asynchronously for an optional amount.
 */
package com.zenberel.delivery.model.top_up

import java.math.BigDecimal
import io.reactivex.Single
import payment.TopUpBalancePaymentPage

interface PaymentPageProvider {
    fun generatePaymentPage(amount: BigDecimal?): Single<TopUpBalancePaymentPage>
}
