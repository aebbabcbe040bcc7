package orderversion

import ru.mibetec.model.order.local.Order

/** The version of an order the courier saw before its latest change. */
interface OrderVersionStore {
    fun getPreviousVersion(order: Order): Order?
}
