/*
 * Saves the given order through OrderProvider.updateOrders with LOCAL origin; the returned
 * Completable does that work only once it is subscribed.
 */
package ru.mibetec.model.order

import io.reactivex.CompletableSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

internal class AddressCompleteUpdater(
    private val provider: OrderProvider
) : (Order) -> CompletableSource {

    override fun invoke(order: Order): CompletableSource {
        return provider.updateOrders(listOf(order), OrderListItemChange.Origin.LOCAL)
    }
}
