/*
 * Serves courier activity config from a network resource by unwrapping each emission's data.
 * Constructing the provider registers it as the static instance that requireInstance returns, so
 * one must be built before any static lookup.
 */
package ru.mibetec.model.location.config

import io.reactivex.Single
import ru.mibetec.model.location.config.local.CourierActivityConfig
import ru.mibetec.model.location.config.local.CourierActivityConfigNetworkResource

class CourierActivityConfigProvider(
    private val configNetworkResource: CourierActivityConfigNetworkResource
) : CourierActivityConfigRepository {

    /**
     * Each construction overwrites the previous registration, so the last one built wins.
     */
    init {
        instance = this
    }

    /**
     * The non-null assertion throws if the update result carries no data.
     */
    override fun update() = configNetworkResource
        .update()
        .map { it.data!! }

    override fun updateIfNeeded(): Single<CourierActivityConfig> = configNetworkResource
        .updateIfNeeded()
        .map { it.data!! }

    /**
     * Blocks the calling thread until the resource emits a non-null config.
     */
    override fun getCurrentConfig() = configNetworkResource
        .observable
        .filter { it.data != null }
        .blockingFirst().data!!

    override fun getConfigObservable() = configNetworkResource
        .observable
        .filter { it.data != null }
        .map { it.data!! }

    companion object {
        private var instance: CourierActivityConfigRepository? = null

        @JvmStatic
        fun requireInstance(): CourierActivityConfigRepository {
            return instance ?: throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }
    }
}
