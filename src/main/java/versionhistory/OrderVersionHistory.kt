package versionhistory

import ru.mibetec.model.order.local.Order

/** Recorded versions of the active orders. */
data class OrderVersionHistory(val versions: List<OrderVersion>) {

    /** The latest recorded version of [order] older than its current one, or null. */
    fun getPreviousVersion(order: Order): Order? =
        versions
            .filter { it.orderId == order.id && it.orderVersion < order.version }
            .maxByOrNull { it.orderVersion }
            ?.order

    fun changesFor(order: Order): Order? = getPreviousVersion(order)
}
