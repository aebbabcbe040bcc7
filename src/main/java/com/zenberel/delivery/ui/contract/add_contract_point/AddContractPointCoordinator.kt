/*
 * Interface of two callbacks; onResultReceived carries a flag named closeFlow.
 */
package com.zenberel.delivery.ui.contract.add_contract_point

interface AddContractPointCoordinator {

    fun onResultReceived(closeFlow: Boolean)

    fun closeIfResult()
}
