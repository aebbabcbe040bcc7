/*
 * Parameterless analytics event "location_update_helped", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateHelpedEvent : Event(name = "location_update_helped")
