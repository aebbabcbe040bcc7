/*
 * Parameterless analytics event "location_update_before_checkin", declared as an object so one
 * shared instance is reused.
 */
package ru.mibetec.model.analytics.events

object LocationUpdateBeforeCheckinEvent :
    Event(name = "location_update_before_checkin")
