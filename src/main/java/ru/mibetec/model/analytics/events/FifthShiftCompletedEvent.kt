package ru.mibetec.model.analytics.events

/**
 * Завершение пятой смены
 */
object FifthShiftCompletedEvent : Event("fifth_shift_completed")
