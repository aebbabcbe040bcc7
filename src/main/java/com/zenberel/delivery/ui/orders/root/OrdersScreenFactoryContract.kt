package com.zenberel.delivery.ui.orders.root

import navigation.Screen2

/**
 * Supplies the navigation screens for the route, active and completed order lists.
 */
interface OrdersScreenFactoryContract {

    fun getRouteScreen(): Screen2

    fun getActiveScreen(): Screen2

    fun getCompletedScreen(): Screen2
}
