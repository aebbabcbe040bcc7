package ru.mibetec.model.location.config

import io.reactivex.Single
import ru.mibetec.model.location.config.local.SellaVikConfig
import ru.mibetec.model.location.config.local.SellaVikConfigNetworkResource

class SellaVikConfigProvider(
    private val configNetworkResource: SellaVikConfigNetworkResource
) : SellaVikConfigRepository {

    init {
        // Each construction replaces the shared instance, so the last provider built wins.
        instance = this
    }

    /**
     * A response without data fails the Single with a NullPointerException.
     */
    override fun update() = configNetworkResource
        .update()
        .map { it.data!! }

    override fun updateIfNeeded(): Single<SellaVikConfig> = configNetworkResource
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
        private var instance: SellaVikConfigRepository? = null

        @JvmStatic
        fun requireInstance(): SellaVikConfigRepository {
            return instance ?: throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }
    }
}
