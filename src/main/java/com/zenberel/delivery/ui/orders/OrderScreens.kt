package com.zenberel.delivery.ui.orders

import navigation.Screen2

/**
 * Factory for navigation screens; only the details screen takes an order id.
 */
interface OrderScreens {
    fun getOrdersScreen(): Screen2
    fun getOrderHistoryScreen(): Screen2
    fun getOrderDetailsScreen(id: String): Screen2
    fun getMapScreen(): Screen2
    fun getAllOrdersScreen(): Screen2
    fun getOrderPageScreen(
        page: OrderPage?,
        showWorkingHint: Boolean,
    ): Screen2
}
