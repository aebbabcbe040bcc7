/*
 * Records a failed verification code request: the ApiErrorCode is sent under the error key,
 * together with the authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.EventParam

/**
 * verification_code_request_failed
 */
data class VerificationCodeRequestFailedEvent(
    @EventParam("error") val code: ApiErrorCode,
    @EventParam("authorization_id") val authorizationId: String,
) : Event("verification_code_request_failed") {

    /**
     * Overrides the data-class default with the shorter RequestFailed label.
     */
    override fun toString(): String = "RequestFailed(code=$code, authorizationId=$authorizationId)"
}
