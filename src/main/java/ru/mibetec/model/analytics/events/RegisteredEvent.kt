/*
 * Holds the registered event: the confirmation transport, an optional experiment segment and the
 * authorization id.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * registered
 */
data class RegisteredEvent(
    @EventParam("notification_type") val transport: ConfirmationTransport,
    @EventParam("experiment_segment") val segment: Int?,
    @EventParam("authorization_id") val authorizationId: String,
) : Event("registered") {

    /**
     * Takes transport and segment from the VerificationSpec, so callers pass the spec whole.
     */
    constructor(spec: VerificationSpec, authorizationId: String) : this(
        spec.transport,
        spec.segment,
        authorizationId
    )

    /**
     * Replaces the data-class default, so the text starts with Registered rather than the class
     * name.
     */
    override fun toString(): String =
        "Registered(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
