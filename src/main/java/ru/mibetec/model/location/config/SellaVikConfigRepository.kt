package ru.mibetec.model.location.config

import io.reactivex.Observable
import io.reactivex.Single
import ru.mibetec.model.location.config.local.SellaVikConfig

interface SellaVikConfigRepository {
    fun update(): Single<SellaVikConfig>

    fun updateIfNeeded(): Single<SellaVikConfig>

    /**
     * Synchronous; the other members deliver configs through Rx streams.
     */
    fun getCurrentConfig(): SellaVikConfig

    fun getConfigObservable(): Observable<SellaVikConfig>
}
