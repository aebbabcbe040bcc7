package com.zenberel.delivery.model.contract.manualassign.results

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/**
 * Outcome of reporting the courier's arrival at the contract's start point.
 */
sealed class SetArrivedAtStartPointResult {
    object Success : SetArrivedAtStartPointResult()
    object NoActiveContract : SetArrivedAtStartPointResult()
    object UnableToPerform : SetArrivedAtStartPointResult()
    object NoInternet : SetArrivedAtStartPointResult()
    object Unknown : SetArrivedAtStartPointResult()

    companion object {
        /**
         * Only the first code of an ApiException is considered; other errors and codes give null.
         */
        fun fromError(throwable: Throwable): SetArrivedAtStartPointResult? =
            when ((throwable as? ApiException)?.error?.firstCode) {
                ApiErrorCode.NETWORK_ERROR -> NoInternet
                ApiErrorCode.COURIER_HAS_NO_ACTIVE_CONTRACT -> NoActiveContract
                ApiErrorCode.UNABLE_TO_PERFORM -> UnableToPerform
                ApiErrorCode.UNKNOWN_ERROR -> Unknown
                else -> null
            }
    }
}
