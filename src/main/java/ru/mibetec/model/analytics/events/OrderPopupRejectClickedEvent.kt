package ru.mibetec.model.analytics.events

/**
 * Repeatable event with no parameters, logged as order_popup_reject_clicked.
 */
object OrderPopupRejectClickedEvent : Event("order_popup_reject_clicked")
