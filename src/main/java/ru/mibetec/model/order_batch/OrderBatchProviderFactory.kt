/*
 * Creates the order-batch repository: it builds an OrderBatchApi client through ApiCreator with
 * the NEW_2_x API type and the "OrderBatchApi" tag. It then hands that client, the database
 * access, the order repository and the clock to OrderBatchProvider.
 */
package ru.mibetec.model.order_batch

import orders.batches.OrderBatchApi
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.order.OrderRepository
import db.access.DaoProvider
import time.Clock

internal class OrderBatchProviderFactory {

    fun createProvider(
        apiBuilder: ApiCreator,
        database: DaoProvider,
        orderProvider: OrderRepository,
        clock: Clock
    ): OrderBatchRepository {
        val orderBatchApi = apiBuilder.createApi(
            OrderBatchApi::class.java,
            apiType = ApiType.NEW_2_x,
            tag = "OrderBatchApi"
        )
        return OrderBatchProvider(
            api = orderBatchApi,
            database = database,
            orderProvider = orderProvider,
            clock = clock
        )
    }
}
