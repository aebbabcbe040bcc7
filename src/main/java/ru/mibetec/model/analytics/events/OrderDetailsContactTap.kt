package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на кнопку "контакт" в деталях заявки
 */
class OrderDetailsContactTap(
    @EventParam("order_id")
    val orderId: String
) : Event("order_details_contact_tap")
