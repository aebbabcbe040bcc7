package app.network.error

import ru.mibetec.base.model.network.error.ApiException

/**
 * Uses the error carried by an ApiException, and falls back to a default UNKNOWN_ERROR ApiError
 * when there is none.
 */
fun Exception.toApiError(): ApiError {
    return (this as? ApiException)?.error ?: ApiError()
}
