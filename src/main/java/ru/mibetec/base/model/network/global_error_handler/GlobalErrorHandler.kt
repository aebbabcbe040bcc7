/*
 * Keeps a process-wide registry of error callbacks and turns a batch of API error codes, or of
 * legacy errors, into one Action. Building an instance stores it for getInstance, which throws
 * until one exists. Legacy and new-style callbacks are kept in separate sets and handled by twin
 * methods with the same logic.
 */
package ru.mibetec.base.model.network.global_error_handler

import java.util.concurrent.CopyOnWriteArraySet
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode

class GlobalErrorHandler : GlobalErrorHandlerContract {

    companion object {

        /**
         * Each new handler replaces the one stored before.
         */
        private var instance: GlobalErrorHandlerContract? = null

        @JvmStatic
        fun getInstance(): GlobalErrorHandlerContract {
            return instance ?: throw IllegalStateException(
                "Inject ${GlobalErrorHandler.Companion::class.java.simpleName} at Application.onCreate()"
            )
        }
    }

    /**
     * Copy-on-write sets ignore duplicates, keep insertion order, and iterate over a snapshot. A
     * callback may therefore register or unregister during handling.
     */
    private val legacyErrorCallbacks = CopyOnWriteArraySet<GlobalErrorHandlerContract.LegacyErrorCallback>()
    private val errorCallbacks = CopyOnWriteArraySet<GlobalErrorHandlerContract.ErrorCallback>()

    init {
        instance = this
    }

    override fun handleLegacyErrorResponse(errors: List<Consts.Errors>): GlobalErrorHandlerContract.Action {
        // Sequences are lazy, so callbacks stop being asked at the first answer other than
        // NO_ACTION. If A gives NO_ACTION and B gives RETRY, C is never called and the answer is
        // RETRY. The final firstOrNull takes the answer for the first error the batch yields. An
        // empty batch, or no callbacks, gives NO_ACTION.
        return errors.asSequence().map { error ->
            legacyErrorCallbacks.asSequence()
                .map { callback -> callback.handleLegacyError(error) }
                .firstOrNull { action -> action != GlobalErrorHandlerContract.Action.NO_ACTION }
                ?: GlobalErrorHandlerContract.Action.NO_ACTION
        }.firstOrNull()
            ?: GlobalErrorHandlerContract.Action.NO_ACTION
    }

    override fun registerErrorCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
        errorCallbacks.add(callback)
    }

    override fun registerLegacyErrorCallback(callback: GlobalErrorHandlerContract.LegacyErrorCallback) {
        legacyErrorCallbacks.add(callback)
    }

    override fun unregisterLegacyErrorCallback(callback: GlobalErrorHandlerContract.LegacyErrorCallback) {
        legacyErrorCallbacks.remove(callback)
    }

    override fun unregisterErrorCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
        errorCallbacks.remove(callback)
    }

    override fun handleErrorResponse(errors: Set<ApiErrorCode>): GlobalErrorHandlerContract.Action {
        // Same lookup as for legacy errors, over the ApiErrorCode callbacks.
        return errors.asSequence().map { error ->
            errorCallbacks.asSequence()
                .map { callback -> callback.handleError(error) }
                .firstOrNull { action -> action != GlobalErrorHandlerContract.Action.NO_ACTION }
                ?: GlobalErrorHandlerContract.Action.NO_ACTION
        }.firstOrNull()
            ?: GlobalErrorHandlerContract.Action.NO_ACTION
    }
}
