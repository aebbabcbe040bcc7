/*
 * Builds an OnDemandPopupProvider from an ApiCreator and an OrderRepository, but returns it as
 * OnDemandPopupGateway, so callers see only the interface.
 */
package com.zenberel.delivery.model.on_demand_popup

import app.network.helpers.ApiCreator

import ru.mibetec.model.order.OrderRepository

class OnDemandPopupProviderFactory {

    fun create(
        apiBuilder: ApiCreator,
        orderProvider: OrderRepository
    ): OnDemandPopupGateway =
        OnDemandPopupProvider(
            apiBuilder = apiBuilder,
            orderProvider = orderProvider
        )

}
