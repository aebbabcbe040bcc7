package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam
import ru.mibetec.model.analytics.events.OrderEvents.OrderType
import ru.mibetec.model.analytics.events.OrderEvents.RefreshType
import ru.mibetec.model.analytics.events.ProfileEvents.WorkingStatus

/**
 * Список заказов обновлен
 */
class OrderListRefreshedEvent(
    @EventParam("type") val type: OrderType,
    @EventParam("user_working_status") val workingStatus: WorkingStatus,
    @EventParam("refresh_type") val refreshType: RefreshType
) : Event("order_list_refreshed")
