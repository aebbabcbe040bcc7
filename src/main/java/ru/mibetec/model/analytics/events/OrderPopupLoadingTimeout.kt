package ru.mibetec.model.analytics.events

/**
 * Превышено время ожидания загрузки данных о заявке
 */
object OrderPopupLoadingTimeout : Event("order_popup_loading_timeout")
