/*
 * Builds an OrderPopupActions backed by OrderPopupRepository, creating its order and
 * suitable-popup APIs through the given ApiCreator under fixed names.
 */
package app.orderpopup

import app.network.helpers.ApiCreator
import app.orderpopup2.SuitableOrderPopupApi
import order.OrderApi

class OrderPopupRepositoryFactory {
    fun create(apiBuilder: ApiCreator): OrderPopupActions {
        return OrderPopupRepository(
            apiBuilder.create(OrderApi::class, "OrderApi"),
            apiBuilder.create(SuitableOrderPopupApi::class, "UrgentPopupApi")
        )
    }
}
