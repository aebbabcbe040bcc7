/*
 * Checks that GlobalErrorHandler passes an API error to its registered callbacks in order,
 * stopping at the first one that returns an action other than NO_ACTION. It also checks that
 * legacy callbacks stop being asked once unregistered. Each test callback records "name:error" in
 * seen, so the tests can check both the order and the number of calls.
 */
package ru.mibetec.base.model.network.global_error_handler

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.mibetec.base.model.network.Consts
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract.Action

class GlobalErrorHandlerTest {

    private val handler = GlobalErrorHandler()
    private val seen = mutableListOf<String>()

    /**
     * Builds a callback that logs its name with the error and returns a fixed action.
     */
    private fun callback(name: String, action: Action) = object : GlobalErrorHandlerContract.ErrorCallback {
        override fun handleError(error: ApiErrorCode): Action {
            seen += "$name:$error"
            return action
        }
    }

    @Test
    fun firstCallbackAskingForActionWinsAndLaterOnesAreSkipped() {
        handler.registerErrorCallback(callback("a", Action.NO_ACTION))
        handler.registerErrorCallback(callback("b", Action.RETRY))
        handler.registerErrorCallback(callback("c", Action.NO_ACTION))

        // a's NO_ACTION lets the walk go on; b's RETRY is returned, and c is never asked.
        assertEquals(Action.RETRY, handler.handleErrorResponse(setOf(ApiErrorCode.INVALID_AUTH_TOKEN)))
        assertEquals(listOf("a:INVALID_AUTH_TOKEN", "b:INVALID_AUTH_TOKEN"), seen)
    }

    @Test
    fun onlyFirstErrorIsDispatched() {
        handler.registerErrorCallback(callback("a", Action.NO_ACTION))

        // linkedSetOf keeps insertion order, so REQUIRED_CAPTCHA is the first error and the only
        // one that reaches a callback.
        val errors = linkedSetOf(ApiErrorCode.REQUIRED_CAPTCHA, ApiErrorCode.INVALID_AUTH_TOKEN)
        assertEquals(Action.NO_ACTION, handler.handleErrorResponse(errors))
        assertEquals(listOf("a:REQUIRED_CAPTCHA"), seen)
        // An empty error set yields NO_ACTION.
        assertEquals(Action.NO_ACTION, handler.handleErrorResponse(emptySet()))
    }

    @Test
    fun unregisteredLegacyCallbackIsNotAsked() {
        val retry = object : GlobalErrorHandlerContract.LegacyErrorCallback {
            override fun handleLegacyError(legacyError: Consts.Errors): Action = Action.RETRY
        }
        handler.registerLegacyErrorCallback(retry)
        assertEquals(Action.RETRY, handler.handleLegacyErrorResponse(listOf(Consts.Errors.INVALID_SESSION)))

        // Once the only legacy callback is unregistered, the result falls back to NO_ACTION.
        handler.unregisterLegacyErrorCallback(retry)
        assertEquals(Action.NO_ACTION, handler.handleLegacyErrorResponse(listOf(Consts.Errors.INVALID_SESSION)))
    }
}
