package com.zenberel.delivery.model.contract

import gb.c_2

/**
 * Body sent to ContractApi.abandon; it carries only the contract id.
 */
class AbandonContractRequest(
    @c_2("contract_id")
    private val contractId: Long
)
