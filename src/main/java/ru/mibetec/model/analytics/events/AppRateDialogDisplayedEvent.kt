package ru.mibetec.model.analytics.events

/**
 * Отображен диалог оценки приложения
 */
object AppRateDialogDisplayedEvent : Event("app_rate_dialog_displayed")
