package ru.mibetec.base.model.network_resource

import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import org.joda.time.Period

/**
 * Данные, получение которых требует доступа к сети.
 *
 * Объект [NetworkResource] хранит в себе текущие (последние полученные) данные, предоставляет доступ к ним и позволяет подписаться
 * на изменения при обновлении.
 */
interface NetworkResource<DataType> {

    /**
     * Состояние ресурса.
     *
     * Содержит информацию о том, идет ли обновление данных.
     */
    interface ResourceState {

        /**
         * Время последнего успешного обновления.
         */
        val lastSuccessfulUpdate: DateTime?

        /**
         * Ошибка последней попытки обновить данные.
         */
        val lastError: Throwable?

        /**
         * Флаг, показывающий, сейчас идет обновление данных или нет.
         */
        val isUpdating: Boolean

        /**
         * Растет при каждом изменении данных.
         */
        val version: Int

        val isLoadingNextPage: Boolean

        val lastLoadMoreError: Throwable?

        val canLoadMore: Boolean
    }

    /**
     * Data is nullable, so a snapshot can report the state before anything has been loaded.
     */
    data class Snapshot<DataType>(val stateValue: ResourceState, val data: DataType?)

    /**
     * Получить текущие данные в зависимости от условий.
     *
     * @see [Source]
     */
    fun retrieveCurrentData(source: Source = Source.PREFER_NETWORK): Single<DataType> {
        return when (source) {
            // The !! throws when the snapshot carries no data, so an update that yields nothing
            // counts as an error.
            Source.NETWORK_ONLY -> update().map { it.data!! }
            // As PREFER_NETWORK describes, a failed update falls back to currentData. The
            // update error comes through only when that is null.
            Source.PREFER_NETWORK -> update().map { it.data!! }
                .onErrorResumeNext { throwable ->
                    currentData?.let { Single.just(it) } ?: Single.error(throwable)
                }
            // Uses the same fallback as PREFER_NETWORK, but updateIfNeeded() loads only when
            // there is no data yet or an update is needed.
            Source.PREFER_CACHE -> updateIfNeeded().map { it.data!! }
                .onErrorResumeNext { throwable ->
                    currentData?.let { Single.just(it) } ?: Single.error(throwable)
                }
            // Never starts an update. This error means only that currentData returned null.
            Source.CACHE_ONLY -> Single.fromCallable { currentData ?: throw Exception("Cache is empty") }
        }
    }

    /**
     * Получить данные и текущие состояние лоадера.
     */
    fun update(): Single<Snapshot<DataType>>

    /**
     * Reloads the data; the update starts even if the result is not subscribed to.
     */
    fun refresh(): Single<Snapshot<DataType>> = update()

    /**
     * Текущие данные
     *
     * @see [observable]
     */
    val currentData: DataType?

    /**
     * Загрузить данные, если еще нет или требуется обновление данных.
     *
     * @see [update]
     */
    fun updateIfNeeded(): Single<Snapshot<DataType>>

    /**
     * Возвращает поток обновления данных и состояния лоадера.
     */
    val observable: Observable<Snapshot<DataType>>

    fun isUpdateRequired(updatePeriod: Period): Boolean

    /**
     * Возвращает поток ошибок.
     */
    val errorObservable: Observable<Throwable>

    /**
     * Запускает обновление данных (ошибка обновления игнорируется), затем подписывается на [observable].
     */
    fun updateThenObserve(): Observable<Snapshot<DataType>> = update().ignoreElement().onErrorComplete().andThen(observable)

    /**
     * Выполняет обновление данных при необходимости ([updateIfNeeded]), ошибка игнорируется,
     * затем подписывается на [observable].
     */
    fun updateIfNeededThenObserve(): Observable<Snapshot<DataType>> = updateIfNeeded().ignoreElement().onErrorComplete().andThen(observable)

    enum class Source {

        /**
         * Использует для получения данных только сетевой источник.
         * Если запрос провалится - вернет ошибку.
         */
        NETWORK_ONLY,

        /**
         * Использует для получения данных в первую очередь сетевой источник.
         *
         * Если запрос провалится - вернет, если есть, локальные данные.
         * Если и их нет, вернет ошибку из-за неудачной попытки получения сетевых данных.
         */
        PREFER_NETWORK,

        /**
         * Использует для получения данных в первую очередь локальный источник.
         *
         * Если при обновлении произошла ошибка и локальных данных нет, вернет ошибку из-за неудачной попытки
         * обновления данных.
         * Если есть локальные данные, вернет их.
         */
        PREFER_CACHE,

        /**
         * Использует для получения данных только локальный источник.
         *
         * Если локальных данных нет, вернет ошибку из-за пустого локального хранилища.
         */
        CACHE_ONLY
    }
}
