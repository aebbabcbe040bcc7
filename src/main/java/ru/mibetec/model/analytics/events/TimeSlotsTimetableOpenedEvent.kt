/*
 * Parameterless analytics event "time_slots_timetable_opened", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object TimeSlotsTimetableOpenedEvent : Event(name = "time_slots_timetable_opened")
