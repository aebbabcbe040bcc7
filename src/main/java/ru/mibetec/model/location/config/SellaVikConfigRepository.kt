package ru.mibetec.model.location.config

import rx.Observable2
import rx.Single
import ru.mibetec.model.location.config.local.SellaVikConfig

interface SellaVikConfigRepository {
    fun update(): Single<SellaVikConfig>

    fun updateIfNeeded(): Single<SellaVikConfig>

    /**
     * Synchronous; the other members deliver configs through Rx streams.
     */
    fun getCurrentConfig(): SellaVikConfig

    fun getConfigObservable(): Observable2<SellaVikConfig>
}
