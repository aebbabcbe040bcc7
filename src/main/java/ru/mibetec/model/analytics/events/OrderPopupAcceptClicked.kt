package ru.mibetec.model.analytics.events

/**
 * Заявка принята на диалоге попапа заявок
 */
object OrderPopupAcceptClicked : Event("order_popup_accept_clicked")
