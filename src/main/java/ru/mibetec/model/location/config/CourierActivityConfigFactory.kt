/*
 * Builds the config stack: an API client, the database and a clock go into a network resource,
 * which a provider wraps and returns.
 */
package ru.mibetec.model.location.config

import app.network.helpers.ApiCreator
import time.Clock
import sellavik.CourierActivityApi
import db.access.DaoProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.location.config.local.CourierActivityConfigNetworkResource

class CourierActivityConfigFactory {
    /**
     * Each call creates a new provider, which also replaces the one returned by requireInstance.
     */
    fun create(builder: ApiCreator, database: DaoProvider, clock: Clock): CourierActivityConfigRepository {
        // Each call builds a separate network resource around a newly requested API client.
        val networkResource = CourierActivityConfigNetworkResource(
            builder.createApi(CourierActivityApi::class.java, ApiType.NEW_2_x, tag = "SellaVikConfigApi"),
            database,
            clock
        )
        return CourierActivityConfigProvider(networkResource)
    }
}
