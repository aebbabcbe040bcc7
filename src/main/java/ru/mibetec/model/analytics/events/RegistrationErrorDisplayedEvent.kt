/*
 * Holds the registration-error event, whose error type is a free-form string.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Отображена ошибка регистрации
 */
data class RegistrationErrorDisplayedEvent(
    @EventParam("error_type") val errorType: String
) : Event("registration_error_displayed") {

    /**
     * Overrides the data-class default with the shorter ErrorDisplayed label.
     */
    override fun toString(): String = "ErrorDisplayed(errorType=$errorType)"
}
