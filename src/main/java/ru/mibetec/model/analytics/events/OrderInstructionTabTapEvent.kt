/*
 * Analytics event for a tap on the order instruction tab; the OrderType held in the property named
 * type is sent under the key "status", not "type".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderInstructionTabTapEvent(
    @EventParam(name = "order_id")
    val orderId: String,
    @EventParam(name = "status")
    val type: OrderEvents.OrderType,
) : Event(name = "order_instruction_tab_tap")
