package com.zenberel.delivery.ui.orders

import navigation.n_2

/**
 * Factory for navigation screens; only the details screen takes an order id.
 */
interface OrderScreens {
    fun getOrdersScreen(): n_2
    fun getOrderHistoryScreen(): n_2
    fun getOrderDetailsScreen(id: String): n_2
    fun getMapScreen(): n_2
    fun getAllOrdersScreen(): n_2
    fun getOrderPageScreen(
        page: OrderPage,
        showWorkingHint: Boolean,
    ): n_2
}
