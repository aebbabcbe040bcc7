package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.DetailedContract

/**
 * The cached state of the courier's current contract in ContractProvider.
 */
sealed class ContractResult {
    object NotLoaded : ContractResult()
    data class Loaded(val contract: DetailedContract) : ContractResult()
}
