/*
 * Builds a CardCheckInPresenter from the services the caller passes in and the payment, paid
 * waiting minutes and saved check-in state held by the given fragment.
 */
package com.zenberel.delivery.ui.checkin.card

import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.ui.orders.OrderDetailsView
import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.order.OrderRepository

class CardCheckInPresenterFactory : FragmentParamsModule<CardCheckInFragment>() {

    fun createPresenter(
        codPaymentProvider: CodPaymentProvider,
        fragment: CardCheckInFragment,
        orderProviderContract: OrderRepository,
        strings: StringResources
    ): CardCheckInPresenter {
        // The fragment's context is cast to OrderDetailsView, so the fragment must be attached to
        // a host implementing it; otherwise the cast throws.
        return CardCheckInPresenter(
            codPaymentProvider = codPaymentProvider,
            orderExecutionView = fragment.context as OrderDetailsView,
            paidWaitingMinutes = fragment.paidWaitingMinutes,
            payment = fragment.payment,
            strings = strings,
            orderProviderContract = orderProviderContract,
            initialCardCheckInState = fragment.state
        )
    }

}
