/*
 * Wires the two configuration resources into a provider. It creates a service for each config API
 * from the given ApiCreator. It builds the client resource with the country and the server
 * resource without it. Both share the same database, clock and raw resource reader.
 */
package ru.mibetec.model.appconfig

import balancer.BalancerProviderContract
import config.ConfigService
import db.access.DaoProvider
import app.network.helpers.ApiCreator
import resources.RawResourceReader
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.appconfig.client.local.AppClientConfigNetworkResource
import ru.mibetec.model.appconfig.server.local.AppServerConfigNetworkResource
import serverconfig.ServerConfigService
import time.Clock

class AppConfigProviderFactory {
    fun createAppConfigProvider(
        balancerProviderContract: BalancerProviderContract,
        builder: ApiCreator,
        clock: Clock,
        country: Country,
        database: DaoProvider,
        rawResourceReader: RawResourceReader,
    ): AppConfigRepository {
        // Клиент
        val configService = builder.create(ConfigService::class, "AppClientConfigApi")
        val appClientConfigResource = AppClientConfigNetworkResource(
            api = configService,
            database = database,
            clock = clock,
            country = country,
            rawResourceReader = rawResourceReader,
        )

        // Сервер
        val api = builder.create(ServerConfigService::class, "AppServerConfigApi")
        val appServerConfigResource = AppServerConfigNetworkResource(
            api = api,
            database = database,
            clock = clock,
            rawResourceReader = rawResourceReader,
        )

        // Constructing the provider also makes it the instance returned by
        // AppConfigProvider.getInstance and subscribes it to server config updates. Each call
        // therefore replaces the previous instance.
        return AppConfigProvider(
            appClientConfigNetworkResource = appClientConfigResource,
            appServerConfigNetworkResource = appServerConfigResource,
            balancerProviderContract = balancerProviderContract,
        )
    }
}
