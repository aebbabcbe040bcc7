/*
 * Bundles the available batches with the hidden reason, debt and refresh id stored alongside them.
 */
package ru.mibetec.model.order_batch.local

import java.math.BigDecimal
import ru.mibetec.model.order.local.OrdersHiddenReason

data class AvailableOrderBatchList(
    val batches: List<OrderBatch>,
    val hiddenReason: OrdersHiddenReason?,
    val debt: BigDecimal?,
    val refreshId: String?
)
