package ru.mibetec.model.analytics.events

/**
 * Превышено время для принятия решения по заявке в диалоге
 */
object OrderPopupDecisionTimeout : Event("order_popup_decision_timeout")
