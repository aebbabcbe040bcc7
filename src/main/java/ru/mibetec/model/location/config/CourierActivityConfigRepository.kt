/*
 * Contract for the courier activity config: update and updateIfNeeded each emit one refreshed
 * config, while getConfigObservable streams configs over time.
 */
package ru.mibetec.model.location.config

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.location.config.local.CourierActivityConfig

interface CourierActivityConfigRepository {
    fun update(): Single<CourierActivityConfig>

    fun updateIfNeeded(): Single<CourierActivityConfig>

    /**
     * Synchronous; the other members deliver configs through Rx streams.
     */
    fun getCurrentConfig(): CourierActivityConfig

    fun getConfigObservable(): Observable<CourierActivityConfig>
}
