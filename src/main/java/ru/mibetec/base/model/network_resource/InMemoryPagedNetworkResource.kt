package ru.mibetec.base.model.network_resource

import time.Clock
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject
import app.base.Schedulers

/**
 * Extends the `InMemoryNetworkResource` class for paged data.
 *
 * To receive pages data, use `fetchPage` abstract method.
 *
 * After calling `loadNextPage`, the elements that follow the last loaded element
 * are requested and appended to the existing data.
 */
abstract class InMemoryPagedNetworkResource<DataType, IdType>(
    clock: Clock
) : InMemoryNetworkResource<List<DataType>>(clock) {

    /**
     * Выполнить запрос для получения страницы
     */
    abstract fun fetchPage(sinceId: IdType?): Single<List<DataType>>

    abstract fun pageSize(): Int

    abstract fun idOf(element: DataType): IdType

    override fun fetchData(): Single<List<DataType>> = fetchPage(null)

    /**
     * The server may have more only if the page came back full: with a page size of 20, 20 items
     * give true and 19 give false.
     */
    override fun stateForData(data: List<DataType>) = super.stateForData(data).copy(
        lastLoadMoreError = null,
        canLoadMore = data.size >= pageSize()
    )

    private var nextPageSubject: SingleSubject<NetworkResource.Snapshot<List<DataType>>>? = null
    private var nextPageDisposable: Disposable? = null

    private fun cancelNextPage() {
        // Waiting callers fail with LoadingCancelledException. Disposing stops the chain, so its
        // callbacks never run; its doOnDispose clears isLoadingNextPage.
        nextPageSubject?.onError(LoadingCancelledException())
        nextPageSubject = null
        nextPageDisposable?.dispose()
    }

    /**
     * Starts the next page loading.
     *
     * Returns a Single with the snapshot containing the old elements followed by the new ones.
     */
    open fun loadNextPage(): Single<NetworkResource.Snapshot<List<DataType>>> {
        // Concurrent calls share one pending page load.
        nextPageSubject?.also { return it }

        nextPageSubject = SingleSubject.create()

        // If a full update is in flight, the page load waits for it and appends to fresh data. A
        // failed update fails the page load too.
        val singleNextPage = activeUpdate?.ignoreElement() ?: Completable.complete()

        nextPageDisposable = singleNextPage
            .observeOn(Schedulers.mainScheduler)
            .doOnComplete { updateState(state.copy(isLoadingNextPage = true)) }
            .observeOn(Schedulers.fixedPoolScheduler)
            .andThen(Single.defer {
                // The page is requested after the last loaded element. With no data, null asks for
                // the first page, like fetchData.
                val sinceId = currentData?.lastOrNull()?.let(::idOf)

                fetchPage(sinceId)
            })
            .observeOn(Schedulers.ioScheduler)
            .doOnSuccess { data -> onDataUpdated(data) }
            .observeOn(Schedulers.mainScheduler)
            .doOnDispose { updateState(state.copy(isLoadingNextPage = false)) }
            .subscribe({ data ->
                val snapshot = setStateAndData(
                    newState = state.copy(
                        isLoadingNextPage = false,
                        lastLoadMoreError = null,
                        canLoadMore = data.size >= pageSize()
                    ),
                    newData = currentData.orEmpty() + data
                )

                nextPageSubject!!.onSuccess(snapshot)

                nextPageSubject = null
            }, { error ->
                updateState(state.copy(lastLoadMoreError = error, isLoadingNextPage = false))
                errorSubject.onNext(error)
                nextPageSubject!!.onError(error)
                nextPageSubject = null
            })

        return nextPageSubject!!
    }

    override fun update(): Single<NetworkResource.Snapshot<List<DataType>>> {
        // A full reload replaces the list, so a page load based on the old list is cancelled
        // first.
        if (nextPageSubject != null)
            cancelNextPage()

        return super.update()
    }

    class LoadingCancelledException : Exception()
}
