/*
 * Records a verification code request with the same three fields and keys as RegisteredEvent:
 * transport, optional experiment segment and authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * verification_code_requested
 */
data class VerificationCodeRequestedEvent(
    @EventParam("notification_type") val transport: ConfirmationTransport,
    @EventParam("experiment_segment") val segment: Int?,
    @EventParam("authorization_id") val authorizationId: String,
) : Event("verification_code_requested") {

    /**
     * Copies transport and segment from the VerificationSpec; a null segment in the spec stays
     * null here.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(
        spec.transport,
        spec.segment,
        authorizationId
    )

    /**
     * Overrides the data-class default, so the text starts with Requested and lists all three
     * fields.
     */
    override fun toString(): String =
        "Requested(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
