/*
 * Records which registration screen opened; the step number goes under the page key.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Открыт некоторый экран регистрации
 */
data class RegistrationFormOpenedEvent(
    @EventParam("page") val stepNumber: Int
) : Event("registration_form_opened") {

    /**
     * Overrides the data-class default with the shorter Opened label.
     */
    override fun toString(): String = "Opened(stepNumber=$stepNumber)"
}
