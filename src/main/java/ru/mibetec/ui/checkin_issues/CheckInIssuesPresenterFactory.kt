/*
 * Builds a CheckInIssuesPresenter by taking the order id, address id and courier location from the
 * fragment's parameters and passing the given services through unchanged.
 */
package ru.mibetec.ui.checkin_issues

import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.fail_delivery.FailDeliveryService
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository

import navigation.AppRouter

import di.FragmentParamsModule

class CheckInIssuesPresenterFactory : FragmentParamsModule<CheckInIssuesFragment>() {
    /**
     * Each call makes a new presenter. The fragment is read only for those three parameter values
     * and is not kept by the presenter.
     */
    fun createPresenter(
        fragment: CheckInIssuesFragment,
        failedDeliveryProvider: FailDeliveryService,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchRepository,
        router: AppRouter,
        checkInIssuesScreenFactory: CheckInIssuesScreenFactory,
        strings: StringResources
    ): CheckInIssuesPresenter = CheckInIssuesPresenter(
        orderId = fragment.parameters.orderId,
        addressId = fragment.parameters.addressId,
        courierLocation = fragment.parameters.location,
        failedDeliveryProvider = failedDeliveryProvider,
        orderProvider = orderProvider,
        orderBatchProvider = orderBatchProvider,
        router = router,
        checkInIssuesScreenFactory = checkInIssuesScreenFactory,
        strings = strings
    )
}
