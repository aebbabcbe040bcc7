/*
 * Analytics event "order_list_opened" that reports the list's OrderEvents.OrderType and the user's
 * ProfileEvents.WorkingStatus, the latter under "user_working_status".
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

class OrderListOpenedEvent(
    @EventParam(name = "type")
    val type: OrderEvents.OrderType,
    @EventParam(name = "user_working_status")
    val workingStatus: ProfileEvents.WorkingStatus,
) : Event(name = "order_list_opened")
