/*
 * Parameterless analytics event "courier_promocode_copied", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object CourierPromocodeCopiedEvent : Event(name = "courier_promocode_copied")
