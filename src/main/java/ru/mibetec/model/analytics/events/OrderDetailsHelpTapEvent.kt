package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.OrderEvents.OrderType

/**
 * Sends the order id and OrderType for a help tap, with the type reported under status.
 */
class OrderDetailsHelpTapEvent(
  @EventParam("order_id") val orderId: String,
  @EventParam("status") val type: OrderType
) : Event("order_details_help_tap")
