/*
 * Loads client configuration as key/value entries. They are fetched from ConfigService, stored in
 * the client_config table and read back as an AppConfig bound to the country. When the table is
 * empty, entries parsed from a bundled raw resource are used, so a config exists before any save.
 * The base resource is given an update period of fifteen minutes.
 */
package ru.mibetec.model.appconfig.client.local

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import config.ClientSideConfigResponse
import config.ConfigService
import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.Period
import resources.RawResourceReader
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.appconfig.AppConfigResources
import time.Clock

internal class AppClientConfigNetworkResource(
    private val api: ConfigService,
    private val database: DaoProvider,
    private val rawResourceReader: RawResourceReader,
    clock: Clock,
    private val country: Country,
) : RoomNetworkResource<ClientSideConfigResponse, AppConfig>(
    clock,
    database,
    "single",
) {

    private val dao = database.getDao(AppClientConfigDao::class.java)

    override fun getUpdatePeriod(): Period = Period.minutes(15)

    /**
     * Ассеты:
     * [AppConfigResources.CLIENT_CONFIG]
     *
     */
    private val cachedEntries: List<AppClientConfigEntry> by lazy {
        // Runs once, on first access, and the result is reused. The asset must be a JSON array of
        // objects with string key and value fields.
        val configJson = rawResourceReader.readRawResource(AppConfigResources.CLIENT_CONFIG)
        val dto = GsonBuilder()
            .create()
            .fromJson(configJson, JsonArray::class.java)
        parseEntries(dto)
    }

    override fun fetchFromNetwork(): Single<ClientSideConfigResponse> =
        api.queryConfig()

    override fun readFromDatabase(): AppConfig {
        val dbEntries = dao.getAll()
        val entries = if (dbEntries.isEmpty()) {
            cachedEntries
        } else {
            dbEntries
        }
        return AppConfig(country, entries)
    }

    override fun saveResponse(response: ClientSideConfigResponse) {
        // Throws if the response has no clientSideConfig or if it is not a JSON array.
        val newEntries = parseEntries(response.clientSideConfig!!.asJsonArray)
        // Old rows are deleted and the new list inserted within one runInTransaction call, so the
        // table is replaced wholesale. An empty list leaves the table empty, and reads then fall
        // back to the asset.
        database.runInTransaction {
            dao.deleteAll()
            dao.insertAll(newEntries)
        }
    }

    private fun parseEntries(json: JsonArray): List<AppClientConfigEntry> {
        return json.map { configEntryJson ->
            val obj = configEntryJson.asJsonObject
            val key = obj["key"].asString
            val value = obj["value"].asString
            AppClientConfigEntry(key, value)
        }
    }
}
