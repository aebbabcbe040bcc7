/*
 * Records a snapshot of each active order whenever the order repository reports a change, and
 * republishes the whole stored history to observers. Inserts, reloads, clears and the startup
 * purge run on the database scheduler. After each insert, a reload is debounced by 100 ms. The
 * latest history is cached in a BehaviorSubject, which lets getPreviousVersion answer
 * synchronously. Startup purges expired versions after a 7-second delay and loads the stored
 * history, wiping the table if that load fails.
 */
package ru.mibetec.model.order.version_history

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import orderversion.OrderVersionStore
import java.util.concurrent.TimeUnit
import app.log.Logger
import org.joda.time.Duration
import ru.mibetec.base.utils.ignore
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Order
import app.base.Schedulers
import time.Clock
import versionhistory.OrderVersion
import versionhistory.OrderVersionHistory
import versionhistory.OrderVersionHistoryDao

/**
 * Хранит историю версий [выполняющихся заказов][Order.Type.ACTIVE].
 */
internal class OrderVersionHistoryProvider(
    private val orderProvider: OrderRepository,
    private val dao: OrderVersionHistoryDao,
    private val clock: Clock
) : VersionHistoryProvider, OrderVersionStore {

    /**
     * Holds the pending debounced reload; disposing it cancels a reload that has not started yet,
     * so only the last save in a burst reloads.
     */
    private var saveDisposable: Disposable? = null

    /** Versions recorded earlier than this are purged */
    private val retentionPeriod = Duration.standardDays(1)

    /**
     * Starts with an empty history, so subscribers receive that until the first load finishes.
     */
    private val versionHistorySubject = BehaviorSubject.createDefault(OrderVersionHistory(emptyList()))

    init {
        // Remove expired versions from DB shortly after start
        Schedulers.database.scheduleDirect(::purgeExpiredVersions, 7, TimeUnit.SECONDS)

        // Clear the stored history if it can't be loaded
        reloadHistoryAsync()
            .onErrorResumeNext { Completable.fromAction { dao.deleteAll() } }
            .subscribe().ignore()

        // Only changes whose item is an active Order are recorded; a failed insert is ignored
        // through onErrorComplete.
        orderProvider.observeChanges().subscribe { change ->
            val order = change.item
            if (order is Order && order.type == Order.Type.ACTIVE) {
                recordVersionAsync(order).onErrorComplete().subscribe()
            }
        }.ignore()
    }

    /**
     * Releases history storage used by the changes to the order
     */
    override fun clearHistory(orderId: String) =
        Completable.fromAction { deleteHistory(orderId) }
            .andThen(reloadHistoryAsync())
            .subscribeOn(Schedulers.database)

    /**
     * Emits the stored order version history.
     */
    override fun getPreviousVersion(order: Order): Order? = versionHistorySubject.value?.getPreviousVersion(order)

    /**
     * hide() exposes only the Observable side, so callers can't push values into the subject.
     */
    override fun observeHistory(): Observable<OrderVersionHistory> =
        versionHistorySubject.hide()

    /**
     * With the one-day retention, a version saved at 10:00 yesterday is deleted once now passes
     * 10:00 today.
     */
    private fun purgeExpiredVersions() {
        val expireAt = clock.now().minus(retentionPeriod)
        dao.deleteOlderThan(expireAt)
    }

    private fun deleteHistory(orderId: String) {
        Logger.debugTagged("ORDERVERSION", "Purging history for order $orderId")
        dao.deleteByOrderId(orderId)
    }

    private fun recordVersionAsync(order: Order): Completable {
        return Completable.fromAction { saveVersion(order) }.subscribeOn(Schedulers.database)
    }

    private fun saveVersion(order: Order) {
        Logger.debugTagged("ORDERVERSION", "Recording version ${order.version} of ${order.id}")
        dao.insert(
            OrderVersion(
                orderId = order.id,
                orderVersion = order.version,
                date = clock.now(),
                order = order
            )
        )
        scheduleReload()
    }

    private fun reloadHistoryAsync(): Completable {
        return Completable.fromAction { loadHistory() }.subscribeOn(Schedulers.database)
    }

    private fun loadHistory() {
        versionHistorySubject.onNext(OrderVersionHistory(dao.getAllVersions()))
    }

    /**
     * Each call restarts the 100 ms timer, so three saves 30 ms apart produce a single reload
     * about 100 ms after the last one.
     */
    private fun scheduleReload() {
        saveDisposable?.dispose()
        saveDisposable = Completable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(Schedulers.database)
            .andThen(reloadHistoryAsync())
            .subscribe()
    }

    companion object
}
