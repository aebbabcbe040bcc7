/*
 * Defines two callback kinds, one for legacy Consts.Errors values and one for ApiErrorCode values.
 * Each answers with an Action. Methods register, unregister and dispatch a batch of errors to
 * them.
 */
package ru.mibetec.base.model.network.global_error_handler

import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode

interface GlobalErrorHandlerContract {

    /**
     * NO_ACTION is a callback passing, so the handler asks the next one.
     */
    enum class Action {
        NO_ACTION, RETRY
    }

    interface LegacyErrorCallback {

        fun handleLegacyError(legacyError: Consts.Errors): Action
    }


    interface ErrorCallback {
        fun handleError(error: ApiErrorCode): Action

    }

    fun handleLegacyErrorResponse(errors: List<Consts.Errors>): Action
    fun registerErrorCallback(callback: ErrorCallback)
    fun registerLegacyErrorCallback(callback: LegacyErrorCallback)
    fun unregisterLegacyErrorCallback(callback: LegacyErrorCallback)
    fun unregisterErrorCallback(callback: ErrorCallback)
    fun handleErrorResponse(errors: Set<ApiErrorCode>): Action

}
