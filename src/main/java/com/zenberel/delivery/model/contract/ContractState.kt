/*
 * Contract state is either Empty or Loaded with a detailed contract.
 */
package com.zenberel.delivery.model.contract

import com.zenberel.delivery.model.contract.model.entity.DetailedContract

interface ContractState {
    object Empty : ContractState
    class Loaded(val contract: DetailedContract) : ContractState
}
