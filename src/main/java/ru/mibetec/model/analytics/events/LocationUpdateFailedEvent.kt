/*
 * Parameterless analytics event "location_update_failed", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateFailedEvent : Event(name = "location_update_failed")
