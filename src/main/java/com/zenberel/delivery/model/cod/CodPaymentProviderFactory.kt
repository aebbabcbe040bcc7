/*
 * Builds a CodPaymentProvider from app-wide dependencies. It passes some of them straight through
 * and derives the rest: the client config from the app config repository, a CodPaymentApi created
 * with the NEW_2_x type and tag "CodPaymentApi", and a FinishingCardPaymentDao looked up from the
 * database.
 */
package com.zenberel.delivery.model.cod

import android.content.Context
import codapi.CodPaymentApi
import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.device.info.DeviceCapabilities
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.appconfig.AppConfigRepository
import time.Clock

class CodPaymentProviderFactory {

    fun createCodPaymentProvider(
        builder: ApiCreator,
        clock: Clock,
        appConfigProviderContract: AppConfigRepository,
        globalPushHandler: GlobalPushHandlerContract,
        deviceInfoProviderContract: DeviceCapabilities,
        database: DaoProvider,
        manager: AuthorizationManager,
        context: Context,
    ): CodPaymentProvider {

        // Arguments are positional, so their order must match CodPaymentProvider's constructor;
        // createApi and getDao are called again on every invocation.
        return CodPaymentProvider(
            appConfigProviderContract.clientConfig,
            clock,
            builder.createApi(CodPaymentApi::class.java, ApiType.NEW_2_x, tag = "CodPaymentApi"),
            globalPushHandler,
            deviceInfoProviderContract,
            database.getDao(FinishingCardPaymentDao::class.java),
            manager,
            context,
        )
    }
}
