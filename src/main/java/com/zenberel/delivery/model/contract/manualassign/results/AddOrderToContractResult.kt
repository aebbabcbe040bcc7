package com.zenberel.delivery.model.contract.manualassign.results

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/**
 * Outcome of adding an order to the active contract by manual assignment.
 */
sealed class AddOrderToContractResult {
    object Success : AddOrderToContractResult()
    object NoInternet : AddOrderToContractResult()
    object NoActiveContract : AddOrderToContractResult()
    object ManualAssignDisabled : AddOrderToContractResult()
    object AssignFailed : AddOrderToContractResult()
    object UnknownError : AddOrderToContractResult()

    companion object {
        /**
         * Only the first code of an ApiException is considered; other errors and codes give null.
         */
        fun fromError(throwable: Throwable): AddOrderToContractResult? =
            when ((throwable as? ApiException)?.error?.firstCode) {
                ApiErrorCode.NETWORK_ERROR -> NoInternet
                ApiErrorCode.COURIER_HAS_NO_ACTIVE_CONTRACT -> NoActiveContract
                ApiErrorCode.MANUAL_ASSIGN_MODE_DISABLED -> ManualAssignDisabled
                ApiErrorCode.MANUAL_ORDER_ASSIGN_FAILED -> AssignFailed
                ApiErrorCode.UNKNOWN_ERROR -> UnknownError
                else -> null
            }
    }
}
