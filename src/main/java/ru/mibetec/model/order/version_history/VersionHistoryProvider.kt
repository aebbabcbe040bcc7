package ru.mibetec.model.order.version_history

import io.reactivex.Completable
import io.reactivex.Observable
import versionhistory.OrderVersionHistory

/**
 * Хранит историю версий выполняющихся заказов.
 */
interface VersionHistoryProvider {

    /**
     * Emits the stored order version history.
     */
    fun observeHistory(): Observable<OrderVersionHistory>

    /**
     * Releases history storage used by the changes to the order
     */
    fun clearHistory(orderId: String): Completable
}
