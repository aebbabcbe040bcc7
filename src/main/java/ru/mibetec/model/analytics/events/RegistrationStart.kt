/*
 * Describes the "registration_start" analytics event, which holds a confirmation transport, an
 * optional experiment segment and an authorization id, each under its EventParam key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

/**  Начало регистрации  */
data class RegistrationStart(
    @EventParam("notification_type")
    val transport: ConfirmationTransport,

    @EventParam("experiment_segment")
    val segment: Int?,

    @EventParam("authorization_id")
    val authorizationId: String
) : Event("registration_start") {
  /**
   * Takes the transport and segment from the spec, so callers pass only the authorization id.
   */
  constructor(spec: VerificationSpec, authorizationId: String) : this(
      spec.transport,
      spec.segment,
      authorizationId
  )

  /**
   * Replaces the data-class default, so the text begins with "Start" instead of the class name.
   */
  override fun toString(): String =
      "Start(transport=$transport, segment=$segment, authorizationId=$authorizationId)"
}
