/*
 * Server endpoints for contracts. Both reads hit the same contract path, one adding a contract_id
 * query parameter, while abandoning posts a body and reports only completion.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.dto.ContractResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ContractApi {
    @GET("contract") fun getActiveContract(): Single<ContractResponse>
    @GET("contract") fun getContractById(@Query("contract_id") id: Long): Single<ContractResponse>
    @POST("abandon-contract") fun abandon(@Body body: AbandonContractRequest): Completable
}
