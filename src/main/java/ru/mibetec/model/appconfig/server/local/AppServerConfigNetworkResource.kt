/*
 * Keeps the app server config in Room and refreshes it from the config API through the
 * RoomNetworkResource base, which calls fetchFromNetwork, saveResponse and readFromDatabase. Reads
 * come from the stored row with its child lists attached. Before anything has been saved, they
 * come from a config parsed once from a raw resource bundled with the app.
 */
package ru.mibetec.model.appconfig.server.local

import config.ApiSettings
import time.Clock
import com.google.gson.GsonBuilder
import serverconfig.ServerConfigService as ConfigApi
import configapi.ServerConfigDto
import db.access.DaoProvider
import io.reactivex.Single
import org.joda.time.Period
import resources.RawResourceReader as VehicleRemoteSource
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import com.delivery.korea.R

class AppServerConfigNetworkResource(
    private val api: ConfigApi,
    database: DaoProvider,
    private val rawResourceReader: VehicleRemoteSource,
    clock: Clock
) : RoomNetworkResource<ServerConfigDto, AppServerConfig>(clock, database, "single") {

    private val database = database
    /**
     * The DAO is resolved once at construction and shared by the read and save paths.
     */
    private val configDao = database.getDao(AppServerConfigDao::class.java)
    private val gson = GsonBuilder().create()

    // 15 минут
    private val refreshPeriod = Period.minutes(15)

    // Конфиг из raw-ресурса приложения, когда в базе ещё ничего не сохранено
    private val cachedConfig: AppServerConfig by lazy {
        // Runs only on the first fallback read because the property is lazy; later fallbacks reuse
        // the same instance.
        val cachedSettings = this.rawResourceReader.readRawResource(R.raw.app_server_config)
        val dto = gson.fromJson(cachedSettings, ServerConfigDto::class.java)
        val config = dto.toAppServerConfig()
        config.items = dto.instructions?.map { CourierInstruction(config.id, it) }.orEmpty()
        // Only this fallback path checks the flag; saveResponse stores request balance rules
        // whenever the response carries them.
        if (!ApiSettings.settings.isRequestBalanceDisabled()) {
            config.secondaryItems = dto.requestBalanceRules?.map { RequestBalanceRule(config.id, it) }.orEmpty()
        }
        config.tertiaryItems = dto.topUpBalanceMethods?.map { TopUpBalanceMethod(config.id, it) }.orEmpty()
        config
    }

    override fun fetchFromNetwork(): Single<ServerConfigDto> {
        // The API wraps the DTO, and only its config part is returned.
        return api.queryConfig().map { it.config }
    }

    override fun getUpdatePeriod() = refreshPeriod

    override fun readFromDatabase(): AppServerConfig {
        val serverConfig = configDao.getServerConfig()
        return if (serverConfig != null) {
            // The stored settings row gets its three child lists copied from the relation, since
            // the entity's own list fields are not persisted.
            serverConfig.settings!!.apply {
                items = serverConfig.instructions
                secondaryItems = serverConfig.requestBalanceRules
                tertiaryItems = serverConfig.topUpBalanceMethods
            }
        } else {
            this.cachedConfig
        }
    }

    override fun saveResponse(response: ServerConfigDto) {
        // All steps run inside one database transaction, so the old config is removed and the new
        // one is written with its children together.
        database.runInTransaction {
            configDao.deleteAll()
            // Children are keyed by the id that insertConfig returns, not by the 0 the mapper
            // sets; a null list in the response just skips that insert.
            val configId = configDao.insertConfig(response.toAppServerConfig())
            response.instructions?.let {
                configDao.insertInstructions(it.map { CourierInstruction(configId, it) })
            }
            response.requestBalanceRules?.let {
                configDao.insertRequestBalanceRules(it.map { RequestBalanceRule(configId, it) })
            }
            response.topUpBalanceMethods?.let {
                configDao.insertTopUpBalanceMethods(it.map { TopUpBalanceMethod(configId, it) })
            }
        }
    }
}
