/*
 * Loads the courier's active contract, preferring the API and falling back to the rows stored by
 * the DAO, and pushes each outcome to subscribers through one subject. The last outcome is held in
 * an observed property whose changes between loaded and not loaded trigger a courier refresh.
 * Courier statistics are tracked so that reaching the first and fifth completed contract can be
 * logged to analytics. Listeners for courier updates, courier switches and connectivity exist only
 * between subscribe and dispose of the stream from subscribeForContractUpdates.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.AuthorizationManager
import com.zenberel.delivery.model.CourierWrapper
import com.zenberel.delivery.model.Updatable
import com.zenberel.delivery.model.contract.model.entity.ContractEntity
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import com.zenberel.delivery.model.contract.model.entity.toDetailedContract
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.NoSuchElementException
import kotlin.properties.Delegates
import app.log.Logger
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.observeOnMainFlowable
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.FifthShiftCompletedEvent
import ru.mibetec.model.analytics.events.FirstShiftCompletedEvent
import ru.mibetec.model.courier.local.models.ContractsStatistics

class ContractProvider(
    private val api: ContractApi,
    private val dao: ContractDao,
    private val manager: AuthorizationManager
) {
    /**
     * Plain PublishSubject, so a subscriber sees only results emitted after it subscribes, not the
     * cached one.
     */
    private val resultSubject = PublishSubject.create<ContractResult>()
    /**
     * Holds the subscriptions started by updateWithoutNotification.
     */
    private val disposables = CompositeDisposable()

    // Refresh the courier when a contract appears or disappears.
    private var cachedContractResult: ContractResult by Delegates.observable<ContractResult>(ContractResult.NotLoaded) { _, old, new ->
        if (old is ContractResult.Loaded && new is ContractResult.NotLoaded) {
            manager.courier?.update()
        } else if (new is ContractResult.Loaded && old is ContractResult.NotLoaded) {
            // Loaded to Loaded, such as a replaced contract, and NotLoaded to NotLoaded trigger no
            // refresh.
            manager.courier?.update()
        }
    }

    private var lastKnownContractsStatistics: ContractsStatistics? by Delegates.observable<ContractsStatistics?>(null) { _, old, new ->
        // Notify no changes if either value is null
        if (old != null && new != null) {
            // Only exact steps count: 0 to 1 logs the first event, 4 to 5 the fifth, while a jump
            // from 0 to 2 logs nothing.
            if (old.completedContractsCount == 0 && new.completedContractsCount == 1) {
                // first shift completed
                Analytics.logEvent(FirstShiftCompletedEvent)
            }
            if (old.completedContractsCount == 4 && new.completedContractsCount == 5) {
                // fifth shift finished
                Analytics.logEvent(FifthShiftCompletedEvent)
            }
        }
    }

    /**
     * Null unless the last outcome was Loaded.
     */
    val contract get() = (cachedContractResult as? ContractResult.Loaded)?.contract

    /**
     * Missing contract or timeslot raises NoSuchElementException, which becomes NotLoaded later
     * only if the local source also has nothing.
     */
    private fun remoteSource(): Single<ContractEntity> =
        api.getActiveContract().map { it ->
            if (it.contract == null || it.timeslot == null) throw NoSuchElementException()
            ContractEntity.create(it.contract!!, it.timeslot!!, it.details)
        }
            .doOnSuccess {
                // Clearing first leaves only the latest contract stored, which localSource relies
                // on by reading the first row.
                dao.clear()
                dao.save(it)
                it.paymentRows.forEach { paymentRow ->
                    paymentRow.parentId = it.timeSlotContractId.toInt()
                    dao.saveDetails(paymentRow)
                }
                it.payoutRows.forEach { payoutRow ->
                    payoutRow.parentId = it.timeSlotContractId.toInt()
                    // Payout rows are stored through updateStatus, unlike payment rows, which use
                    // saveDetails.
                    dao.updateStatus(payoutRow)
                }
            }
            .doOnError { Logger.errorWithStackTrace("Cannot parse contract", it) }

    /**
     * Reads on the io scheduler, taking the first stored contract and reattaching its tariffs as
     * payout rows and its orders as payment rows; no rows gives NoSuchElementException.
     */
    private fun localSource(): Single<ContractEntity> =
        dao.getContracts()
            .subscribeOn(Schedulers.io())
            .map { data ->
                data.firstOrNull()?.contract?.apply {
                    this.payoutRows = data[0].tariffs
                    this.paymentRows = data[0].orders
                } ?: throw NoSuchElementException()
            }

    /**
     * Any remote error, including the no-contract case, falls back to the stored contract, and
     * that case does not clear the store.
     */
    private fun contractSource(): Single<ContractEntity> =
        remoteSource().onErrorResumeNext(localSource())

    val isContractLoaded: Boolean
        get() = cachedContractResult is ContractResult.Loaded

    fun subscribeForContractUpdates(): Observable<ContractResult> {
        val userUpdateListener = object : Updatable.UpdateListener {
            override fun onUpdateSucceeded(updatable: Updatable) {
                val wrapper = updatable as CourierWrapper
                // Assigning the statistics runs the analytics check above.
                lastKnownContractsStatistics = wrapper.model.contractsStatistics
                // For test accounts every successful courier update also reloads the contract.
                if (wrapper.model.isTestAccount) {
                    updateWithoutNotification()
                }
            }

            override fun onUpdateStarted(updatable: Updatable) {}
            override fun onUpdateFailed(updatable: Updatable, error: Consts.Errors) {}
        }

        var lastKnownCourierWrapper: CourierWrapper? = manager.courier

        // If user changes refresh his statistics listening.
        val courierChangedListener = AuthorizationManager.CourierChangedListener { wrapper ->
            lastKnownCourierWrapper?.removeOnUpdateListener(userUpdateListener)
            lastKnownCourierWrapper = wrapper
            wrapper?.addOnUpdateListener(userUpdateListener)

            // When either value is null no analytics event fires.
            lastKnownContractsStatistics = lastKnownCourierWrapper?.model?.contractsStatistics
        }

        // Update the contract once the connection is available.
        val onConnectionStatusChanged = InternetConnection.ConnectionStatusListener { isConnected ->
            if (isConnected) {
                updateWithoutNotification()
            }
        }

        // Listeners are registered on each subscribe and removed on dispose of that subscription.
        return resultSubject
            .doOnSubscribe {
                lastKnownCourierWrapper?.addOnUpdateListener(userUpdateListener)
                manager.addCourierListener(courierChangedListener)
                InternetConnection.addListener(onConnectionStatusChanged)
            }
            .doOnDispose {
                lastKnownCourierWrapper?.removeOnUpdateListener(userUpdateListener)
                manager.removeCourierListener(courierChangedListener)
                InternetConnection.removeListener(onConnectionStatusChanged)
            }
    }

    /**
     * Subscribers receive the result through the subject; the caller sees only completion or an
     * error.
     */
    fun update(): Completable =
        updateContractInternal()
            .doOnSuccess { resultSubject.onNext(it) }
            .ignoreElement()

    private fun updateContractInternal(): Single<ContractResult> =
        contractSource()
            .observeOnMainFlowable()
            .map<ContractResult> { ContractResult.Loaded(it.toDetailedContract()) }
            .onErrorReturn { it as? NoSuchElementException ?: throw it; ContractResult.NotLoaded }
            .doOnSuccess { cachedContractResult = it }

    /**
     * Runs the same load as update but subscribes itself, still emits to the subject and logs
     * errors instead of returning them.
     */
    fun updateWithoutNotification() {
        disposables.add(
            updateContractInternal()
                .subscribe(
                    resultSubject::onNext,
                    {
                        Logger.errorTaggedWithStackTrace(
                            "ContractRepository",
                            "unknown error during contract update",
                            it
                        )
                    }
                )
        )
    }

    /**
     * Leaves the cached result unchanged; a later update reflects the change.
     */
    fun abandonContract(contractId: Long): Completable =
        api.abandon(AbandonContractRequest(contractId))

    /**
     * Result is neither cached nor stored; a missing contract or timeslot fails the Single with
     * NullPointerException from the non-null assertions.
     */
    fun getContractById(id: Long): Single<DetailedContract> =
        api.getContractById(id).map {
            ContractEntity.create(
                it.contract!!,
                it.timeslot!!,
                it.details
            )
        }.map { it.toDetailedContract() }
}
