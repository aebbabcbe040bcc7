/*
 * Keeps a resource whose data lives in a Room database and whose last successful update time is
 * persisted through NetworkResourceStateDao, and publishes state-plus-data snapshots on a
 * BehaviorSubject. Each public entry point first chains on a lazily created, cached initial load
 * that restores the timestamp and reads the database once. update() fetches through the subclass,
 * saves the response in a transaction, persists the new timestamp, rereads the database and
 * publishes the result. Concurrent update calls share one SingleSubject. scheduleNotify()
 * debounces change notifications into a single reread, and failures are also forwarded to
 * errorSubject.
 */
package ru.mibetec.base.model.network_resource

import app.base.Schedulers
import time.Clock
import db.access.DaoProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import networkresource.NetworkResourceStateDao
import resourcestate.NetworkResourceStateEntity
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import ru.mibetec.base.utils.ValueHolder
import ru.mibetec.base.utils.ignore
import util.function.NoArgFunction
import java.util.concurrent.TimeUnit

/**
 * Network resource backed by Room
 */
abstract class RoomNetworkResource<ResponseType, DataType>(
    private val clock: Clock,
    private val database: DaoProvider,
    private val resourceId: String
) : NetworkResource<DataType> {
    /**
     * Shared by every caller once created; because of cache(), a failed initial load is replayed
     * to later subscribers rather than retried.
     */
    private var initialStateLoading: Completable? = null

    /**
     * Only lastSuccessfulUpdate is persisted. version grows by one on each successful update or
     * notify reload. The paging fields keep their defaults in this class.
     */
    data class State(
        override val lastSuccessfulUpdate: DateTime? = null,
        override val lastError: Throwable? = null,
        override val isUpdating: Boolean = false,
        override val version: Int = 0,
        override val isLoadingNextPage: Boolean = false,
        override val lastLoadMoreError: Throwable? = null,
        override val canLoadMore: Boolean = false
    ) : NetworkResource.ResourceState

    private var data: DataType? = null
    /**
     * Non-null while a network update is in flight; update() and updateIfNeeded() hand this same
     * subject to later callers so they share one request.
     */
    private var activeUpdate: SingleSubject<NetworkResource.Snapshot<DataType>>? = null
    private var pendingNotify: Disposable? = null

    private val cache = database.getDao(NetworkResourceStateDao::class.java)

    /**
     * Replays the latest snapshot to new subscribers, and currentData and updateIfNeeded read its
     * current value directly.
     */
    private val snapshotStream = BehaviorSubject.create<NetworkResource.Snapshot<DataType>>()
    private val errorSubject = PublishSubject.create<Throwable>()

    private var state = State()

    /**
     * Synchronized so that two first callers cannot create two separate loaders.
     */
    @Synchronized private fun loadInitialState(): Completable {
        val loader = initialStateLoading
        if (loader != null) return loader

        initialStateLoading = Single
            .fromCallable {
                val model = cache.get(javaClass.canonicalName, resourceId)
                // Only the timestamp is restored; lastError, isUpdating and version start from
                // their defaults.
                val stateVersion = if (model != null) State(model.lastUpdated) else State()
                NetworkResource.Snapshot(stateVersion, readFromDatabase())
            }
            .subscribeOn(Schedulers.ioScheduler)
            .doOnSuccess {
                state = it.stateValue as State
                data = it.data
                publishStateWithData(state, data)
            }
            .ignoreElement()
            .cache()

        return initialStateLoading!!
    }

    private fun publishState(newState: State): NetworkResource.Snapshot<DataType> {
        state = newState
        return NetworkResource.Snapshot(state, data).also {
            snapshotStream.onNext(it)
        }
    }

    private fun publishStateWithData(newState: State, newData: DataType?): NetworkResource.Snapshot<DataType> {
        state = newState
        data = newData
        return NetworkResource.Snapshot(state, data).also {
            snapshotStream.onNext(it)
        }
    }

    private fun createInitialStateSave(): Completable {
        // Chained after the initial load so the state written out is the loaded or updated one,
        // not the empty default.
        return loadInitialState().andThen(Completable.fromAction { saveToCache() })
    }

    private fun saveToCache() {
        cache.save(NetworkResourceStateEntity(javaClass.canonicalName, resourceId, state.lastSuccessfulUpdate))
    }

    private fun markUpdating() {
        publishState(state.copy(isUpdating = true))
    }

    private fun applyResponse(response: ResponseType) {
        database.runInTransaction(object : NoArgFunction<Unit> {
            override fun invoke() = saveResponse(response)
        })
        // Set only after the transaction returns, so a throwing saveResponse leaves the old
        // timestamp in place.
        state = state.copy(lastSuccessfulUpdate = clock.now())
    }

    /**
     * Each call cancels the previous pending reload, so calls at 0, 20 and 40 ms produce a single
     * reread at about 90 ms.
     */
    @Synchronized fun scheduleNotify() {
        pendingNotify?.dispose()

        // Reloads the data shortly after the last change notification
        pendingNotify = Schedulers.ioScheduler.scheduleDirect({
            loadInitialState().subscribeOn(Schedulers.ioScheduler)
                .andThen(Single.fromCallable { ValueHolder(readFromDatabase()) })
                .map {
                    publishStateWithData(
                        state.copy(
                            version = state.version + 1
                        ),
                        it.value
                    )
                }.subscribe({}, { errorSubject.onNext(it) })
        }, 50L, TimeUnit.MILLISECONDS)
    }

    protected abstract fun fetchFromNetwork(): Single<ResponseType>
    protected abstract fun readFromDatabase(): DataType
    protected abstract fun getUpdatePeriod(): Period
    protected abstract fun saveResponse(response: ResponseType)

    @Synchronized
    override fun update(): Single<NetworkResource.Snapshot<DataType>> {
        activeUpdate?.let { return it }

        activeUpdate = SingleSubject.create<NetworkResource.Snapshot<DataType>>()

        // Steps run in this order: initial load, mark updating, fetch, save in a transaction, bump
        // timestamp and version, persist the timestamp, reread the database, then publish on the
        // main scheduler.
        loadInitialState()
            .subscribeOn(Schedulers.fixedPoolScheduler)
            .andThen(Completable.fromAction { markUpdating() })
            .andThen(fetchFromNetwork())
            .observeOn(Schedulers.ioScheduler)
            .doOnSuccess {
                database.runInTransaction(object : NoArgFunction<Unit> {
                    override fun invoke() = saveResponse(it)
                })

                state = state.copy(
                    lastSuccessfulUpdate = clock.now(),
                    version = state.version + 1
                )
            }
            .flatMapCompletable {
                createInitialStateSave()
            }.andThen(Single.fromCallable {
                ValueHolder(readFromDatabase())
            }).observeOn(Schedulers.mainScheduler)
            .subscribe({
                // Clears any earlier error only on success; the data published is the fresh
                // database read, not the raw response.
                val snapshot = publishStateWithData(
                    state.copy(
                        lastError = null,
                        isUpdating = false
                    ),
                    it.value
                )
                activeUpdate!!.onSuccess(snapshot)
                activeUpdate = null
            }, {
                // Keeps the previous data and timestamp and records only the error.
                publishState(state.copy(lastError = it, isUpdating = false))
                errorSubject.onNext(it)
                activeUpdate!!.onError(it)
                activeUpdate = null
            }).ignore()

        return activeUpdate!!
    }

    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResource.Snapshot<DataType>> {
        // A running update is joined instead of checking the period.
        activeUpdate?.let { return it }

        return loadInitialState()
            .andThen(Single.fromCallable { isUpdateRequired(getUpdatePeriod()) })
            .flatMap { needsUpdate ->
                if (needsUpdate) {
                    update()
                } else {
                    // The initial load has already pushed a snapshot, so the subject holds a value
                    // here.
                    Single.just(snapshotStream.value!!)
                }
            }.cache().apply {
                subscribe({}, {}).ignore()
            }
    }

    override val currentData: DataType? get() = snapshotStream.value?.data

    override val observable: Observable<NetworkResource.Snapshot<DataType>> get() {
        return loadInitialState().andThen(snapshotStream)
    }

    override fun isUpdateRequired(updatePeriod: Period): Boolean {
        // A resource with no recorded update always needs one.
        val lastUpdatedTime = state.lastSuccessfulUpdate ?: return true
        // Whole seconds are compared: with a 60 s period, 90 s since the last update gives true,
        // and exactly 60 s gives false.
        return Seconds.secondsBetween(lastUpdatedTime, clock.now()).seconds > updatePeriod.toStandardSeconds().seconds
    }

    override val errorObservable: Observable<Throwable> get() = errorSubject

    @Synchronized
    fun updateWithResponse(response: ResponseType): Single<NetworkResource.Snapshot<DataType>> {
        return loadInitialState()
            .subscribeOn(Schedulers.ioScheduler)
            .andThen(Completable.fromAction {
                applyResponse(response)
            })
            .andThen(createInitialStateSave())
            .andThen(Single.fromCallable { ValueHolder(readFromDatabase()) })
            .map { publishStateWithData(state, it.value) }
    }
}
