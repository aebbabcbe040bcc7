/*
 * Wires an attribution tracker from a new API client, a private "attribution" preferences file and
 * the "attribution.db" database.
 */
package ru.mibetec.model.attribution

import android.content.Context
import attributionapi.AttributionApi
import app.base.BaseApplication
import app.network.helpers.ApiCreator
import ru.mibetec.base.model.network.ApiType
import ru.mibetec.model.attribution.local.AttributionDatabase
import time.Clock

class AttributionProviderFactory {

    /**
     * Each call builds a separate provider, and each one schedules its own delayed pending-send
     * check.
     */
    fun create(builder: ApiCreator, clock: Clock): AttributionTracker {
        val api = builder.createApi(AttributionApi::class.java, ApiType.NEW_2_x, tag = "AttributionApi")
        val sharedPreferences = BaseApplication.getContext()
            .getSharedPreferences("attribution", Context.MODE_PRIVATE)
        val db = AttributionDatabase.Factory.build(BaseApplication.getContext(), "attribution.db")
        return AttributionProvider(api, clock, sharedPreferences, db.wrapper)
    }
}
