package com.zenberel.delivery.model.contract

import dto.ContractResponse
import nk.Completable
import nk.Single
import qn.a_2
import qn.f_2
import qn.o_2
import qn.t_2

interface ContractApi {
    @f_2("contract") fun getActiveContract(): Single<ContractResponse>
    /**
     * Shares the path of getActiveContract and differs only by the contract_id argument.
     */
    @f_2("contract") fun getContractById(@t_2("contract_id") id: Long): Single<ContractResponse>
    @o_2("abandon-contract") fun abandon(@a_2 body: AbandonContractRequest): Completable
}
