/*
 * Parameterless analytics event "promo_code_screen_opened", declared as an object so one shared
 * instance is reused.
 */
package ru.mibetec.model.analytics.events

object PromoCodeScreenOpenedEvent : Event(name = "promo_code_screen_opened")
