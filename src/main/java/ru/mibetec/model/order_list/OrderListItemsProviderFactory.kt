/*
 * Assembles the order list repository from the courier, order, batch and app config repositories,
 * the database access and a clock, together with an order list API client that is built here.
 */
package ru.mibetec.model.order_list

import db.access.DaoProvider
import app.network.helpers.ApiCreator
import orderlistapi.OrderListApi
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.courier.CourierRepository
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_batch.OrderBatchRepository
import time.Clock

class OrderListItemsProviderFactory {

    fun create(
        courierProvider: CourierRepository,
        orderProvider: OrderRepository,
        orderBatchProvider: OrderBatchRepository,
        appConfigProvider: AppConfigRepository,
        apiBuilder: ApiCreator,
        database: DaoProvider,
        clock: Clock
    ): OrderListItemsRepository =
        OrderListItemsProvider(
            courierProvider,
            orderProvider,
            orderBatchProvider,
            appConfigProvider,
            apiBuilder.createApi(OrderListApi::class.java, ApiType.NEW_2_x, tag = "OrderListApi"),
            database,
            clock
        )
}
