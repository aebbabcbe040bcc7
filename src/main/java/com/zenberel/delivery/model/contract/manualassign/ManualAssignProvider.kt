/*
 * Turns manual assignment server calls into result values. Each operation calls the API and, on
 * completion, asks the shared ContractProvider to refresh without notification before emitting
 * Success. Errors that the result type recognizes become result values, and any other error is
 * wrapped in an exception specific to that operation. Arrival first obtains the current location
 * and sends its latitude and longitude.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.location.LocationTrackingManager
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.AddOrderToContractException
import com.zenberel.delivery.model.contract.manualassign.local.exceptions.SetArrivedAtStartPointException
import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Single
import app.contract.Coordinates as ArriveToStartPointRequest
import app.contract.ContractApi as ManualAssignApi
import app.contract.ManualAssignRequest as OrderIdBody
import com.zenberel.delivery.model.contract.manualassign.results.AddOrderToContractResult as AddOrderResult
import com.zenberel.delivery.model.contract.manualassign.results.SetArrivedAtStartPointResult as ArrivalResult

class ManualAssignProvider(
        private val api: ManualAssignApi,
        private val repository: ContractProvider
) : ManualAssignService {

    /**
     * The !! throws if the provider holds no contract, so call this only once one is loaded.
     */
    override fun getContract(): DetailedContract = repository.contract!!

    /**
     * doOnComplete runs the refresh before toSingleDefault emits Success, and an exception thrown
     * by the refresh is routed to onAddError like an API failure.
     */
    override fun addOrderToContract(id: Long): Single<AddOrderResult> =
        api.assignOrderManually(OrderIdBody(id))
            .doOnComplete { refreshContract() }
            .toSingleDefault<AddOrderResult>(AddOrderResult.Success)
            .onErrorResumeNext(this::onAddError)

    /**
     * A failure to get the location also reaches onSetError, so it becomes either a result or a
     * SetArrivedAtStartPointException.
     */
    override fun setArrivedAtStartPoint(): Single<ArrivalResult> =
        LocationTrackingManager.acquireCurrentLocation()
            .map { ArriveToStartPointRequest(it.latitude, it.longitude) }
            .flatMapCompletable { api.arriveToStartPoint(it) }
            .doOnComplete { refreshContract() }
            .toSingleDefault<ArrivalResult>(ArrivalResult.Success)
            .onErrorResumeNext(this::onSetError)


    private fun refreshContract() {
        repository.updateWithoutNotification()
    }

    // Known failures become a result, anything else is wrapped and rethrown
    private fun onAddError(throwable: Throwable): Single<AddOrderResult> {
        return AddOrderResult.fromError(throwable)?.let {
            Single.just(
                it
            )
        } ?: Single.error(AddOrderToContractException(throwable))
    }

    // Known failures become a result, anything else is wrapped and rethrown
    private fun onSetError(throwable: Throwable): Single<ArrivalResult> {
        return ArrivalResult.fromError(throwable)?.let { Single.just(it) }
            ?: Single.error(SetArrivedAtStartPointException(throwable))
    }
}
