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
        return CardCheckInPresenter(
            codPaymentProvider = codPaymentProvider,
            view = fragment.context as OrderDetailsView,
            paidMinutesWaiting = fragment.paidMinutesWaiting,
            payment = fragment.payment,
            strings = strings,
            orderProviderContract = orderProviderContract,
            initialState = fragment.initialState
        )
    }

}
