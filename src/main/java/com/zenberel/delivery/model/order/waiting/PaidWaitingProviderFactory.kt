/*
 * Assembles a PaidWaitingProvider from the caller's config repository, clock, push handler, order
 * list and geocoder. It fetches the interruption DAO from the DaoProvider and supplies the shared
 * I/O scheduler itself rather than taking it as a parameter.
 */
package com.zenberel.delivery.model.order.waiting

import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import db.access.DaoProvider
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.order_list.OrderListItemsRepository
import time.Clock

class PaidWaitingProviderFactory {
    /**
     * Each call builds a new provider and requests the DAO again, since the factory keeps no
     * state.
     */
    fun create(appConfigProvider: AppConfigRepository,
               clock: Clock,
               database: DaoProvider,
               globalPushHandlerContract: GlobalPushHandlerContract,
               orderListItemsProvider: OrderListItemsRepository,
               geocoderProvider: GeocoderContract): PaidWaitingProvider {
        // Arguments are positional: the DAO comes from the database, and app.base.Schedulers.ioScheduler sits between
        // the order list provider and the geocoder.
        return PaidWaitingProvider(appConfigProvider, clock,
                database.getDao(PaidWaitingInterruptionDao::class.java),
                globalPushHandlerContract, orderListItemsProvider, app.base.Schedulers.ioScheduler, geocoderProvider)
    }
}
