package ru.mibetec.model.analytics.events

/**
 * Завершен сценарий самозанятого
 **/
object SelfEmployedRegistrationCompleted : Event("self_employed_registration_completed")
