/*
 * Builds the batch map presenter, taking the batch id from the fragment and passing the repository
 * and string resources through unchanged.
 */
package com.zenberel.delivery.ui.order_batch.map

import di.FragmentParamsModule
import ru.mibetec.base.resource.strings.StringResources
import ru.mibetec.model.order_batch.OrderBatchRepository

class OrderBatchDetailsMapPresenterFactory : FragmentParamsModule<OrderBatchDetailsMapFragment>() {

    fun create(
        fragment: OrderBatchDetailsMapFragment,
        orderBatchProvider: OrderBatchRepository,
        strings: StringResources,
    ): OrderBatchDetailsMapPresenter {
        return OrderBatchDetailsMapPresenter(fragment.orderBatchId, orderBatchProvider, strings)
    }
}
