package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Оплата получателем прошла успешно
 */
class PaymentByRecipientSucceedEvent(
    @EventParam("order_id") val oid: String
) : Event("payment_by_recipient_succeed")
