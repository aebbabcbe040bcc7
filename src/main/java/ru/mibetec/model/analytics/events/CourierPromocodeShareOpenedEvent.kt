/*
 * Parameterless analytics event "courier_promocode_share_opened", declared as an object so one
 * shared instance is reused.
 */
package ru.mibetec.model.analytics.events

object CourierPromocodeShareOpenedEvent :
    Event(name = "courier_promocode_share_opened")
