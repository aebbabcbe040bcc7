/*
 * Assembles a CheckInProvider from its collaborators. It creates the CheckInApi with the NEW_2_x
 * type and tag, and takes CheckInDao from the given DaoProvider. The clock, config, order
 * repository and retry manager are passed through unchanged.
 */
package ru.mibetec.model.checkin

import app.checkin.api.CheckInApi
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.checkin.retry.CheckInRetryManager
import ru.mibetec.model.order.OrderRepository
import time.Clock

class CheckInProviderFactory {

    /**
     * Each call builds a new CheckInProvider, and the DaoProvider passed in decides which database
     * backs CheckInDao.
     */
    fun create(
        builder: ApiCreator,
        clock: Clock,
        appConfigProvider: AppConfigRepository,
        orderProvider: OrderRepository,
        checkInRetryManager: CheckInRetryManager,
        database: DaoProvider
    ): CheckInProvider =
        CheckInProvider(
            builder.createApi(
                CheckInApi::class.java,
                apiType = ApiType.NEW_2_x,
                tag = "CheckInApi"
            ),
            clock,
            appConfigProvider,
            orderProvider,
            checkInRetryManager,
            database.getDao(CheckInDao::class.java)
        )
}
