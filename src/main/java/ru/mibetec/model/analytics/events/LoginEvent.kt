package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * Reports a login with the confirmation transport, experiment segment and authorization id. The
 * secondary constructor takes the first two values from a VerificationSpec. A null segment is left
 * out of the parameters, because Event skips null values.
 */
data class LoginEvent(
  @EventParam("notification_type") val transport: ConfirmationTransport,
  @EventParam("experiment_segment") val segment: Int?,
  @EventParam("authorization_id") val authorizationId: String
) : Event("login") {

  constructor(spec: VerificationSpec, authorizationId: String) : this(
    spec.transport,
    spec.segment,
    authorizationId
  )

  override fun toString(): String =
    "Login(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
