/*
 * Returns an AppScreen for each order destination. The order page screen also takes a page, which
 * may be null, and a working-hint flag.
 */
package com.zenberel.delivery.ui.orders

import navigation.AppScreen

interface OrderScreens {
    fun getOrdersScreen(): AppScreen
    fun getOrderHistoryScreen(): AppScreen
    fun getOrderDetailsScreen(id: String): AppScreen
    fun getMapScreen(): AppScreen
    fun getAllOrdersScreen(): AppScreen
    fun getOrderPageScreen(
        page: OrderPage?,
        showWorkingHint: Boolean,
    ): AppScreen
}
