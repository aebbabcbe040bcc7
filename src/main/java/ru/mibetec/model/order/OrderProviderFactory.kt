/*
 * Creates an OrderApi through ApiCreator under the name "OrderApi" and combines it with clock and
 * database into an OrderProvider.
 */
package ru.mibetec.model.order

import app.network.helpers.ApiCreator
import db.access.DaoProvider
import order.OrderApi
import time.Clock

class OrderProviderFactory {

    fun createProvider(
        clock: Clock,
        apiBuilder: ApiCreator,
        database: DaoProvider
    ): OrderRepository {
        val api = apiBuilder.create(OrderApi::class, "OrderApi")
        return OrderProvider(clock, database, api)
    }
}
