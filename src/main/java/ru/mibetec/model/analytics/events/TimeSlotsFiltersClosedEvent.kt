/*
 * Parameterless analytics event "time_slots_filters_closed", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsFiltersClosedEvent : Event(name = "time_slots_filters_closed")
