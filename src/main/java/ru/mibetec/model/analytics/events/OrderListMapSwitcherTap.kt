package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.EventParam

/**
 * Нажатие на переключатель списка/карты заявок
 */
class OrderListMapSwitcherTap(
    @EventParam("position")
    val position: OrderSwitchPosition
) : Event("order_list_map_switcher_tap")
