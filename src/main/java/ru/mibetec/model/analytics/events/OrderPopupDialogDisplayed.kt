package ru.mibetec.model.analytics.events

/**
 * Диалог с заявкой появился на экране
 */
object OrderPopupDialogDisplayed : Event("order_popup_dialog_displayed")
