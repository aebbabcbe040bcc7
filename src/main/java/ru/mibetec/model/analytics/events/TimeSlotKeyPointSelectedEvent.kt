/*
 * Parameterless analytics event "time_slot_key_point_selected", declared as an object so one
 * shared instance is reused.
 */
package ru.mibetec.model.analytics.events

object TimeSlotKeyPointSelectedEvent : Event(name = "time_slot_key_point_selected")
