/*
 * Parameterless analytics event "time_slots_filters_opened", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsFiltersOpenedEvent : Event(name = "time_slots_filters_opened")
