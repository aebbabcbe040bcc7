/*
 * Builds the version-history provider with its DAO taken from the DaoProvider; recording, purging
 * and loading start at construction, because that work happens in the provider's init block.
 */
package ru.mibetec.model.order.version_history

import ru.mibetec.model.order.OrderRepository
import db.access.DaoProvider
import time.Clock
import versionhistory.OrderVersionHistoryDao

internal class OrderVersionHistoryProviderFactory {

    fun createProvider(
        orderProvider: OrderRepository,
        database: DaoProvider,
        clock: Clock
    ): VersionHistoryProvider {
        return OrderVersionHistoryProvider(
            orderProvider = orderProvider,
            dao = database.getDao(OrderVersionHistoryDao::class.java),
            clock = clock
        )
    }
}
