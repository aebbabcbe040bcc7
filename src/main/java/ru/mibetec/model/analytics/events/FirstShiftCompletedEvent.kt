package ru.mibetec.model.analytics.events

/**
 * Завершение первой смены
 */
object FirstShiftCompletedEvent : Event("first_shift_completed")
