package com.zenberel.delivery.ui.orders.root

import com.github.terrakok.cicerone.Screen

/**
 * Supplies the navigation screens for the route, active and completed order lists.
 */
interface OrdersScreenFactoryContract {

    val routeScreen: Screen

    val activeScreen: Screen

    val completedScreen: Screen
}
