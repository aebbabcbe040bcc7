/*
 * Builds the fail-delivery service for code outside the module, since FailedDeliveryProvider is
 * internal. It creates a CheckinApi of type NEW_2_x through the given ApiCreator and passes it to
 * the provider with the repositories and clock.
 */
package ru.mibetec.model.fail_delivery

import app.network.helpers.ApiCreator
import checkin2.CheckinApi
import time.Clock
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.version_history.VersionHistoryProvider

class FailedDeliveryProviderFactory {

    fun create(
        orderProvider: OrderRepository,
        orderVersionHistoryProvider: VersionHistoryProvider,
        apiBuilder: ApiCreator,
        clock: Clock
    ): FailDeliveryService {
        return FailedDeliveryProvider(
            orderProvider = orderProvider,
            orderVersionHistoryProvider = orderVersionHistoryProvider,
            api = apiBuilder.createApi(CheckinApi::class.java, ApiType.NEW_2_x),
            clock = clock
        )
    }
}
