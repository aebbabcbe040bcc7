package com.zenberel.delivery.model.top_up

import java.math.BigDecimal
import nk.t_2
import payment.TopUpBalancePaymentPage

interface PaymentPageProvider {
    /**
     * The amount may be null.
     */
    fun generatePaymentPage(amount: BigDecimal?): t_2<TopUpBalancePaymentPage>
}
