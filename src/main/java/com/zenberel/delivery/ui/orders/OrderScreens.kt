package com.zenberel.delivery.ui.orders

import com.github.terrakok.cicerone.Screen

/**
 * Factory for navigation screens; only the details screen takes an order id.
 */
interface OrderScreens {
    fun getOrdersScreen(): Screen
    fun getOrderHistoryScreen(): Screen
    fun getOrderDetailsScreen(id: String): Screen
    fun getMapScreen(): Screen
    fun getAllOrdersScreen(): Screen
    fun getOrderPageScreen(
        page: OrderPage,
        showWorkingHint: Boolean,
    ): Screen
}
