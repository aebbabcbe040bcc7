package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Reports a login error: the error enum is sent as a name and the authorization id as given, and
 * toString prints a shortened label.
 */
data class LoginErrorEvent(
    @EventParam("error") val error: Enum<*>,
    @EventParam("authorization_id") val authorizationId: String
) : Event("login_error") {

    override fun toString(): String =
        "LoginError(error=$error, authorizationId=$authorizationId)"
}
