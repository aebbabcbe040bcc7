/*
 * Builds an OrderPopupProvider from its four collaborators, passed in the same order.
 */
package com.zenberel.delivery.model.order_popup

import app.orderpopup.OrderPopupActions
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupGateway
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository

class OrderPopupProviderFactory {

    /**
     * Returns the provider typed as OrderPopupSource, so callers depend only on that interface and
     * never on the concrete class.
     */
    fun create(
            urgentOrderPopupProvider: OrderPopupActions,
            onDemandPopupProvider: OnDemandPopupGateway,
            orderProvider: OrderRepository,
            orderBatchProvider: OrderBatchRepository): OrderPopupSource =
            OrderPopupProvider(urgentOrderPopupProvider, onDemandPopupProvider, orderProvider, orderBatchProvider)
}
