package ru.mibetec.base.model.network_resource

import time.Clock
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.Seconds
import ru.mibetec.base.utils.ignore
import app.base.Schedulers

/**
 * Обобщенная обертка для сетевого запроса. Позволяет отслеживать статус загрузки данных,
 * получать последние обновленные данные и помнит, когда нужно повторять запрос.
 * Можно использовать для любого объекта, для которого нужно запрашивать данные.
 */
abstract class InMemoryNetworkResource<DataType>(
    private val clock: Clock
) : NetworkResource<DataType> {

    private var data: DataType? = null

    protected var activeUpdate: SingleSubject<NetworkResource.Snapshot<DataType>>? = null

    private val stateSubject = BehaviorSubject.create<NetworkResource.Snapshot<DataType>>()

    protected var state = State()
        private set

    protected val errorSubject = PublishSubject.create<Throwable>()

    override val currentData: DataType?
        get() = stateSubject.value?.data

    /**
     * Publishes the initial empty state so the subject always has a value; updateIfNeeded relies
     * on this with `!!`.
     */
    init {
        updateState(state)
    }

    // region NetworkResource Interface

    override val observable: Observable<NetworkResource.Snapshot<DataType>>
        get() = stateSubject

    override val errorObservable: Observable<Throwable>
        get() = errorSubject

    // endregion

    /**
     * Регулярность обновления.
     */
    protected abstract val updatePeriod: Period

    /**
     * Основная функция загрузки
     */
    protected abstract fun fetchData(): Single<DataType>

    /**
     * Захватить снимок текущего состояния - удобно для случаев, когда при подписке
     * нужно сразу получить текущее состояние, но без дальнейшего отслеживания изменений.
     */
    fun snapshot(): NetworkResource.Snapshot<DataType> = NetworkResource.Snapshot(
        stateValue = state,
        data = currentData
    )

    /**
     * Выполнить запрос
     */
    @Synchronized
    override fun update(): Single<NetworkResource.Snapshot<DataType>> {
        // Callers arriving while a fetch is in flight get the same pending result, so only one
        // fetch runs at a time.
        val currentlyActiveUpdate = activeUpdate
        if (currentlyActiveUpdate != null) return currentlyActiveUpdate
        activeUpdate = SingleSubject.create()

        // The fetch starts here even if the caller never subscribes to the returned Single.
        updateState(state.copy(isUpdating = true))
        fetchData()
            .observeOn(Schedulers.ioScheduler)
            .doOnSuccess { data -> onDataUpdated(data) }
            .observeOn(Schedulers.mainScheduler)
            .subscribe({ data ->
                val newState = stateForData(data)

                val snapshot = setStateAndData(newState, data)

                // The subject is completed before it is cleared, so everyone who joined gets the
                // result and the next update() starts a new fetch.
                activeUpdate!!.onSuccess(snapshot)
                activeUpdate = null
            }, { error ->
                // isUpdating - ставим в false
                updateState(state.copy(isUpdating = false, lastError = error))
                // Errors also go to errorObservable. It is a PublishSubject, so late subscribers
                // never see past errors.
                errorSubject.onNext(error)
                activeUpdate!!.onError(error)
                activeUpdate = null
            }).ignore()

        return activeUpdate!!
    }

    /**
     * Можно переопределить для того, чтобы что-то сделать с данными.
     * Вызывается в операторе `doOnSuccess` - то есть до сохранения данных.
     */
    protected open fun onDataUpdated(data: DataType) {}

    @Synchronized
    override fun updateIfNeeded(): Single<NetworkResource.Snapshot<DataType>> = when {
        // An in-flight update is joined whatever the period says.
        activeUpdate != null -> activeUpdate!!
        isUpdateRequired(updatePeriod) -> update()
        else -> Single.just(stateSubject.value!!)
    }

    /**
     * Проверяем дату последнего обновления
     */
    override fun isUpdateRequired(updatePeriod: Period): Boolean {
        // With no successful update yet, an update is always required, even after failed attempts.
        val lastUpdated = state.lastSuccessfulUpdate ?: return true

        // проверяем, когда прошлый раз обновляли
        val seconds = Seconds.secondsBetween(lastUpdated, clock.now()).seconds

        // если обновляли давно, то нужно обновление
        return seconds > updatePeriod.toStandardSeconds().seconds
    }

    /** Function to be overridden to update state and error when creating new data. */
    protected open fun stateForData(data: DataType): State = State(
        lastSuccessfulUpdate = clock.now(),
        lastError = null,
        isUpdating = false,
        version = state.version + 1
    )

    /**
     * Sets a new state and publishes it together with the current data.
     */
    protected fun updateState(newState: State): NetworkResource.Snapshot<DataType> {
        state = newState

        // Only the state changes; the snapshot carries the data already stored.
        val snapshot = NetworkResource.Snapshot(newState, data)

        stateSubject.onNext(snapshot)

        return snapshot
    }

    /**
     * A small helper for cases when a subclass wants to set both data and state at the same time.
     */
    protected fun setStateAndData(
        newState: State,
        newData: DataType
    ): NetworkResource.Snapshot<DataType> {
        state = newState
        data = newData

        val snapshot = NetworkResource.Snapshot(
            stateValue = newState,
            data = newData
        )

        stateSubject.onNext(snapshot)

        return snapshot
    }

    /**
     * The defaults describe a resource that has never loaded anything.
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
}
