package ru.mibetec.model.location.config

import app.network.helpers.ApiCreator
import time.Clock
import sellavik.SellaVikApi
import db.access.DaoProvider
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.location.config.local.SellaVikConfigNetworkResource

class SellaVikConfigFactory {
    /**
     * Each call creates a new provider, which also replaces the one returned by requireInstance.
     */
    fun create(builder: ApiCreator, database: DaoProvider, clock: Clock): SellaVikConfigRepository {
        val networkResource = SellaVikConfigNetworkResource(
            builder.createApi(SellaVikApi::class.java, ApiType.NEW_2_x, tag = "SellaVikConfigApi"),
            database,
            clock
        )
        return SellaVikConfigProvider(networkResource)
    }
}
