/*
 * Marks the address with the given id finished on the order and returns that order, unchanged if
 * absent.
 */
package ru.mibetec.model.order

import ru.mibetec.model.order.local.Order

internal class AddressCompleteMapper(
    private val addressId: String
) : (Order) -> Order {

    override fun invoke(order: Order): Order {
        order.getAddress(addressId)?.isFinished = true
        return order
    }
}
