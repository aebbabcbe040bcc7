/*
 * Creates the payment page presenter, taking the top-up amount from the fragment's arguments.
 */
package com.zenberel.delivery.ui.top_up.payment_page

import com.zenberel.delivery.model.top_up.PaymentPageProvider
import ru.mibetec.base.resource.strings.StringResources
import di.FragmentParamsModule

class PaymentPagePresenterFactory :
    FragmentParamsModule<PaymentPageFragment>() {
    fun createPresenter(
        topUpBalanceProvider: PaymentPageProvider,
        fragment: PaymentPageFragment,
        strings: StringResources
    ) =
        PaymentPagePresenter(topUpBalanceProvider, fragment.amount, strings)
}
