package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, sent under the name logout.
 */
object LogoutEvent : Event("logout")
