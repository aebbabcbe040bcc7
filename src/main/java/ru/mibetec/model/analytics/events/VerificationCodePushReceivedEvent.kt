/*
 * Records that a verification code push arrived, tagged with the authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * verification_code_push_received
 */
data class VerificationCodePushReceivedEvent(
    @EventParam("authorization_id") val authorizationId: String
) : Event("verification_code_push_received") {

    /**
     * Overrides the data-class default with the shorter PushReceived label.
     */
    override fun toString(): String = "PushReceived(authorizationId=$authorizationId)"
}
