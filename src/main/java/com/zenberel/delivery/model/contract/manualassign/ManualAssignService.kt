/*
 * Operations for manual assignment: reading the current contract, adding an order by id and
 * marking arrival at the start point, with both changes reporting result values.
 */
package com.zenberel.delivery.model.contract.manualassign

import com.zenberel.delivery.model.contract.model.entity.DetailedContract
import io.reactivex.Single
import com.zenberel.delivery.model.contract.manualassign.results.AddOrderToContractResult as AddOrderResult
import com.zenberel.delivery.model.contract.manualassign.results.SetArrivedAtStartPointResult as ArrivalResult

interface ManualAssignService {

    fun getContract(): DetailedContract

    fun addOrderToContract(id: Long): Single<AddOrderResult>

    fun setArrivedAtStartPoint(): Single<ArrivalResult>
}
