package com.zenberel.delivery.ui.order_checkin

import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.OrderDetailsView
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.order.OrderRepository
import di.FragmentParamsModule

class CheckInTypePresenterFactory : FragmentParamsModule<CheckInTypeFragment>() {
    fun createPresenter(
        parameters: CheckInTypeFragment.Parameters,
        strings: StringResources,
        orderExecutionView: OrderDetailsView,
        appConfigProvider: AppConfigRepository,
        codPaymentProvider: CodPaymentProvider,
        paidWaitingProvider: PaidWaitingProvider,
        orderProviderContract: OrderRepository
    ): CheckInTypePresenter {
        // Arguments follow the presenter constructor's order, not this method's, so
        // codPaymentProvider and appConfigProvider sit in different positions here.
        return CheckInTypePresenter(
            parameters,
            strings,
            orderExecutionView,
            codPaymentProvider,
            orderProviderContract,
            appConfigProvider,
            paidWaitingProvider
        )
    }

    fun getParameters(checkInTypeFragment: CheckInTypeFragment): CheckInTypeFragment.Parameters {
        return checkInTypeFragment.parameters
    }

    /**
     * The cast throws if the fragment is detached, because context is then null, or if the host
     * does not implement OrderDetailsView.
     */
    fun getOrderExecutionView(checkInTypeFragment: CheckInTypeFragment): OrderDetailsView {
        // The fragment's host context is expected to implement the view
        return checkInTypeFragment.context as OrderDetailsView
    }
}
