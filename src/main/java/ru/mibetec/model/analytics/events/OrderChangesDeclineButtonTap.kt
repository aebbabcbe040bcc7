package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на кнопку "Отклонить" в диалоге заявки об изменении заявки
 */
class OrderChangesDeclineButtonTap(
    @EventParam("order_id")
    val orderId: String
) : Event("order_changes_decline_button_tap")
