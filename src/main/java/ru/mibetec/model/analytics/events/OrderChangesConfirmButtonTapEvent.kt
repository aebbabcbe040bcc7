package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Окно изменений заказа. Кнопка подтверждения
 */
class OrderChangesConfirmButtonTapEvent(
    @EventParam("order_id") val orderId: String
) : Event("order_changes_confirm_button_tap")
