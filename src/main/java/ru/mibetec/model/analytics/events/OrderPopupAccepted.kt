package ru.mibetec.model.analytics.events

/**
 * Заявка переходит в стадию принятой после успешного принятия
 */
object OrderPopupAccepted : Event("order_popup_accepted")
