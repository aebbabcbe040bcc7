package ru.mibetec.model.checkin.local

import ru.mibetec.base.model.network.error.ApiErrorCode

/**
 * Wraps the submission failure. apiErrorCode is UNKNOWN_ERROR when the cause is not an API error.
 */
class OfflineRequestException(
    cause: Throwable,
    val apiErrorCode: ApiErrorCode,
    /**
     * Whether this request can be re-submitted in the future.
     */
    val canBeResent: Boolean
) : Exception(cause)
