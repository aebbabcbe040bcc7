/*
 * Data-class analytics event carrying an authorization id, so generated equality and hashing
 * compare authorizationId alone.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

data class VerificationCodeFlowCompleteEvent(
    @EventParam(name = "authorization_id")
    val authorizationId: String
): Event(name = "verification_code_flow_complete") {
    /**
     * Replaces the generated toString with a short label that shows only the authorization id.
     */
    override fun toString(): String = "FlowComplete(authorizationId=$authorizationId)"
}
